/*
 * Stateless function object that inflates the headset screen's view binding from a supplied
 * inflater, without a parent view.
 */
package com.priderio.music.module.ui.activity

import android.view.LayoutInflater
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding

internal object HeadsetBindingInflater : (LayoutInflater) -> ActivityHeadsetBinding {

    override fun invoke(inflater: LayoutInflater): ActivityHeadsetBinding {
        return ActivityHeadsetBinding.inflate(inflater)
    }

}
