/*
 * Puts song 101 in a chosen slot of the paired headset before the device screen opens, then drives
 * the soothing-music screens. Deleting the slot empties the list, and an empty slot opens the add
 * screen for its index. There a song is previewed through the shared mediaPlayer and confirmed,
 * and the transfer screen finishes once the headset holds song 102 in slot 2. The other test
 * checks that managing is refused while a song plays. Progress is read from cmdMusicList and
 * cmdMusicStatus, polled with HeadsetKit.until.
 */
package com.priderio.music.music

import android.content.BroadcastReceiver
import com.priderio.music.headset.HeadsetKit
import android.content.Intent
import android.view.View
import com.priderio.music.PairedHeadset
import com.priderio.music.StartTest
import com.priderio.music.base.tools.mediaPlayer
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.music.SoothingMusicActivity
import com.priderio.music.module.ui.activity.music.SoothingMusicAddActivity
import com.priderio.music.module.ui.activity.music.SoothingMusicSelectActivity
import com.priderio.music.module.ui.activity.music.SoothingMusicTransferActivity
import com.priderio.music.module.ui.cmd.cmdMusicList
import com.priderio.music.module.ui.cmd.cmdMusicStatus
import com.priderio.music.module.ui.dialog.SingleTitleDialogFragment
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.priderio.music.FreshProcessRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** The headset's six song slots: delete one, fill an empty one with a server song (previewed first), transferred left then right. */
@RunWith(FreshProcessRunner::class)
class SongSlotsTest {

    /** The soothing music screen, the headset holding song 101 in [slot]. */
    private fun soothing(slot: Int = 0): SoothingMusicActivity {
        // The slot is set in the callback passed to openHeadsetScreen, and the wait below then
        // expects exactly that one song.
        val device = HeadsetKit.openHeadsetScreen { PairedHeadset.standIn!!.setMusicSlot(slot, 101) }
        val screen: SoothingMusicActivity = HeadsetKit.open(Intent(device, SoothingMusicActivity::class.java).params().newTaskIfNotActivity(device))
        HeadsetKit.until("the headset's songs") { screen.rvAdapter.data.size == 1 }
        return screen
    }

    @Test
    fun deleteThenAddASongToASlot() {
        // Robolectric's MediaPlayer plays any file it is told the length of.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val soothing = soothing()
        soothing.binding.topBarLayout.titleBarLayout.tvTitleNext.performClick()
        val select: SoothingMusicSelectActivity = HeadsetKit.next(soothing)
        val slots = select.binding.rvAsleepMusicSelect
        HeadsetKit.until("six slots, the first one filled") { slots.adapter!!.itemCount == 6 }

        HeadsetKit.tapRow(slots, 0, R.id.ivDel)
        // Deleting the only filled slot leaves every entry null, and a null list keeps the wait
        // going, since null == true is false.
        HeadsetKit.until("the headset's slots are empty") { cmdMusicList.value?.all { it == null } == true }

        // an empty slot opens the server's songs for that slot
        HeadsetKit.tapRow(slots, 2)
        val add: SoothingMusicAddActivity = HeadsetKit.next(select)
        // The tapped index travels in EXTRA_KEY_INDEX; the default of -1 would show the extra was
        // missing.
        assertEquals(2, add.intent.getIntExtra("EXTRA_KEY_INDEX", -1))
        val songs = add.binding.rvAsleepMusicAdd
        HeadsetKit.until("the server's songs") { songs.adapter!!.itemCount == 2 }
        HeadsetKit.tapRow(songs, 1, R.id.ivPlay)
        HeadsetKit.until("the preview plays") { mediaPlayer.isPlaying }

        HeadsetKit.tapRow(songs, 1, R.id.ivAdd)
        // Adding asks for confirmation in a dialog fragment, and single() fails if none or more
        // than one is attached.
        val dialog = add.supportFragmentManager.fragments.filterIsInstance<SingleTitleDialogFragment>().single()
        dialog.requireView().requireViewById<View>(R.id.tvPositive).performClick()
        // Idling lets the positive click start the transfer screen before next() looks for it.
        StartTest.idle()
        val transfer: SoothingMusicTransferActivity = HeadsetKit.next(add)
        HeadsetKit.until("the transfer ends") { transfer.isFinishing }
        assertEquals(transfer.getString(com.priderio.music.resource.R.string.transfer_completed), transfer.binding.tvPercent.text.toString())
        // Song 102 sits at index 2, the slot tapped above, and every other slot stays empty after
        // the delete.
        HeadsetKit.until("the headset holds song 102 in slot 2") { cmdMusicList.value?.map { it?.musicId } == listOf(null, null, 102, null, null, null) }
        assertEquals(emptyList<BroadcastReceiver>(), HeadsetKit.leave(select))
    }

    @Test
    fun manageIsRefusedWhilePlayingThenThePictureTapPauses() {
        // the song after empty slots
        val soothing = soothing(slot = 4)
        HeadsetKit.tapRow(soothing.binding.rvAsleepMusic, 0)
        // All three must hold at once: status 1 from the headset, the screen's rvPlaying flag and
        // the selected picture.
        HeadsetKit.until("the headset plays, its picture shows it") { cmdMusicStatus.value?.status == 1 && soothing.rvPlaying && soothing.binding.sivPic.isSelected }
        soothing.binding.topBarLayout.titleBarLayout.tvTitleNext.performClick()
        StartTest.idle()
        assertEquals(soothing.getString(com.priderio.music.resource.R.string.toast_please_pause_music_first), ShadowToast.getTextOfLatestToast())
        // The toast takes the place of navigation, so no activity was started.
        assertTrue(shadowOf(soothing).nextStartedActivity == null)
        soothing.binding.sivPic.performClick()
        // songIndex 4 is the slot seeded above, not row 0 that was tapped, since the list holds
        // only that one song.
        HeadsetKit.until("the headset pauses the song in slot 4") { cmdMusicStatus.value?.let { it.status == 2 && it.songIndex == 4 } == true }
    }
}
