/*
 * For this model the upgrade step does nothing but show a system toast saying OTA upgrade isn't
 * supported, so no data is sent to the device.
 */
package com.priderio.music.sdk.ota.beken.activity

import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.resource.R
import com.priderio.music.sdk.ota.activity.OtaUpgradeActivity

class BekenOtaUpgradeActivity : OtaUpgradeActivity() {
    override fun otaUpgrading() {
        showSystemToast(getString(R.string.OTA_upgrade_is_not_supported_for_this_model))
    }
}
