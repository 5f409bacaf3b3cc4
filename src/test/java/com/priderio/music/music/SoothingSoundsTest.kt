package com.priderio.music.music

import com.priderio.music.headset.HeadsetKit
import android.content.Intent
import android.media.MediaPlayer
import android.net.ConnectivityManager
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.StartTest
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.settings.SettingsActivity
import com.priderio.music.module.ui.activity.settings.SoothingSoundsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.priderio.music.FreshProcessRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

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
        // the network is up: Android tells the app so when it registers for connectivity changes
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val title = screen.binding.topBarLayout.titleBarLayout.tvTitleText
        HeadsetKit.until("first sound streams") { title.text == "Rain" && player(screen).isPlaying }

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
    }

    private fun player(screen: SoothingSoundsActivity): MediaPlayer =
        SoothingSoundsActivity::class.java.getDeclaredMethod("getMediaPlayer").apply { isAccessible = true }.invoke(screen) as MediaPlayer
}
