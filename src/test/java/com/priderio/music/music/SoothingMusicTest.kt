package com.priderio.music.music

import com.priderio.music.headset.HeadsetKit
import android.content.BroadcastReceiver
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.priderio.music.PairedHeadset
import com.priderio.music.module.ui.activity.music.SetTimeActivity
import com.priderio.music.module.ui.activity.music.SoothingMusicActivity
import com.priderio.music.module.ui.activity.music.VoisePlayingIcon
import com.priderio.music.module.ui.cmd.cmdMusicStatus
import com.priderio.music.resource.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.priderio.music.FreshProcessRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Soothing music on the headset: its songs, play, volume, play timer and the network watch. */
@RunWith(FreshProcessRunner::class)
class SoothingMusicTest {

    /** The app from its start with a headset of the model that has soothing music, to its card on the device screen, tapped. */
    private fun openSoothingMusic(beforeTap: () -> Unit = {}): SoothingMusicActivity {
        PairedHeadset.name = HeadsetKit.Z30
        val device = HeadsetKit.openHeadsetScreen(beforeTap = beforeTap)
        return HeadsetKit.openCard(device, device.binding.cvAsleepMusic)
    }

    @Test
    fun playsTheHeadsetsSongWithVolumeAndTimer() {
        // the headset already holds the server's song 201 ("Forest", one of its model's songs) in its first slot
        val screen = openSoothingMusic { PairedHeadset.standIn!!.setMusicSlot(0, 201) }
        HeadsetKit.until("the headset's songs") { screen.rvAdapter.data.map { it.musicName } == listOf("Forest") }

        HeadsetKit.tapRow(screen.binding.rvAsleepMusic, 0)
        HeadsetKit.until("the headset plays") { cmdMusicStatus.value?.status == 1 }
        HeadsetKit.until("the song's name as the title") { screen.binding.topBarLayout.titleBarLayout.tvTitleText.text == "Forest" }
        val row = screen.binding.rvAsleepMusic.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, row.requireViewById<VoisePlayingIcon>(com.priderio.music.module.ui.R.id.ivPicPlaying).visibility)

        screen.binding.ivVolumeUp.performClick()
        HeadsetKit.until("the headset's volume, one step up, on the slider") { cmdMusicStatus.value?.volume == 9 && screen.binding.sVolumePercent.value == 9f }
        assertEquals(screen.getString(R.string.volume_x, 56), screen.binding.tvVolume.text.toString())

        // play timer: the wheel's default choice, sent in 15-minute units
        screen.binding.tvTime.performClick()
        val setTime: SetTimeActivity = HeadsetKit.next(screen)
        setTime.binding.tvOk.performClick()
        HeadsetKit.until("the headset's play time") { cmdMusicStatus.value?.totalTime == 14 * 15 * 60 }
    }

    @Test
    fun networkLossIsShown() {
        val screen = openSoothingMusic()
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        HeadsetKit.until("the offline notice") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.checknetwork) }
        assertEquals(emptyList<BroadcastReceiver>(), HeadsetKit.leave(screen))
    }
}
