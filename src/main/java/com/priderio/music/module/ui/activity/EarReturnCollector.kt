/*
 * Keeps the ear-return label in step with the ear-return flow: a zero emission shows the
 * listen-mode name of that byte, and any other value shows the name of the current depth.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.module.ui.cmd.cmdEarReturnDepth
import com.priderio.music.module.ui.cmd.earReturnName
import com.priderio.music.module.ui.cmd.listenModeName
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding
import kotlinx.coroutines.flow.FlowCollector

internal class EarReturnCollector(private val binding: ActivityHeadsetBinding) : FlowCollector<Byte?> {

    override suspend fun emit(value: Byte?) {
        // Null goes to the else branch, because null?.toInt() is null and never equals 0.
        if (value?.toInt() == 0) {
            binding.earReturnText.text = value.listenModeName()

        } else {
            binding.earReturnText.text = cmdEarReturnDepth.value.earReturnName()
        }
    }

}
