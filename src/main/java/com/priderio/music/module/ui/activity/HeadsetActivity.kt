package com.priderio.music.module.ui.activity

import android.os.Bundle
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding

/**
 * The screen of one connected headset, opened from the home screen's list.
 */
class HeadsetActivity : BaseViewBindingActivity<ActivityHeadsetBinding>(ActivityHeadsetBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
