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
import com.priderio.music.headset.HeadsetKit
import com.priderio.music.base.vm.AppViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.activity.HeadsetActivity
import com.priderio.music.module.ui.activity.sleep.ExoPlayerManager
import com.priderio.music.module.ui.cmd.cmdBinauralInfo
import com.priderio.music.module.ui.cmd.cmdCompletion
import com.priderio.music.module.ui.cmd.cmdFrame
import com.priderio.music.module.ui.cmd.cmdMusicList
import com.priderio.music.module.ui.cmd.cmdMusicStatus
import com.priderio.music.base.cmd.ACTION_SPP_RECEIVED
import com.priderio.music.base.cmd.EXTRA_KEY_SPP_BYTE_ARRAY
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test glue for the music, sleep, light and find-device screens: the app from its start with the headset stand-in connected. */
object MusicKit {

    /** The app from its start to the device screen of the connected headset stand-in; [beforeTap] runs once it is connected. */
    fun deviceScreen(beforeTap: () -> Unit = {}): HeadsetActivity {
        newProcess()
        return HeadsetKit.openHeadsetScreen(beforeTap)
    }

    /**
     * All tests share one JVM, so values the app keeps for its whole process outlive a test: the SPP link the
     * command senders resolved once (Cmd.kt's spp), the headset's last reports (cmd flows), the app's view model
     * and the sleep-sound player. Each test starts as a new process would, with none of them.
     */
    private fun newProcess() {
        val spp = Class.forName("com.priderio.music.module.ui.cmd.CmdKt").getDeclaredField("spp\$delegate").apply { isAccessible = true }.get(null)
        spp.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(spp, MyApplication.bt)
        cmdMusicList.value = null
        cmdMusicStatus.value = null
        cmdBinauralInfo.value = null
        cmdFrame.value = null
        cmdCompletion.value = null
        val model = Class.forName("com.priderio.music.base.vm.AppViewModelKt").getDeclaredField("appViewModel\$delegate").apply { isAccessible = true }.get(null)
        model.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(model, AppViewModel())
        ExoPlayerManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PairedHeadset.standIn = null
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
