package com.priderio.music.settings

import com.priderio.music.headset.HeadsetKit
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.StartTest
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.HeadsetActivity
import com.priderio.music.module.ui.activity.settings.SettingsActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Test glue for the more-settings screens: the app from its start with the headset stand-in connected. */
object SettingsKit {

    /**
     * Starts the app with the headset saved on the home screen (added there before), switches the headset on and
     * waits until the home screen has connected it and the app knows its config and firmware.
     */
    fun connected(keepStarted: Boolean = false): Activity {
        val home = HeadsetKit.connected()
        // what the home screen opened on its own (tutorial, colour) is not what the tests open
        if (!keepStarted) while (shadowOf(home).nextStartedActivity != null) Unit
        return home
    }

    /** The device screen, opened by a tap on the headset's row of the home screen. */
    fun deviceScreen(home: Activity): HeadsetActivity {
        HeadsetKit.tapRow(home.findViewById<RecyclerView>(R.id.rvHeadset)!!, 0)
        return next(home)
    }

    /** Taps [feature] in the device screen's feature list. */
    fun tapFeature(screen: HeadsetActivity, feature: HeadsetActivity.Feature) =
        HeadsetKit.tapRow(screen.binding.rvMain, screen.rvAdapter.data.indexOf(feature))

    /** The more-settings screen, opened from the device screen. */
    fun settings(): SettingsActivity {
        val screen = deviceScreen(connected())
        tapFeature(screen, screen.moreSettingsFeature)
        return next(screen)
    }

    /** Creates, starts and resumes the activity the intent names, as Android does for startActivity. */
    fun <T : Activity> open(intent: Intent): T = HeadsetKit.open(intent)

    /** [activity] goes to the background and comes back to the front, as when the user returns to it. */
    fun comeBack(activity: Activity) {
        HeadsetKit.controllers[activity]!!.pause().stop().restart().start().resume()
        StartTest.idle()
    }

    /** The activity that [from] started last, opened. */
    fun <T : Activity> next(from: Activity): T = open(shadowOf(from).nextStartedActivity)

    /** What a tap on [view] starts from [from] (null for nothing). */
    fun started(from: Activity, view: View): Intent? {
        while (shadowOf(from).nextStartedActivity != null) Unit
        view.performClick()
        StartTest.idle()
        return shadowOf(from).nextStartedActivity
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The activity's view with [id]. */
    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!
}
