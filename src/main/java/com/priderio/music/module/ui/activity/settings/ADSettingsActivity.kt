/*
 * Shows a single switch that controls whether ads are enabled. The switch starts from the stored
 * AppKV.isAdvertisementAble value. Each toggle writes the new value back and reports it through
 * trackSetAD.
 */
package com.priderio.music.module.ui.activity.settings

import android.os.Bundle
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.kv.AppKV
import com.priderio.music.base.route.trackSetAD
import com.priderio.music.module.ui.databinding.ActivityAdSettingsBinding
import com.priderio.music.resource.R

class ADSettingsActivity : BaseViewBindingActivity<ActivityAdSettingsBinding>(ActivityAdSettingsBinding::inflate, R.string.splash_ad) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = binding!!
        binding.sm.run {
            // This is set before the listener is attached, so loading the stored state neither
            // writes it back nor sends a tracking event.
            isChecked = AppKV.isAdvertisementAble
            setOnCheckedChangeListener { _, isChecked ->
                AppKV.isAdvertisementAble = isChecked
                trackSetAD(isChecked)
            }
        }
    }

}
