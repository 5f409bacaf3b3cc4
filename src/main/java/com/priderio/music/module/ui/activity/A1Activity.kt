/*
 * Shows a screen inflated from ActivityABinding, passing R.string.sound_style to the base activity
 * and adding nothing to the base onCreate.
 */
package com.priderio.music.module.ui.activity

import android.os.Bundle

import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.module.ui.databinding.ActivityABinding
import com.priderio.music.resource.R

class A1Activity : BaseViewBindingActivity<ActivityABinding>(ActivityABinding::inflate, R.string.sound_style) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding
    }
}
