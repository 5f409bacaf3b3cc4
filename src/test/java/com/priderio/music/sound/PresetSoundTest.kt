/*
 * Opens the preset list from the device screen's sound style card. It waits for the headset's
 * current preset, row 0, to be highlighted, then taps row 2. A second list, opened the same way,
 * must read back position 2 and show that row selected.
 */
package com.priderio.music.sound

import com.priderio.music.headset.HeadsetKit
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.style.DefaultSoundActivity
import org.junit.Assert.assertTrue
import com.priderio.music.FreshProcessRunner
import org.junit.Test
import org.junit.runner.RunWith

/** Preset sound: the device screen's sound style entry lists the presets; a chosen one is sent and read back. */
@RunWith(FreshProcessRunner::class)
class PresetSoundTest {

    @Test
    fun aChosenPresetIsWhatTheHeadsetReadsBack() {
        val screen = HeadsetKit.openHeadsetScreen()
        val presets: DefaultSoundActivity = SoundKit.openFrom(screen, screen.requireViewById(R.id.cvStyleSound))
        HeadsetKit.until("the headset's preset highlighted") { presets.curSoundPosition == 0 }

        HeadsetKit.tapRow(presets.requireViewById(R.id.rvDefaultSound), 2)

        // A fresh list is opened so its position comes from the headset's answer, not from the
        // tap.
        val again: DefaultSoundActivity = SoundKit.openFrom(screen, screen.requireViewById(R.id.cvStyleSound))
        HeadsetKit.until("the headset reads back preset 2") { again.curSoundPosition == 2 }
        val list = again.requireViewById<RecyclerView>(R.id.rvDefaultSound)
        // The row is polled because its view holder is null until laid out, and the selected state
        // is on its text view.
        HeadsetKit.until("its row highlighted") {
            list.findViewHolderForAdapterPosition(2)?.itemView?.requireViewById<TextView>(R.id.tvDefaultSound)?.isSelected == true
        }
    }
}
