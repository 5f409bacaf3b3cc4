/*
 * Collects cmdMaxSoundLimit into a HearingConservationCollector built over the headset screen
 * binding, which receives each limit state.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.module.ui.cmd.cmdMaxSoundLimit
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding

/**
 * 监听最大音量限制状态
 */
suspend fun collectMaxSoundLimit(binding: ActivityHeadsetBinding) {
    cmdMaxSoundLimit.collect(HearingConservationCollector(binding))
}
