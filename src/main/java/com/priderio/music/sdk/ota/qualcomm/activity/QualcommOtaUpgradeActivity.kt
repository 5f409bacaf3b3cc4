package com.priderio.music.sdk.ota.qualcomm.activity

import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.resource.R
import com.priderio.music.sdk.ota.activity.OtaUpgradeActivity

/**
 * The app carries no upgrade library for this chip, so, as for Beken, starting an upgrade only shows
 * a toast.
 */
class QualcommOtaUpgradeActivity : OtaUpgradeActivity() {
    override fun otaUpgrading() {
        showSystemToast(getString(R.string.OTA_upgrade_is_not_supported_for_this_model))
    }
}
