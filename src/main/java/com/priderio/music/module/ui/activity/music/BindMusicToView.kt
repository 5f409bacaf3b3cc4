/*
 * Updates the music screen's title, cover image and play-state look from one optional track, and
 * moves the activity's list highlight to that track's headset index.
 */
package com.priderio.music.module.ui.activity.music

import coil.load
import com.priderio.music.base.api.MusicApiData
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.app.app
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.ActivitySoothingMusicBinding
import hj.tools.jetpack.material.getDrawableCompat

 fun bindMusicToView(
    binding: ActivitySoothingMusicBinding,
    activity: SoothingMusicActivity,
    music: MusicApiData.Music?
) {
    // A null track or a null name falls back to the localized soothing-music title.
    binding.topBarLayout.titleBarLayout.tvTitleText.text = music?.musicName ?: app.getString(com.priderio.music.resource.R.string.soothing_music)
    println("==itimgurl===="+music?.imgUrl?.appAbsoluteUrl())
    // The image load and list refresh happen only when the track's image URL yields a non-null
    // absolute URL; otherwise the previous picture and highlight stay.
    if (music?.imgUrl?.appAbsoluteUrl() != null) {
        binding.sivPic.load(music?.imgUrl?.appAbsoluteUrl()) {
            error(R.drawable.default_576x576)
        }

        activity.rvPosition = music?.headsetIndex
        activity.rvAdapter.notifyDataSetChanged()
    }
    // A null track clears the control overlay.
    binding.sivPic.foreground = music?.let {
        activity.getDrawableCompat(R.drawable.selector_music_control)
    }
    // Selected only for headsetStatus 1 or 3; a null track leaves it unselected.
    binding.sivPic.isSelected = music?.headsetStatus == 1 || music?.headsetStatus == 3
}
