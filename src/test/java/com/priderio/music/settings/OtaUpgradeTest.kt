package com.priderio.music.settings

import com.priderio.music.headset.HeadsetKit
import android.app.Activity
import android.content.Intent
import androidx.core.view.isVisible
import com.actions.ActOtaActivity
import com.priderio.music.FreshProcessRunner
import com.priderio.music.PairedHeadset
import com.priderio.music.module.ui.cmd.cmdBinauralInfo
import com.priderio.music.sdk.ota.activity.OtaUpgradeActivity
import com.priderio.music.sdk.ota.airoha.activity.AirohaOtaUpgradeActivity
import com.priderio.music.sdk.ota.beken.activity.BekenOtaUpgradeActivity
import com.priderio.music.sdk.ota.bes.activity.BesOtaUpgradeActivity
import com.priderio.music.sdk.ota.bluetrum.BluetrumOtaUpgradeActivity
import com.priderio.music.sdk.ota.jieli.activity.JLOtaUpgradeActivity
import com.priderio.music.standin.FirmwareStandIn
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Firmware upgrade, per chip vendor's screen (opened as the upgrade route opens it): the info page
 * with the headset's and the server's version, the download from the API stand-in with its md5
 * check, the progress and the result.
 */
@RunWith(FreshProcessRunner::class)
class OtaUpgradeTest {

    /**
     * The five vendors that can upgrade differ only in the screen class handed to upgrades.
     */
    @Test
    fun actions() = upgrades(ActOtaActivity::class.java)

    @Test
    fun bes() = upgrades(BesOtaUpgradeActivity::class.java)

    @Test
    fun bluetrum() = upgrades(BluetrumOtaUpgradeActivity::class.java)

    @Test
    fun airoha() = upgrades(AirohaOtaUpgradeActivity::class.java)

    @Test
    fun jieli() = upgrades(JLOtaUpgradeActivity::class.java)

    @Test
    fun bekenCannotUpgrade() {
        // The info page still has to show both versions, because info asserts them before the tap.
        val ota = info(BekenOtaUpgradeActivity::class.java)
        ota.binding.tvUpgrade.performClick()
        // Instead of the upgrading panel, the tap gives only a toast; SettingsKit.toast reads the
        // latest one.
        HeadsetKit.until("not supported") { SettingsKit.toast() == "OTA upgrade is not supported for this model" }
    }

    @Test
    fun headsetVersionArrivingAfterTheServerInfoIsShown() {
        val home = SettingsKit.connected()
        // The headset's reported info is kept so it can be put back once the server info is in.
        val reported = cmdBinauralInfo.value
        cmdBinauralInfo.value = null
        val ota: OtaUpgradeActivity = SettingsKit.open(Intent(home, BesOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(home))
        // The server side must be known first, so that the headset version arrives second.
        HeadsetKit.until("server info") { ota.vm.ota.value != null }
        cmdBinauralInfo.value = reported
        // The screen must still fill the current-version line from the late value, not only from
        // what it had when it opened.
        HeadsetKit.until("headset version") { ota.binding.tvOldVersion.text == "Current version: 1.0.0" }
    }

    /** The screen, opened from [home], on its info page, both versions known. */
    private fun info(screen: Class<out OtaUpgradeActivity>, home: Activity = SettingsKit.connected()): OtaUpgradeActivity {
        val ota: OtaUpgradeActivity = SettingsKit.open(Intent(home, screen).params().newTaskIfNotActivity(home))
        // The two versions arrive independently, so the wait covers both; asserting the texts
        // earlier could catch one of them still empty.
        HeadsetKit.until("versions") { ota.vm.ota.value != null && ota.binding.tvOldVersion.text.isNotEmpty() }
        assertEquals("Current version: 1.0.0", ota.binding.tvOldVersion.text)
        assertEquals("Latest version: 1.0.1", ota.binding.tvNewVersion.text)
        return ota
    }

    private fun upgrades(screen: Class<out OtaUpgradeActivity>) {
        val home = SettingsKit.connected()
        val ota = info(screen, home)
        ota.binding.tvUpgrade.performClick()
        // A quick upgrade may be past the upgrading panel when the check runs, so the result panel
        // counts too.
        HeadsetKit.until("upgrading") { ota.binding.llUpgrading.isVisible || ota.binding.llResult.isVisible }
        // isSucceed only has to be set here; whether it succeeded is judged by the two result
        // texts below.
        HeadsetKit.until("result") { ota.binding.llResult.isVisible && ota.vm.isSucceed.value != null && ota.vm.percent.value == 100 }
        assertEquals("Upgrade completed", ota.binding.tvResult.text)
        assertEquals("The headset now runs firmware 1.0.1", ota.binding.tvResultMsg.text)
        HeadsetKit.until("the headset took the image") { FirmwareStandIn.taken() == "1.0.1" }
        // the headset restarts on the new firmware; the home screen connects it again and asks its version
        PairedHeadset.goOutOfRange()
        PairedHeadset.comeInRange()
        // The reconnected headset's leftVersion is read to tell that the new firmware is running.
        HeadsetKit.until("the new version") { cmdBinauralInfo.value?.leftVersion == "1.0.1" }
        // A new screen from the same home screen reads the version again rather than reusing the
        // first screen's state.
        val again: OtaUpgradeActivity = SettingsKit.open(Intent(home, screen).params().newTaskIfNotActivity(home))
        HeadsetKit.until("the new version shown") { again.binding.tvOldVersion.text == "Current version: 1.0.1" }
    }
}
