package com.priderio.music

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.priderio.music.module.ui.activity.HeadsetListActivity
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.standin.ApiStandIn
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The app's start: the manifest's launcher activity, the privacy consent, then the home screen.
 * Run alone (see README), it prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherAgreesToPrivacyAndReachesHome() {
        // the headset stand-in as the home screen saved it in an earlier run; it switches on once the app runs
        SPUtil.getInstance().put(RuntimeEnvironment.getApplication(), "localdeviceaddress", "[\"${PairedHeadset.ADDRESS}\"]")
        val home = start()
        assertEquals(HeadsetListActivity::class.java, home.javaClass)
        PairedHeadset.comeInRange()
        val connected = home.getString(com.priderio.music.resource.R.string.bluetooth_connected)
        assertTrue(PairedHeadset.waitUntil { screen(home).contains("\"$connected\"") })
        println(screen(home))
    }

    companion object {
        /**
         * Starts the API stand-in at the app's host and pairs the headset stand-in (with the Bluetooth permissions
         * granted unless [bluetoothGranted] is false), then the launcher activity that the manifest names, agrees to
         * the privacy dialog, opens what it starts.
         */
        fun start(bluetoothGranted: Boolean = true): Activity {
            ApiStandIn.start(URI(System.getProperty("app.host")).port)
            pairHeadset(bluetoothGranted)
            val app = RuntimeEnvironment.getApplication()
            startProviders()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            starting = Robolectric.buildActivity(
                Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch
            ).setup()
            val launcher = starting!!.get() as AppCompatActivity
            idle()
            // no dialog once an earlier test in this JVM has agreed (MMKV's stand-in keeps its values per process)
            val agree = launcher.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.tvAgree) }
            agree?.performClick()
            idle()
            val next: Intent = shadowOf(launcher).nextStartedActivity
            home = Robolectric.buildActivity(
                Class.forName(next.component!!.className).asSubclass(Activity::class.java), next
            ).setup()
            return home!!.get().also { idle() }
        }

        /** Pairs the headset stand-in, with the Bluetooth permissions granted unless [bluetoothGranted] is false. */
        fun pairHeadset(bluetoothGranted: Boolean = true) {
            // Bound services are created and bound as Android does, not answered with a null binder.
            System.setProperty("robolectric.bindRealServices", "true")
            PairedHeadset.pair()
            if (bluetoothGranted) PairedHeadset.grantBluetooth()
        }

        /** The controllers of the launcher and of the activity that [start] opened. */
        var starting: ActivityController<out Activity>? = null
        var home: ActivityController<out Activity>? = null

        /**
         * Creates the manifest's content providers (androidx.startup's among them), as Android does at a
         * process start; Robolectric only creates them when they are first queried.
         */
        fun startProviders() {
            val app = RuntimeEnvironment.getApplication()
            val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
            app.packageManager.getPackageInfo(app.packageName, flags).providers?.forEach {
                Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
            }
        }

        /** Runs what the main thread has due, frames (layout) included. */
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        /** The activity's name and each shown view that has an id, with its text where it has one. */
        fun screen(activity: Activity): String = buildString {
            appendLine("Screen: ${activity.javaClass.simpleName}")
            fun walk(v: View, depth: Int) {
                if (v.visibility != View.VISIBLE) return
                if (v.id != View.NO_ID) {
                    val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("${v.id}")
                    val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
                    appendLine("  ".repeat(depth) + "${v.javaClass.simpleName} $name$text")
                }
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
            }
            walk(activity.window.decorView, 0)
        }
    }
}
