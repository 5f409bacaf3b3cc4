/*
 * Puts the given headset's name into the title bar, or null text when the headset or its name is
 * null.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.base.data.Headset
import com.priderio.music.resource.databinding.BarTitleDefaultBinding

internal class HeadsetNameTitleSetter(private val binding: BarTitleDefaultBinding) : (Headset?) -> Unit {

    override fun invoke(headset: Headset?) {
        binding.tvTitleText.text = headset?.name
    }

}
