/*
 * Provides the view-binding inflation for the headset list screen as a reusable function object
 * that takes a LayoutInflater.
 */
package com.priderio.music.module.ui.activity

import android.view.LayoutInflater
import com.priderio.music.module.ui.databinding.ActivityHeadsetListBinding

internal object HeadsetListBindingInflater : (LayoutInflater) -> ActivityHeadsetListBinding {
    override fun invoke(inflater: LayoutInflater): ActivityHeadsetListBinding {
        return ActivityHeadsetListBinding.inflate(inflater);
    }
}
