package com.priderio.music.music

import com.priderio.music.headset.HeadsetKit
import android.content.BroadcastReceiver
import android.content.Intent
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.StartTest
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.settings.SettingsActivity
import com.priderio.music.module.ui.activity.settings.SoothingSoundsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.priderio.music.FreshProcessRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException

/** Soothing sounds: the server's sounds streamed on the phone, previous and next, and the menu of all of them. */
@RunWith(FreshProcessRunner::class)
class SoothingSoundsTest {

    @Test
    fun streamsPreviousNextAndMenu() {
        // Robolectric's MediaPlayer plays any stream it is told the length of.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val device = HeadsetKit.openHeadsetScreen()
        // the device screen's "more settings", then its soothing-sounds row
        HeadsetKit.tapRow(device.binding.rvMain, device.rvAdapter.data.indexOf(device.moreSettingsFeature))
        val settings: SettingsActivity = HeadsetKit.next(device)
        settings.binding.tvSoothingSounds.performClick()
        val screen: SoothingSoundsActivity = HeadsetKit.next(settings)
        var networkCame = false
        LiveEventBus.get("to_haveNetwork", Boolean::class.java).observeForever { networkCame = true }
        // the network is up: Android tells the app so when it registers for connectivity changes
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        // a tap on next while the sounds are still on their way does nothing
        screen.binding.ivSongNext.performClick()
        val title = screen.binding.topBarLayout.titleBarLayout.tvTitleText
        HeadsetKit.until("first sound streams") { title.text == "Rain" && player(screen).isPlaying }
        assertTrue(networkCame)

        screen.binding.ivSongNext.performClick()
        HeadsetKit.until("next sound") { title.text == "Waves" && player(screen).isPlaying }
        screen.binding.ivSongPrev.performClick()
        HeadsetKit.until("previous sound") { title.text == "Rain" && player(screen).isPlaying }

        screen.binding.ivSongToggle.performClick()
        StartTest.idle()
        assertEquals(false, player(screen).isPlaying)

        screen.binding.ivSongMenu.performClick()
        StartTest.idle()
        val menu = screen.dialog.requireView().requireViewById<RecyclerView>(R.id.rvMusicMenu)
        HeadsetKit.tapRow(menu, 1)
        HeadsetKit.until("menu choice streams") { title.text == "Waves" && player(screen).isPlaying }

        // a sound that can't be opened: the screen stays, silent (as Android, the player refuses calls in a wrong state)
        shadowOf(player(screen)).invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT
        ShadowMediaPlayer.addException(DataSource.toDataSource(screen.dialog.getList()!![0].fileUrl!!.appAbsoluteUrl()), IOException("gone"))
        screen.binding.ivSongPrev.performClick()
        StartTest.idle()
        assertEquals(false, player(screen).isPlaying)

        assertEquals(emptyList<BroadcastReceiver>(), HeadsetKit.leave(screen))
    }

    private fun player(screen: SoothingSoundsActivity): MediaPlayer =
        SoothingSoundsActivity::class.java.getDeclaredMethod("getMediaPlayer").apply { isAccessible = true }.invoke(screen) as MediaPlayer
}
