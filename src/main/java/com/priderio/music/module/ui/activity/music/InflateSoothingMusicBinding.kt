/*
 * Wraps the generated binding's inflate call as a stateless function object, usable wherever a
 * LayoutInflater-to-binding factory is expected.
 */
package com.priderio.music.module.ui.activity.music

import android.view.LayoutInflater
import com.priderio.music.module.ui.databinding.ActivitySoothingMusicBinding

private object InflateSoothingMusicBinding : (LayoutInflater) -> ActivitySoothingMusicBinding {

    override fun invoke(inflater: LayoutInflater): ActivitySoothingMusicBinding {
        return ActivitySoothingMusicBinding.inflate(inflater)
    }

}
