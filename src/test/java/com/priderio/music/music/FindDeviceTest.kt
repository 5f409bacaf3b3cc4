/*
 * Drives find-device from its card on the device screen. A tap on the left button opens a
 * confirmation sheet, and its start button brings an answer whose values are 1, 0 while the left
 * ring animation shows. A second tap brings 0, 0 and hides the animation.
 */
package com.priderio.music.music

import com.priderio.music.headset.HeadsetKit
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.priderio.music.module.ui.R
import com.priderio.music.resource.R as ResourceR
import com.priderio.music.module.ui.activity.FindDeviceActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.priderio.music.FreshProcessRunner
import org.robolectric.shadows.ShadowDialog

/** Find device, from its card on the device screen: ring the left earbud after confirming, then stop it. */
@RunWith(FreshProcessRunner::class)
class FindDeviceTest {

    @Test
    fun ringsAndStopsTheLeftEarbud() {
        val device = HeadsetKit.openHeadsetScreen()
        // Taken before any tap, so the list starts empty and the waits below can count answers by
        // size, 1 then 2.
        val answers = HeadsetKit.replies(0x98)
        assertEquals(device.getString(ResourceR.string.find_device), device.binding.find.text.toString())
        val screen: FindDeviceActivity = HeadsetKit.openCard(device, device.binding.finDevice)
        val leftButton = screen.requireViewById<View>(R.id.fl_left_button_container)
        leftButton.performClick()
        // The first tap goes through a confirmation sheet, read here as the latest dialog
        // Robolectric recorded.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.btn_start)!!.performClick()
        HeadsetKit.until("the headset rings the left earbud") { answers.size == 1 }
        // Only the first element changes between ringing (1) and stopping (0), as the second
        // answer below shows.
        assertEquals(listOf(1, 0), answers[0].map { it.toInt() })
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.iv_left_play_gif).visibility)

        // The same button toggles: the second tap stops the ringing bud without a sheet being
        // confirmed.
        leftButton.performClick()
        HeadsetKit.until("the headset stops ringing") { answers.size == 2 }
        assertEquals(listOf(0, 0), answers[1].map { it.toInt() })
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.iv_left_play_gif).visibility)
    }
}
