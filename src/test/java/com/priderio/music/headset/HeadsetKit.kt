package com.priderio.music.headset

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.PairedHeadset
import com.priderio.music.StartTest
import com.priderio.music.base.cmd.ACTION_SPP_RECEIVED
import com.priderio.music.base.cmd.EXTRA_KEY_SPP_BYTE_ARRAY
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.HeadsetActivity
import com.priderio.music.module.ui.cmd.cmdBinauralInfo
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.standin.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.WeakHashMap

/** Test glue for the device screen: the app from its start, the headset stand-in connected, its row tapped on the home screen. */
object HeadsetKit {

    /** The one model name that the app gives soothing music and the VIP card; the API stand-in holds its row. */
    const val Z30 = "${ApiStandIn.HEADSET_NAME} Z30"

    /**
     * Starts the app with the headset saved by an earlier run, switches the headset on and waits until the home screen
     * has connected it and the app knows its config and firmware; returns the home screen. [start] reaches the home screen.
     */
    fun connected(start: () -> Activity = { StartTest.start() }): Activity {
        SPUtil.getInstance().put(RuntimeEnvironment.getApplication(), "localdeviceaddress", "[\"${PairedHeadset.ADDRESS}\"]")
        val home = start()
        until("headset config list") { appViewModel.headsetConfigList.value.orEmpty().isNotEmpty() }
        PairedHeadset.comeInRange()
        val connected = PairedHeadset.waitUntil {
            appViewModel.headset.value?.isConnected == true && appViewModel.headsetConfig.value != null && cmdBinauralInfo.value != null
        }
        assertTrue("headset connected: ${appViewModel.headset.value}, config ${appViewModel.headsetConfig.value?.headphoneName}, ${cmdBinauralInfo.value}", connected)
        return home
    }

    /** The app from its start to the device screen: [connected] (after [start]), then [beforeTap], then a tap on the headset's row. */
    fun openHeadsetScreen(start: () -> Activity = { StartTest.start() }, beforeTap: () -> Unit = {}): HeadsetActivity {
        val home = connected(start)
        beforeTap()
        // what the home screen opened on its own (tutorial, colour) is not what the tap opens
        while (shadowOf(home).nextStartedActivity != null) Unit
        tapRow(home.findViewById<RecyclerView>(R.id.rvHeadset)!!, 0)
        val screen: HeadsetActivity = next(home)
        StartTest.idle()
        return screen
    }

    internal val controllers = WeakHashMap<Activity, ActivityController<out Activity>>()

    /** Creates, starts and resumes the activity the intent names, as Android does for startActivity. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T {
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        controllers[controller.get()] = controller
        StartTest.idle()
        return controller.get() as T
    }

    /** [activity] as Android recreates it when the phone turns: its state saved, a new one built from it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> turn(activity: T): T {
        val controller = controllers.remove(activity)!!.recreate()
        controllers[controller.get()] = controller
        StartTest.idle()
        return controller.get() as T
    }

    /** [activity] left for good (paused, stopped, destroyed); the broadcast receivers of its own that are still registered. */
    fun leave(activity: Activity): List<BroadcastReceiver> {
        controllers[activity]!!.pause().stop().destroy()
        StartTest.idle()
        return shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.map { it.broadcastReceiver }
            .filter { it.javaClass.name.startsWith(activity.javaClass.name + "$") }
    }

    /** The activity that [from] started last, opened. */
    fun <T : Activity> next(from: Activity): T = open(shadowOf(from).nextStartedActivity)

    /** Taps [card] of [from] as a user can, shown on the screen, and opens the activity the tap starts. */
    fun <T : Activity> openCard(from: Activity, card: View): T {
        assertTrue("${card.resources.getResourceEntryName(card.id)} shown", card.isShown)
        card.performClick()
        StartTest.idle()
        return next(from)
    }

    /** The class name of the activity that a tap on [view] starts from [from]. */
    fun started(from: Activity, view: View): String? {
        while (shadowOf(from).nextStartedActivity != null) Unit
        view.performClick()
        StartTest.idle()
        return shadowOf(from).nextStartedActivity?.component?.className
    }

    /** Waits (running the main looper while the link's threads run) until [done]; fails the test after 30 s. */
    fun until(what: String, done: () -> Boolean) = assertTrue(what, PairedHeadset.waitUntil(done = done))

    /** Taps [child] (or the whole row) of row [position] of [list], laid out first. */
    fun tapRow(list: RecyclerView, position: Int, child: Int = View.NO_ID) {
        StartTest.idle()
        list.scrollToPosition(position)
        StartTest.idle()
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == View.NO_ID) row else row.requireViewById<View>(child)).performClick()
        StartTest.idle()
    }

    fun assertStarts(expected: Class<*>, from: Activity, view: View) = assertEquals(expected.name, started(from, view))

    /** Payloads of the frames the headset sends for [command] from now on, as the app's link receives them. */
    fun replies(command: Int): MutableList<ByteArray> {
        val got = mutableListOf<ByteArray>()
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val frame = intent.getByteArrayExtra(EXTRA_KEY_SPP_BYTE_ARRAY) ?: return
                if (frame.size >= 9 && ((frame[2].toInt() and 0xFF) shl 8 or (frame[3].toInt() and 0xFF)) == command) got += frame.copyOfRange(9, frame.size)
            }
        }, IntentFilter(ACTION_SPP_RECEIVED))
        return got
    }
}
