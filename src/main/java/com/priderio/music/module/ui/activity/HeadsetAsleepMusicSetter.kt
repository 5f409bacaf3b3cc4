/*
 * Callback that puts the given music's name in the asleep-music label. A null music or null name
 * sets null text.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.base.api.MusicApiData
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding

internal class HeadsetAsleepMusicSetter(private val binding: ActivityHeadsetBinding) :
    (MusicApiData.Music?) -> Unit {

    override fun invoke(music: MusicApiData.Music?) {
        binding.tvAsleepMusic.text = music?.musicName

    }

}
