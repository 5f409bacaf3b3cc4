package com.priderio.music.headset

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.PairedHeadset
import com.priderio.music.StartTest
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.HeadsetActivity
import com.priderio.music.module.ui.cmd.cmdBinauralInfo
import com.priderio.music.module.ui.uitls.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test glue for the device screen: the app from its start, the headset stand-in connected, its row tapped on the home screen. */
object HeadsetKit {

    /**
     * Starts the app with the headset saved by an earlier run, switches the headset on, waits until the home screen
     * has connected it, taps its row and opens the device screen that the tap starts.
     */
    fun openHeadsetScreen(beforeTap: () -> Unit = {}): HeadsetActivity {
        SPUtil.getInstance().put(RuntimeEnvironment.getApplication(), "localdeviceaddress", "[\"${PairedHeadset.ADDRESS}\"]")
        val home = StartTest.start()
        until("headset config list") { appViewModel.headsetConfigList.value.orEmpty().isNotEmpty() }
        PairedHeadset.comeInRange()
        val connected = PairedHeadset.waitUntil {
            appViewModel.headset.value?.isConnected == true && appViewModel.headsetConfig.value != null && cmdBinauralInfo.value != null
        }
        assertTrue("headset connected: ${appViewModel.headset.value}, config ${appViewModel.headsetConfig.value?.headphoneName}, ${cmdBinauralInfo.value}", connected)
        beforeTap()
        // what the home screen opened on its own (tutorial, colour) is not what the tap opens
        while (shadowOf(home).nextStartedActivity != null) Unit
        tapRow(home.findViewById<RecyclerView>(R.id.rvHeadset)!!, 0)
        val screen: HeadsetActivity = next(home)
        StartTest.idle()
        return screen
    }

    /** Creates, starts and resumes the activity the intent names, as Android does for startActivity. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get().also { StartTest.idle() } as T

    /** The activity that [from] started last, opened. */
    fun <T : Activity> next(from: Activity): T = open(shadowOf(from).nextStartedActivity)

    /** The class name of the activity that a tap on [view] starts from [from]. */
    fun started(from: Activity, view: View): String? {
        while (shadowOf(from).nextStartedActivity != null) Unit
        view.performClick()
        StartTest.idle()
        return shadowOf(from).nextStartedActivity?.component?.className
    }

    /** Waits (running the main looper while the link's threads run) until [done]; fails the test after 30 s. */
    fun until(what: String, done: () -> Boolean) = assertTrue(what, PairedHeadset.waitUntil(done = done))

    /** Taps row [position] of the list, laid out first. */
    fun tapRow(list: RecyclerView, position: Int) {
        StartTest.idle()
        list.scrollToPosition(position)
        StartTest.idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        StartTest.idle()
    }

    fun assertStarts(expected: Class<*>, from: Activity, view: View) = assertEquals(expected.name, started(from, view))
}
