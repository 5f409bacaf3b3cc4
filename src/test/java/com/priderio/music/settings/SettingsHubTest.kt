/*
 * Checks the more-settings screen of the connected headset. Each row is tapped through
 * assertStarts or SettingsKit.started, which drains earlier starts before the tap, so only the
 * intent of that tap is seen. The tests also cover the firmware red dot, the receivers left after
 * leaving, and the upgrade row's refusal toast.
 */
package com.priderio.music.settings

import android.content.BroadcastReceiver
import com.priderio.music.headset.HeadsetKit
import android.content.Intent
import android.view.View
import com.priderio.music.base.api.h5UrlContactUs
import com.priderio.music.base.api.h5UrlFaq
import com.priderio.music.base.api.h5UrlMusicFestival
import com.priderio.music.module.ui.activity.settings.ADSettingsActivity
import com.priderio.music.module.ui.activity.settings.AboutActivity
import com.priderio.music.module.ui.activity.settings.BurnInActivity
import com.priderio.music.module.ui.activity.settings.ExperimentalActivity
import com.priderio.music.module.ui.activity.settings.ProductColorActivity
import com.priderio.music.module.ui.activity.settings.SoothingSoundsActivity
import com.priderio.music.headset.HeadsetKit.assertStarts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device screen's "more settings": each row opens its screen; the red dot marks newer firmware on the server. */
@RunWith(RobolectricTestRunner::class)
class SettingsHubTest {

    @Test
    fun eachRowOpensItsScreen() {
        val settings = SettingsKit.settings()
        with(settings.binding) {
            // assertStarts is given the expected activity class, the screen and the row to tap.
            assertStarts(BurnInActivity::class.java, settings, tvBurnIn)
            assertStarts(SoothingSoundsActivity::class.java, settings, tvSoothingSounds)
            assertStarts(ProductColorActivity::class.java, settings, tvProductColor)
            assertStarts(ADSettingsActivity::class.java, settings, tvADSettings)
            assertStarts(ExperimentalActivity::class.java, settings, tvLaboratoryFunction)
            assertStarts(AboutActivity::class.java, settings, tvAbout)
            // the help pages open in the phone's browser
            assertEquals(h5UrlFaq, SettingsKit.started(settings, tvFaq)?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString)
            // For these two rows only the URL is compared.
            assertEquals(h5UrlContactUs, SettingsKit.started(settings, tvContactUs)?.dataString)
            assertEquals(h5UrlMusicFestival, SettingsKit.started(settings, tvMusicFestival)?.dataString)
        }
    }

    @Test
    fun redDotWhenTheServerHasNewerFirmware() {
        // the headset runs 1.0.0, the API stand-in offers 1.0.1
        val settings = SettingsKit.settings()
        // The red dot may show only after the server's version is fetched, so it is polled.
        HeadsetKit.until("red dot") { settings.binding.viewRedpoint.visibility == View.VISIBLE }
        // Leaving the screen must give an empty list of BroadcastReceivers from HeadsetKit.leave.
        assertEquals(emptyList<BroadcastReceiver>(), HeadsetKit.leave(settings))
    }

    @Test
    fun upgradeRefusedForAHeadsetNoUpgradeScreenKnows() {
        // the stand-in's headset name is none of the models that the upgrade route knows
        val settings = SettingsKit.settings()
        // A null result means the tap started no activity at all.
        assertEquals(null, SettingsKit.started(settings, settings.binding.tvOtaUpgrade))
        assertEquals("Not supported for this headset yet", SettingsKit.toast())
    }
}
