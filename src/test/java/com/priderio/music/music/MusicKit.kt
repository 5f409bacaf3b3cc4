package com.priderio.music.music

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import com.priderio.music.PairedHeadset
import com.priderio.music.StartTest
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.HeadsetActivity
import com.priderio.music.module.ui.cmd.cmdBinauralInfo
import com.priderio.music.base.cmd.ACTION_SPP_RECEIVED
import com.priderio.music.base.cmd.EXTRA_KEY_SPP_BYTE_ARRAY
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test glue for the music, sleep, light and find-device screens: the app from its start with the headset stand-in connected. */
object MusicKit {

    /**
     * The app from its start to the device screen: the home screen has saved the headset stand-in in an earlier run,
     * the headset comes into range and connects, [beforeTap] runs, then its row is tapped.
     */
    fun deviceScreen(beforeTap: () -> Unit = {}): HeadsetActivity {
        SPUtil.getInstance().put(RuntimeEnvironment.getApplication(), "localdeviceaddress", "[\"${PairedHeadset.ADDRESS}\"]")
        val home = StartTest.start()
        until("the headset config list") { appViewModel.headsetConfigList.value.orEmpty().isNotEmpty() }
        PairedHeadset.comeInRange()
        until("headset connected") {
            appViewModel.headset.value?.isConnected == true && appViewModel.headsetConfig.value != null && cmdBinauralInfo.value != null
        }
        beforeTap()
        // what the home screen opened on its own (tutorial, colour) is not what the tap opens
        while (shadowOf(home).nextStartedActivity != null) Unit
        tapRow(home.findViewById(R.id.rvHeadset)!!, 0)
        return next(home)
    }

    /** Creates, starts and resumes the activity the intent names, as Android does for startActivity. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get().also { StartTest.idle() } as T

    /** The activity that [from] started last, opened. */
    fun <T : Activity> next(from: Activity): T = open(shadowOf(from).nextStartedActivity)

    /** Waits (running the main looper) until [done]; fails the test after 30 s. */
    fun until(what: String, done: () -> Boolean) = assertTrue(what, PairedHeadset.waitUntil(done = done))

    /** Taps row [position] of the list, laid out first. */
    fun tapRow(list: RecyclerView, position: Int, child: Int = View.NO_ID) {
        StartTest.idle()
        list.scrollToPosition(position)
        StartTest.idle()
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == View.NO_ID) row else row.requireViewById<View>(child)).performClick()
        StartTest.idle()
    }

    /** Payloads of the frames the headset sends back for [command], as the app's link receives them. */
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
