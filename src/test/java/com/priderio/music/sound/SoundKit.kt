package com.priderio.music.sound

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.StartTest
import com.priderio.music.base.cmd.ACTION_SPP_RECEIVED
import com.priderio.music.base.cmd.EXTRA_KEY_SPP_BYTE_ARRAY
import com.priderio.music.PairedHeadset
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.cmd.cmdBinauralInfo
import com.priderio.music.module.ui.uitls.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.HeadsetActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test glue for the sound screens: the device screen from the app's start, taps as a finger makes them, the headset's answers. */
object SoundKit {

    /** The device screen: the app from its start with the headset saved, the headset switched on, its row tapped on the home screen. */
    fun headsetScreen(): HeadsetActivity {
        SPUtil.getInstance().put(RuntimeEnvironment.getApplication(), "localdeviceaddress", "[\"${PairedHeadset.ADDRESS}\"]")
        val home = StartTest.start()
        until("headset config list") { appViewModel.headsetConfigList.value.orEmpty().isNotEmpty() }
        PairedHeadset.comeInRange()
        until("headset connected") {
            appViewModel.headset.value?.isConnected == true && appViewModel.headsetConfig.value != null && cmdBinauralInfo.value != null
        }
        while (shadowOf(home).nextStartedActivity != null) Unit
        tapRow(home.requireViewById(R.id.rvHeadset), 0)
        return next(home)
    }

    /** Creates, starts and resumes the activity the intent names, as Android does for startActivity. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get().also { StartTest.idle() } as T

    /** The activity that [from] started last, opened. */
    fun <T : Activity> next(from: Activity): T = open(shadowOf(from).nextStartedActivity)

    /** Taps [view] of [from] and opens the activity the tap starts. */
    fun <T : Activity> openFrom(from: Activity, view: View): T {
        while (shadowOf(from).nextStartedActivity != null) Unit
        view.performClick()
        StartTest.idle()
        return next(from)
    }

    /** Taps the device screen's feature row named [name] and opens what it starts. */
    fun <T : Activity> openFeature(screen: HeadsetActivity, name: String): T {
        val list = screen.requireViewById<RecyclerView>(R.id.rvMain)
        StartTest.idle()
        val row = (0 until list.adapter!!.itemCount).first {
            list.scrollToPosition(it)
            StartTest.idle()
            list.findViewHolderForAdapterPosition(it)!!.itemView.requireViewById<TextView>(R.id.tvName).text == name
        }
        while (shadowOf(screen).nextStartedActivity != null) Unit
        tapRow(list, row)
        return next(screen)
    }

    /** Taps [child] (or the whole row) of row [position] of [list]. */
    fun tapRow(list: RecyclerView, position: Int, child: Int = View.NO_ID) {
        StartTest.idle()
        list.scrollToPosition(position)
        StartTest.idle()
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == View.NO_ID) row else row.requireViewById<View>(child)).performClick()
        StartTest.idle()
    }

    /** A finger on [view]: down at [x], [y] (its middle unless given), moved to [toX], [toY], lifted there. */
    fun touch(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f, toX: Float = x, toY: Float = y) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        if (toX != x || toY != y) view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, toX, toY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, toY, 0))
        StartTest.idle()
    }

    /** The dialog of type [T] that [activity] shows. */
    inline fun <reified T : Fragment> dialog(activity: AppCompatActivity): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().last()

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

    /** Waits (running the main looper while the link's threads run) until [done]; fails the test after 30 s. */
    fun until(what: String, done: () -> Boolean) = assertTrue(what, PairedHeadset.waitUntil(done = done))

    /** Asserts that a tap on [view] starts [expected] from [from]. */
    fun assertStarts(expected: Class<*>, from: Activity, view: View) {
        while (shadowOf(from).nextStartedActivity != null) Unit
        view.performClick()
        StartTest.idle()
        assertEquals(expected.name, shadowOf(from).nextStartedActivity?.component?.className)
    }
}
