package com.priderio.music.music

import com.priderio.music.headset.HeadsetKit
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.light.LightActivity
import com.priderio.music.module.ui.activity.light.LightModeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.priderio.music.FreshProcessRunner

/** The headset's LED colour and mode screens (nothing in the app opens them; started here as Android would). */
@RunWith(FreshProcessRunner::class)
class LightTest {

    @Test
    fun colourAndModeReachTheHeadset() {
        HeadsetKit.openHeadsetScreen()
        val colours = HeadsetKit.replies(0x9A)
        val modes = HeadsetKit.replies(0x99)

        val light = Robolectric.buildActivity(LightActivity::class.java).setup().get()
        HeadsetKit.tapRow(light.requireViewById<RecyclerView>(R.id.recLight), 3)
        HeadsetKit.until("the headset answers the colour") { colours.isNotEmpty() }
        assertEquals(1, colours.single()[0].toInt())

        val mode = Robolectric.buildActivity(LightModeActivity::class.java).setup().get()
        HeadsetKit.tapRow(mode.requireViewById<RecyclerView>(R.id.recLight), 1)
        HeadsetKit.until("the headset answers the mode") { modes.isNotEmpty() }
        assertEquals(1, modes.single()[0].toInt())
    }
}
