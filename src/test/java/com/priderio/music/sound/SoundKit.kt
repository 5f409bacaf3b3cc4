package com.priderio.music.sound

import com.priderio.music.headset.HeadsetKit
import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.StartTest
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.HeadsetActivity
import org.robolectric.Shadows.shadowOf

/** Test glue for the sound screens: the device screen from the app's start, taps as a finger makes them, the headset's answers. */
object SoundKit {

    /** Taps [view] of [from] and opens the activity the tap starts. */
    fun <T : Activity> openFrom(from: Activity, view: View): T {
        while (shadowOf(from).nextStartedActivity != null) Unit
        view.performClick()
        StartTest.idle()
        return HeadsetKit.next(from)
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
        HeadsetKit.tapRow(list, row)
        return HeadsetKit.next(screen)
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
}
