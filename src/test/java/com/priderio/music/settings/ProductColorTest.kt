package com.priderio.music.settings

import com.priderio.music.headset.HeadsetKit
import android.content.Intent
import android.view.View
import com.priderio.music.StartTest
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.settings.ProductColorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Product colour: the home screen opens it for a newly connected headset; leaving is refused until a
 * colour is confirmed, which the screen and the home screen then both read.
 */
@RunWith(RobolectricTestRunner::class)
class ProductColorTest {

    @Test
    fun backRefusedUntilAColourIsConfirmed() {
        SettingsKit.connected(keepStarted = true)
        val app = RuntimeEnvironment.getApplication()
        var opened: Intent? = null
        HeadsetKit.until("home opens the colour screen") {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == ProductColorActivity::class.java.name }?.let { opened = it }
            opened != null
        }
        val colour: ProductColorActivity = SettingsKit.open(opened!!)

        // refused: no colour confirmed yet
        colour.onBackPressed()
        assertFalse(colour.isFinishing)
        assertEquals("Choose product color", SettingsKit.toast())

        val list = colour.binding.rvProductColor
        StartTest.idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.sivPic)!!.performClick()
        colour.binding.tvOk.performClick()
        assertTrue(colour.isFinishing)
        assertEquals("grey", appViewModel.headsetPicInfo.value?.earColorName)

        // confirmed once: the next visit may be left at once, and the home screen opens it no more
        val again: ProductColorActivity = SettingsKit.open(Intent(app, ProductColorActivity::class.java))
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }
}
