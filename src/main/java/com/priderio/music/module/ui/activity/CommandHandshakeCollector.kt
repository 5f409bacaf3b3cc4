/*
 * Reacts to each handshake result: a false value is ignored, and a true one sends a fixed series
 * of headset state queries with a pause before each. The listen-mode query is sent only when the
 * headset config is present and allows it.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.base.vm.AppViewModel
import com.priderio.music.module.ui.cmd.sendSppGetBinauralInfo
import com.priderio.music.module.ui.cmd.sendSppGetEarReturn
import com.priderio.music.module.ui.cmd.sendSppGetEarReturnDepth
import com.priderio.music.module.ui.cmd.sendSppGetListenMode
import com.priderio.music.module.ui.cmd.sendSppGetMaxSoundLimit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 握手完成后，按固定间隔依次查询耳机的各项状态
 */
internal class CommandHandshakeCollector(
    private val headsetViewModel: AppViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) return

        // The pauses add up, so the last query leaves about 360 ms after a true value
        // (20+40+60+80+80+80).
        delay(20)
        sendSppGetBinauralInfo()

        delay(40)
        if (headsetViewModel.headsetConfig.value?.isListenModeAble() == true) {
            sendSppGetListenMode()
        }

        delay(60)
        headsetViewModel.music()

        delay(80)
        sendSppGetEarReturnDepth()

        delay(80)
        sendSppGetEarReturn()

        delay(80)
        sendSppGetMaxSoundLimit()
    }
}
