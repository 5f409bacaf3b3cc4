/*
 * Opens the shortcut actions screen from the device screen by its label. It changes each setting
 * there: two switches, autoplay, sound style and smart loudness. A screen opened again must then
 * show the value the headset sends back. For the switches, autoplay and sound style, the test also
 * inspects the first byte of the latest recorded answer for the code that goes with each. The
 * answers are collected with HeadsetKit.replies, taken before the screen is reopened.
 */
package com.priderio.music.sound

import com.priderio.music.headset.HeadsetKit
import android.view.View
import android.widget.CheckedTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.priderio.music.base.view.SwitchButton
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.shortcut.AutoplayActivity
import com.priderio.music.module.ui.activity.shortcut.ShortcutActionsActivity
import com.priderio.music.module.ui.activity.shortcut.SoundQualityStyleActivity
import com.priderio.music.sdk.sound.id.activity.SoundIdSdkActivity
import com.priderio.music.sdk.sound.id.fragment.SmartLoudnessFragment
import com.priderio.music.resource.R as ResR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.priderio.music.FreshProcessRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/**
 * Shortcut actions: the switches (spatial audio, entertainment mode), autoplay,
 * sound style and smart loudness; each setting is sent and read back by the headset's next answer.
 */
@RunWith(FreshProcessRunner::class)
class ShortcutActionsTest {

    /**
     * The shortcut screen is found by its label string among the device screen's features.
     */
    private fun openShortcuts(): ShortcutActionsActivity {
        val screen = HeadsetKit.openHeadsetScreen()
        return SoundKit.openFeature(screen, screen.getString(ResR.string.shortcut_actions))
    }

    @Test
    fun switchesAreSentAndReadBack() {
        val shortcuts = openShortcuts()
        // volume limit and vocal enhancement (sm7, sm8) are shown for one model only, not the stand-in's
        val switches = listOf(R.id.sm4, R.id.sm5).map { shortcuts.requireViewById<SwitchButton>(it) }
        // Both switches start off, so a later on can only come from the taps.
        HeadsetKit.until("the headset's states shown, all off") { switches.none { it.isChecked } }

        // a finger on the spatial audio row, then, half a second later as the screen asks (it reads the wall clock), on the switch
        SoundKit.touch(shortcuts.requireViewById<View>(R.id.clSpatialAudio))
        // idleFor runs the main looper's posted work over 600 ms, but the looper's clock is not
        // the wall clock the screen reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The sleep makes the wall-clock gap the screen checks at least 600 ms, beyond the half
        // second it asks for.
        Thread.sleep(600)
        SoundKit.touch(shortcuts.requireViewById<View>(R.id.sm5))

        // One list of answers for each of the two codes is taken before the reopen, so the
        // read-back answers that follow are recorded.
        val answers = listOf(0x83, 0x6C).map { HeadsetKit.replies(it) }
        val again: ShortcutActionsActivity = HeadsetKit.open(shortcuts.intent)
        // (an answer to a read-back asked before the taps may still be on its way: the looper's clock runs ahead of the link)
        HeadsetKit.until("the headset reads back each setting on") { answers.all { it.isNotEmpty() && it.last()[0].toInt() == 1 } }
        // The switch states are then checked on the reopened screen, not the one that was tapped.
        HeadsetKit.until("both switches on") { listOf(R.id.sm4, R.id.sm5).all { again.requireViewById<SwitchButton>(it).isChecked } }
    }

    @Test
    fun autoplayAndSoundStyleAreReadBack() {
        val shortcuts = openShortcuts()
        // Both subscreens are opened from the shortcut screen and changed with one tap each.
        val autoplay: AutoplayActivity = SoundKit.openFrom(shortcuts, shortcuts.requireViewById(R.id.clAutoplay))
        autoplay.requireViewById<View>(R.id.mbPauseOrPlay).performClick()
        val style: SoundQualityStyleActivity = SoundKit.openFrom(shortcuts, shortcuts.requireViewById(R.id.clSoundQualityStyle))
        style.requireViewById<View>(R.id.llStyle2).performClick()

        // The answer list is taken before the reopened screen asks the headset.
        val modes = HeadsetKit.replies(0x63)
        val autoplayAgain: AutoplayActivity = HeadsetKit.open(autoplay.intent)
        HeadsetKit.until("autoplay read back") { modes.isNotEmpty() && autoplayAgain.requireViewById<MaterialButton>(R.id.mbPauseOrPlay).isChecked }
        // The first byte of the latest answer is 1 after the pause-or-play button is chosen.
        assertEquals(1, modes.last()[0].toInt())

        val styles = HeadsetKit.replies(0x3C)
        val styleAgain: SoundQualityStyleActivity = HeadsetKit.open(style.intent)
        HeadsetKit.until("sound style read back") { styles.isNotEmpty() && styleAgain.requireViewById<CheckedTextView>(R.id.ctvStyle2Name).isChecked }
        // The second style row pairs with 1 in the first byte of the headset's answer.
        assertEquals(1, styles.last()[0].toInt())
    }

    @Test
    fun smartLoudnessIsSwitchedOnAndItsStrengthReadBack() {
        val shortcuts = openShortcuts()
        val loudness: SoundIdSdkActivity = SoundKit.openFrom(shortcuts, shortcuts.requireViewById(R.id.clSmartHearingBalance))
        // The row opens the screen with EXTRA_KEY_DATA set to true.
        assertTrue(loudness.intent.getBooleanExtra("EXTRA_KEY_DATA", false))
        // The screen must hold exactly one fragment, which single enforces.
        val fragment = loudness.supportFragmentManager.fragments.single() as SmartLoudnessFragment
        val view = fragment.requireView()
        val switch = view.requireViewById<SwitchButton>(com.priderio.music.sdk.sound.id.R.id.smSwitch)
        val slider = view.requireViewById<Slider>(com.priderio.music.sdk.sound.id.R.id.sPercent)
        // The slider is enabled only while the switch is on, so both are checked together.
        HeadsetKit.until("smart loudness shown off") { !switch.isChecked && !slider.isEnabled }

        // The tap goes to the frame around the switch, not to the switch view.
        view.requireViewById<View>(com.priderio.music.sdk.sound.id.R.id.flSwitch).performClick()
        HeadsetKit.until("switched on") { switch.isChecked && slider.isEnabled }
        // the strength dragged to 80 %
        val x = slider.trackSidePadding + slider.trackWidth * 0.8f
        // The drag starts at the track's start, so it ends at the 80 % point.
        SoundKit.touch(slider, x = slider.trackSidePadding.toFloat(), toX = x)
        assertEquals(80f, slider.value)

        // A second screen from the same row reads the state back from the headset.
        val again: SoundIdSdkActivity = SoundKit.openFrom(shortcuts, shortcuts.requireViewById(R.id.clSmartHearingBalance))
        val view2 = again.supportFragmentManager.fragments.single().requireView()
        HeadsetKit.until("the headset reads back on, 80 %") {
            view2.requireViewById<SwitchButton>(com.priderio.music.sdk.sound.id.R.id.smSwitch).isChecked &&
                view2.requireViewById<Slider>(com.priderio.music.sdk.sound.id.R.id.sPercent).value == 80f
        }
    }
}
