/*
 * Works through the lab screens under settings. Each of the three feature rows opens its own
 * ExperimentalFeaturesActivity, where the switch first reads off and a tap turns it on as read
 * back from the headset. A fresh lab list then shows all three on. The pairing-window test starts
 * without the overlay permission and is sent to the system overlay settings through
 * PermissionHelpActivity. It finds the switch on once the permission is granted and the feature
 * screen is back.
 */
package com.priderio.music.settings

import com.priderio.music.headset.HeadsetKit
import android.provider.Settings
import androidx.core.view.isVisible
import com.priderio.music.module.ui.activity.settings.ExperimentalActivity
import com.priderio.music.module.ui.activity.settings.ExperimentalFeaturesActivity
import com.priderio.music.module.ui.activity.settings.PermissionHelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** Lab features: each switch sets its headset setting and shows what the headset reads back; the overlay permission. */
@RunWith(RobolectricTestRunner::class)
class ExperimentalTest {

    @Test
    fun eachSwitchSetsAndReadsBackItsHeadsetSetting() {
        val settings = SettingsKit.settings()
        val lab: ExperimentalActivity = SettingsKit.open(SettingsKit.started(settings, settings.binding.tvLaboratoryFunction)!!)
        with(lab.binding) {
            assertTrue(clHotWordMonitoring.isVisible && clSleepDetection.isVisible && clDualDeviceConnection.isVisible)
        }
        // The keys are the binding field names; row and rowAndSwitch turn them into views, and any
        // other key falls to the dual-device views.
        for (key in listOf("clHotWordMonitoring", "clSleepDetection", "clDualDeviceConnection")) {
            val feature: ExperimentalFeaturesActivity = SettingsKit.open(SettingsKit.started(lab, lab.row(key))!!)
            val (visibleRow, switch) = feature.rowAndSwitch(key)
            assertTrue(visibleRow.isVisible)
            // Waiting for the off state before the click makes the later on state prove that the
            // click changed it.
            HeadsetKit.until("$key off as read") { !switch.isChecked }
            visibleRow.performClick()
            HeadsetKit.until("$key on as read back") { switch.isChecked }
        }
        // the lab list reads the new states too
        val again: ExperimentalActivity = SettingsKit.open(SettingsKit.started(settings, settings.binding.tvLaboratoryFunction)!!)
        HeadsetKit.until("lab list shows them on") {
            again.binding.smHotWordMonitoring.isChecked && again.binding.smSleepDetection.isChecked && again.binding.smDualDeviceConnection.isChecked
        }
    }

    @Test
    fun pairingWindowAsksForTheOverlayPermission() {
        val settings = SettingsKit.settings()
        val lab: ExperimentalActivity = SettingsKit.open(SettingsKit.started(settings, settings.binding.tvLaboratoryFunction)!!)
        val feature: ExperimentalFeaturesActivity = SettingsKit.open(SettingsKit.started(lab, lab.binding.clPairingWindow)!!)
        assertFalse(feature.binding.smPairingWindow.isChecked)
        val help: PermissionHelpActivity = SettingsKit.open(SettingsKit.started(feature, feature.binding.clPairingWindow)!!)
        // without the permission the help screen opens the system's overlay settings
        val app = RuntimeEnvironment.getApplication()
        // The help screen opens the overlay settings at once, and the application's shadow records
        // that start.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
        // the user allows it there and comes back
        ShadowSettings.setCanDrawOverlays(true)
        help.finish()
        // Only after help is finished and the feature screen returns does its switch follow the
        // granted permission.
        SettingsKit.comeBack(feature)
        assertTrue(feature.binding.smPairingWindow.isChecked)
    }

    /**
     * Maps a key to its row in the lab list; the else branch covers clDualDeviceConnection.
     */
    private fun ExperimentalActivity.row(key: String) = when (key) {
        "clHotWordMonitoring" -> binding.clHotWordMonitoring
        "clSleepDetection" -> binding.clSleepDetection
        else -> binding.clDualDeviceConnection
    }

    /**
     * The same mapping on the feature screen, paired with that row's switch so the caller can
     * destructure both.
     */
    private fun ExperimentalFeaturesActivity.rowAndSwitch(key: String) = when (key) {
        "clHotWordMonitoring" -> binding.clHotWordMonitoring to binding.smHotWordMonitoring
        "clSleepDetection" -> binding.clSleepDetection to binding.smSleepDetection
        else -> binding.clDualDeviceConnection to binding.smDualDeviceConnection
    }
}
