/*
 * Shows the label that maxSoundLimitName gives for each emitted byte in the hearing-conservation
 * text; null is passed straight to that mapper.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.module.ui.cmd.maxSoundLimitName
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding
import kotlinx.coroutines.flow.FlowCollector

internal class HearingConservationCollector(private val binding: ActivityHeadsetBinding) :
    FlowCollector<Byte?> {

    override suspend fun emit(value: Byte?) {
        binding.hearingConservationText.text = value.maxSoundLimitName()
    }

}
