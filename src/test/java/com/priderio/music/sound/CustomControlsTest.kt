/*
 * Sets the double-tap action of the headset's custom controls and checks it by reopening the
 * screen. One earbud uses CustomSettingsMonauralActivity, both earbuds use
 * CustomSettingsBinauralActivity. In each test, a tap on the double-tap card opens a bottom
 * dialog. The row tapped there is the position of the wanted action in clickMonauralActions or
 * clickBinauralActions, so the dialog's rows must keep that list's order. A second screen opened
 * later must show the headset's answer.
 */
package com.priderio.music.sound

import com.priderio.music.headset.HeadsetKit
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.custom.CustomSettingsBinauralActivity
import com.priderio.music.module.ui.activity.custom.CustomSettingsMonauralActivity
import com.priderio.music.module.ui.cmd.clickBinauralActions
import com.priderio.music.module.ui.cmd.clickBinauralName
import com.priderio.music.module.ui.cmd.clickBinauralVolume
import com.priderio.music.module.ui.cmd.clickMonauralActions
import com.priderio.music.module.ui.cmd.clickMonauralName
import com.priderio.music.module.ui.cmd.clickMonauralNext
import com.priderio.music.module.ui.dialog.CustomSettingsBinauralDialogFragment
import com.priderio.music.module.ui.dialog.CustomSettingsMonauralDialogFragment
import com.priderio.music.resource.R as ResR
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import com.priderio.music.FreshProcessRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Custom controls: the tap actions chosen for one earbud, or for both, are sent and read back. */
@RunWith(FreshProcessRunner::class)
class CustomControlsTest {

    @Test
    fun aDoubleTapActionForTheLeftEarbudIsReadBack() {
        val screen = HeadsetKit.openHeadsetScreen()
        // The feature is found on the device screen by its label, so the label string has to
        // match.
        val name = screen.getString(ResR.string.custom_settings)
        val controls: CustomSettingsMonauralActivity = SoundKit.openFeature(screen, name)
        // A non-empty text means the headset's current action has already been read.
        HeadsetKit.until("the headset's actions shown") { controls.requireViewById<TextView>(R.id.tvDoubleClick).text.isNotEmpty() }

        controls.requireViewById<android.view.View>(R.id.mcvDoubleClick).performClick()
        com.priderio.music.StartTest.idle()
        val dialog = SoundKit.dialog<CustomSettingsMonauralDialogFragment>(controls)
        // The monaural dialog's root view is itself the action list.
        HeadsetKit.tapRow(dialog.requireView() as RecyclerView, clickMonauralActions.indexOf(clickMonauralNext))

        // A new screen instance asks the headset again, so its text reflects what the headset
        // stored, not the first screen's state.
        val again: CustomSettingsMonauralActivity = SoundKit.openFeature(screen, name)
        HeadsetKit.until("the headset reads back next track") {
            again.requireViewById<TextView>(R.id.tvDoubleClick).text == clickMonauralNext.clickMonauralName()
        }

        // the phone turns while the sheet is open: the screen comes back without it
        again.requireViewById<android.view.View>(R.id.mcvDoubleClick).performClick()
        com.priderio.music.StartTest.idle()
        // turn gives back the recreated activity, and that instance is the one checked.
        val turned = HeadsetKit.turn(again)
        assertTrue(turned.supportFragmentManager.fragments.none { it is CustomSettingsMonauralDialogFragment })
    }

    @Test
    fun aDoubleTapActionForBothEarbudsIsReadBack() {
        val screen = HeadsetKit.openHeadsetScreen()
        // the launcher opens this screen for headsets whose config has binaural operation
        val intent = Intent(screen, CustomSettingsBinauralActivity::class.java).params().newTaskIfNotActivity(screen)
        val controls: CustomSettingsBinauralActivity = HeadsetKit.open(intent)
        HeadsetKit.until("the headset's actions shown") { controls.requireViewById<TextView>(R.id.tvDoubleClickLeft).text.isNotEmpty() }

        controls.requireViewById<android.view.View>(R.id.clDoubleClick).performClick()
        com.priderio.music.StartTest.idle()
        val dialog = SoundKit.dialog<CustomSettingsBinauralDialogFragment>(controls)
        // Unlike the monaural sheet, this dialog's list is found by id inside its view.
        val rows = dialog.requireView().requireViewById<RecyclerView>(R.id.rvCustomSettingsMonaural)
        HeadsetKit.tapRow(rows, clickBinauralActions.indexOf(clickBinauralVolume))

        // The same intent is reused, so the reopened screen gets the same extras as the first.
        val again: CustomSettingsBinauralActivity = HeadsetKit.open(intent)
        HeadsetKit.until("the headset reads back volume") {
            // clickBinauralName with true is compared to the left text and with false to the right
            // text; both must match the volume action.
            again.requireViewById<TextView>(R.id.tvDoubleClickLeft).text == clickBinauralVolume.clickBinauralName(true) &&
                again.requireViewById<TextView>(R.id.tvDoubleClickRight).text == clickBinauralVolume.clickBinauralName(false)
        }
    }
}
