package com.priderio.music.headset

import android.view.View
import androidx.core.content.ContextCompat
import com.priderio.music.FreshProcessRunner
import com.priderio.music.PairedHeadset
import com.priderio.music.StartTest
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.headset.HeadsetKit.assertStarts
import com.priderio.music.headset.HeadsetKit.next
import com.priderio.music.headset.HeadsetKit.openHeadsetScreen
import com.priderio.music.headset.HeadsetKit.until
import com.priderio.music.module.mode.activity.ListeningModesActivity
import com.priderio.music.module.ui.activity.EarReturnActivity
import com.priderio.music.module.ui.activity.HearingProtectActivity
import com.priderio.music.module.ui.activity.custom.CustomSettingsMonauralActivity
import com.priderio.music.module.ui.activity.settings.SettingsActivity
import com.priderio.music.module.ui.activity.shortcut.ShortcutActionsActivity
import com.priderio.music.module.ui.activity.sleep.SleepMusicActivity
import com.priderio.music.module.ui.activity.style.DefaultSoundActivity
import com.priderio.music.module.ui.cmd.cmdBinauralInfo
import com.priderio.music.resource.R
import com.priderio.music.standin.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** The device screen (HeadsetActivity), opened from the home screen's row, and the screens it opens, against the headset stand-in. */
@RunWith(FreshProcessRunner::class)
class HeadsetScreenTest {

    @Test
    fun showsPictureNameBatteriesAndFirmware() {
        // The batteries are set after the connection and before the tap; the checks below map them
        // as left 50, right 40 and box 30.
        val screen = openHeadsetScreen { PairedHeadset.standIn!!.setBatteries(50, 40, 30) }
        val b = screen.binding
        until("batteries read from the headset") {
            b.batteryLeft.tvBattery.text == "50%" && b.batteryRight.tvBattery.text == "40%" && b.batteryBox.tvBattery.text == "30%"
        }
        assertEquals(ApiStandIn.HEADSET_NAME, b.topBarLayout.titleBarLayout.tvTitleText.text)
        until("headset picture") { b.ivHeadset.drawable != null }
        // The firmware versions come from cmdBinauralInfo, which the connection step waits for.
        assertEquals("1.0.0", cmdBinauralInfo.value!!.leftVersion)
        assertEquals("1.0.0", cmdBinauralInfo.value!!.rightVersion)
    }

    @Test
    fun listeningModeButtonsSetTheModeAndShowIt() {
        val screen = openHeadsetScreen()
        val b = screen.binding
        assertEquals(View.VISIBLE, b.ancCl.visibility)
        // The mode read from the headset at the start is off.
        until("mode read from the headset") { b.tvListeningModes.text == screen.getString(R.string.off) }
        b.rbNoiseReduction.performClick()
        // The noise-reduction button shows the strong label, with the light depth button checked.
        until("noise reduction") { b.tvListeningModes.text == screen.getString(R.string.strong) && b.rbDepthLight.isChecked }
        assertEquals(View.VISIBLE, b.ancDepthLabel.visibility)
        b.rbDepthMedium.performClick()
        until("mild noise reduction") { b.tvListeningModes.text == screen.getString(R.string.mild) && b.rbDepthMedium.isChecked }
        b.rbNormal.performClick()
        until("transparent") { b.tvListeningModes.text == screen.getString(R.string.transparent) }
        assertEquals(View.VISIBLE, b.passDepthLabel.visibility)
        b.rbTransparency.performClick()
        until("off") { b.tvListeningModes.text == screen.getString(R.string.off) }
    }

    @Test
    fun cardsAndRowsOpenTheirScreens() {
        val screen = openHeadsetScreen()
        val b = screen.binding
        assertStarts(EarReturnActivity::class.java, screen, b.earReturn)
        assertStarts(HearingProtectActivity::class.java, screen, b.maxSoundLimit)
        assertStarts(SleepMusicActivity::class.java, screen, b.cvAsleepMusic)
        assertStarts(DefaultSoundActivity::class.java, screen, b.cvStyleSound)
        assertStarts(ListeningModesActivity::class.java, screen, b.mcvListenMode)
        // the feature rows, in the order the headset config gives them
        val rows = listOf(
            CustomSettingsMonauralActivity::class.java.name, ShortcutActionsActivity::class.java.name,
            "com.priderio.music.module.tutorial.activity.ProductTutorialActivity", SettingsActivity::class.java.name
        )
        // Equal counts ensure there is no row beyond the four listed.
        assertEquals(rows.size, b.rvMain.adapter!!.itemCount)
        rows.forEachIndexed { i, expected ->
            b.rvMain.scrollToPosition(i)
            StartTest.idle()
            assertEquals(expected, HeadsetKit.started(screen, b.rvMain.findViewHolderForAdapterPosition(i)!!.itemView))
        }
    }

    @Test
    fun earReturnSetsAndReadsBackItsLevel() {
        val screen = openHeadsetScreen()
        screen.binding.earReturn.performClick()
        val earReturn: EarReturnActivity = next(screen)
        // The level read when the screen opens is off.
        until("ear return read from the headset") { earReturn.binding.mbOff.isSelected }
        earReturn.binding.mbHigh.performClick()
        until("high") { earReturn.binding.mbHigh.isSelected && !earReturn.binding.mbOff.isSelected }
        // The device screen's label follows the new level without being reopened.
        until("shown on the device screen") { screen.binding.earReturnText.text == screen.getString(R.string.high) }
    }

    @Test
    fun earReturnRefusesALevelWhileAnEarbudIsOut() {
        // A right battery of 0 is how this test takes the right earbud out.
        val screen = openHeadsetScreen { PairedHeadset.standIn!!.setBatteries(80, 0, 60) }
        until("right earbud out") { appViewModel.headset.value?.rightBattery == 0 }
        screen.binding.earReturn.performClick()
        val earReturn: EarReturnActivity = next(screen)
        until("ear return read from the headset") { earReturn.binding.mbOff.isSelected }
        earReturn.binding.mbHigh.performClick()
        StartTest.idle()
        // The refused tap shows the binauralwear string and leaves the level at off.
        assertEquals(screen.getString(R.string.binauralwear), ShadowToast.getTextOfLatestToast())
        assertTrue(earReturn.binding.mbOff.isSelected && !earReturn.binding.mbHigh.isSelected)
        // with no current headset at all, the tap is refused the same way
        appViewModel.headset.value = null
        // Clears the earlier toast, so the check below sees only the second tap's toast.
        ShadowToast.reset()
        // past the screen's 500 ms between accepted taps, which it counts on the wall clock
        Thread.sleep(600)
        // Because enough time has passed, this refusal comes from the missing headset and not from
        // tapping too soon.
        earReturn.binding.mbHigh.performClick()
        StartTest.idle()
        assertEquals(screen.getString(R.string.binauralwear), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun hearingProtectionSetsAndReadsBackItsLevel() {
        val screen = openHeadsetScreen()
        screen.binding.maxSoundLimit.performClick()
        val protect: HearingProtectActivity = next(screen)
        // A level counts as selected when its text has this colour.
        val red = ContextCompat.getColor(protect, R.color.c_fc3b1f)
        until("limit read from the headset") { protect.binding.mbOffTxt.currentTextColor == red }
        protect.binding.mbMedium.performClick()
        until("medium") { protect.binding.mbMediumTxt.currentTextColor == red && protect.binding.mbOffTxt.currentTextColor != red }
        until("shown on the device screen") { screen.binding.hearingConservationText.text == screen.getString(R.string.medium) }
    }

    @Test
    fun listeningModesScreenSetsAndReadsBackTheMode() {
        val screen = openHeadsetScreen()
        screen.binding.mcvListenMode.performClick()
        val modes: ListeningModesActivity = next(screen)
        until("mode read from the headset") { modes.binding.mbOff.isSelected }
        modes.binding.mbAdaption.performClick()
        // Adaptive must check both the adaptive button and the noise-reduction toggle.
        until("adaptive") { modes.binding.mbAdaption.isChecked && modes.binding.ctvNoiseReduction.isChecked && !modes.binding.mbOff.isSelected }
        // The noise-reduction button group must be visible once adaptive is on.
        assertNotNull(modes.binding.mbtgNoiseReduction.takeIf { it.visibility == View.VISIBLE })
        until("shown on the device screen") { screen.binding.tvListeningModes.text == screen.getString(R.string.adaptive) }
    }
}
