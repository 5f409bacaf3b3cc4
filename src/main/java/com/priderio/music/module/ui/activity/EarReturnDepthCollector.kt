/*
 * Writes depth emissions into the same label as the ear-return collector. While the current
 * ear-return value is 0, it shows the name of byte 0 rather than the emitted depth. A null
 * ear-return value falls through to the depth.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.module.ui.cmd.cmdEarReturn
import com.priderio.music.module.ui.cmd.earReturnName
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding
import kotlinx.coroutines.flow.FlowCollector

internal class EarReturnDepthCollector(private val binding: ActivityHeadsetBinding) : FlowCollector<Byte?> {

    override suspend fun emit(value: Byte?) {
        if (cmdEarReturn.value?.toInt() == 0){
            binding.earReturnText.text = 0.toByte().earReturnName()

        }else{
            binding.earReturnText.text = value.earReturnName()
        }

    }

}
