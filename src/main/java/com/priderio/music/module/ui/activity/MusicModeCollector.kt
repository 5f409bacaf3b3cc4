/*
 * Checks the music-mode option for 0 and the sleep-mode option for 1; null or any other value
 * leaves both unchecked.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding
import kotlinx.coroutines.flow.FlowCollector

internal class MusicModeCollector(private val binding: ActivityHeadsetBinding) :
    FlowCollector<Byte?> {

    override suspend fun emit(value: Byte?) {
        binding.musicMode.isChecked = value?.toInt() == 0
        binding.sleepMode.isChecked = value?.toInt() == 1
    }

}
