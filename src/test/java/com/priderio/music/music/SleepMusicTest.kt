/*
 * Reaches the sleep-music screen through whichever card the device screen shows and checks its
 * six-sound list. It plays one sound through the ExoPlayerManager singleton and watches the mm:ss
 * timer, then sets the timer and edits the list in the manager screen. Results from the timer and
 * manager screens are handed to the sleep screen by hand with receiveResult, then StartTest.idle()
 * lets it apply them.
 */
package com.priderio.music.music

import com.priderio.music.headset.HeadsetKit
import androidx.core.view.isVisible
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.StartTest
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.sleep.ExoPlayerManager
import com.priderio.music.module.ui.activity.sleep.MusicManagerActivity
import com.priderio.music.module.ui.activity.sleep.SleepMusicActivity
import com.priderio.music.module.ui.activity.sleep.SleepMusicItem
import com.priderio.music.module.ui.activity.sleep.TimeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.priderio.music.FreshProcessRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sleep sounds on the phone: six of the sounds in assets/sleep.json, played by ExoPlayer, with a timer that pauses them. */
@RunWith(FreshProcessRunner::class)
class SleepMusicTest {

    private fun openSleepMusic(): SleepMusicActivity {
        val device = HeadsetKit.openHeadsetScreen()
        // the device screen's sleep-music card (the one its headset config shows)
        val card = if (device.binding.cvAsleepMusic.isVisible) device.binding.cvAsleepMusic else device.binding.cvAsleepMusicQ50
        card.performClick()
        return HeadsetKit.next(device)
    }

    /**
     * The cast to the adapter's item type can't be checked at run time, hence the suppression;
     * data is the list the adapter currently shows.
     */
    @Suppress("UNCHECKED_CAST")
    private fun shown(list: RecyclerView) = (list.adapter as BaseQuickAdapter<SleepMusicItem, *>).data

    @Test
    fun playsASoundAndCountsDown() {
        val sleep = openSleepMusic()
        val list = sleep.requireViewById<RecyclerView>(R.id.rvAsleepMusic)
        assertEquals(listOf("midfire", "bamboowind", "underwater", "field", "river", "downstream"), shown(list).map { it.fileName })

        HeadsetKit.tapRow(list, 2)
        val player = ExoPlayerManager.getInstance(sleep)
        assertTrue(player.isPlaying)
        assertEquals("underwater", player.currentAudio.fileName)
        assertTrue(shown(list)[2].isPlaying)
        val time = sleep.requireViewById<TextView>(R.id.tvTime)
        // A string comparison works on zero-padded mm:ss, character by character. "29:59" is
        // greater and keeps the wait going, while "29:58" or "29:40" end it.
        HeadsetKit.until("the timer counts down") { time.text.toString() <= "29:58" }

        // the timer screen: its default choice is 60 minutes
        time.performClick()
        val timer: TimeActivity = HeadsetKit.next(sleep)
        timer.binding.tvOk.performClick()
        // The started-for-result intent is taken from the shadow and delivered back with the timer
        // screen's result code and no data intent.
        shadowOf(sleep).receiveResult(shadowOf(sleep).nextStartedActivityForResult.intent, shadowOf(timer).resultCode, null)
        StartTest.idle()
        // Both texts pass because a second may tick between delivering the result and this check.
        assertTrue(time.text.toString(), time.text.toString() in setOf("60:00", "59:59"))
    }

    @Test
    fun managerKeepsAtMostSixSounds() {
        val sleep = openSleepMusic()
        sleep.requireViewById<TextView>(R.id.tvManage).performClick()
        val manager: MusicManagerActivity = HeadsetKit.next(sleep)
        val list = manager.requireViewById<RecyclerView>(R.id.rvAsleepMusicAdd)
        // "altitude" is not among the six: adding a seventh is refused
        HeadsetKit.tapRow(list, 0, R.id.ivAdd)
        assertEquals(manager.getString(R.string.sleep_music_manager_limit), ShadowToast.getTextOfLatestToast())
        // "bamboowind" out, then "altitude" in
        HeadsetKit.tapRow(list, 8, R.id.ivRemove)
        HeadsetKit.tapRow(list, 0, R.id.ivAdd)
        // The manager's result reaches the sleep screen the same way as the timer's, through
        // receiveResult on the intent it was started with.
        manager.finish()
        shadowOf(sleep).receiveResult(shadowOf(sleep).nextStartedActivityForResult.intent, shadowOf(manager).resultCode, null)
        StartTest.idle()
        val shown = shown(sleep.requireViewById<RecyclerView>(R.id.rvAsleepMusic)).map { it.fileName }
        // The added sound comes first, and the rest keep their order with bamboowind gone.
        assertEquals(listOf("altitude", "midfire", "underwater", "field", "river", "downstream"), shown)
    }
}
