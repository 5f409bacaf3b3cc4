/*
 * Opens the LED colour card and then the mode card from the same device screen, taps a row in each
 * list and waits for the headset's answer to each. Row 3 of the colour list and row 1 of the mode
 * list both give a single answer whose first value is 1.
 */
package com.priderio.music.music

import com.priderio.music.headset.HeadsetKit
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.module.ui.R
import com.priderio.music.resource.R as ResourceR
import com.priderio.music.module.ui.activity.light.LightActivity
import com.priderio.music.module.ui.activity.light.LightModeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.priderio.music.FreshProcessRunner

/** The headset's LED colour and mode screens, from their cards on the device screen. */
@RunWith(FreshProcessRunner::class)
class LightTest {

    @Test
    fun colourAndModeReachTheHeadset() {
        val device = HeadsetKit.openHeadsetScreen()
        // Each screen has its own reply list, so each check reads only that screen's answer, and
        // single() also fails if more than one arrived.
        val colours = HeadsetKit.replies(0x9A)
        val modes = HeadsetKit.replies(0x99)
        assertEquals(device.getString(ResourceR.string.color_switch), device.binding.tvStyleLightColor.text.toString())
        assertEquals(device.getString(ResourceR.string.color_mode), device.binding.tvStyleLightMode.text.toString())

        val light: LightActivity = HeadsetKit.openCard(device, device.binding.lightColor)
        HeadsetKit.tapRow(light.requireViewById<RecyclerView>(R.id.recLight), 3)
        HeadsetKit.until("the headset answers the colour") { colours.isNotEmpty() }
        assertEquals(1, colours.single()[0].toInt())

        val mode: LightModeActivity = HeadsetKit.openCard(device, device.binding.lightMode)
        HeadsetKit.tapRow(mode.requireViewById<RecyclerView>(R.id.recLight), 1)
        HeadsetKit.until("the headset answers the mode") { modes.isNotEmpty() }
        assertEquals(1, modes.single()[0].toInt())
    }
}
