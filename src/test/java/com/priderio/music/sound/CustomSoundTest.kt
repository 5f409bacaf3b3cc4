package com.priderio.music.sound

import com.priderio.music.headset.HeadsetKit
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.StartTest
import com.priderio.music.base.kv.HeadsetKV
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.style.CustomSoundActivity
import com.priderio.music.module.ui.activity.style.CustomSoundManageActivity
import com.priderio.music.module.ui.activity.style.DefaultSoundActivity
import com.priderio.music.module.ui.customui.EqualizerProgressBar
import com.priderio.music.module.ui.dialog.NewSoundDialogFragment
import com.priderio.music.module.ui.dialog.RenameSoundDialogFragment
import com.priderio.music.module.ui.dialog.SingleTitleDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.priderio.music.FreshProcessRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import com.priderio.music.resource.R as ResR

/**
 * Custom EQ: ten bands, named presets kept for the headset (at most three), the whole EQ sent and read back;
 * renaming and deleting presets.
 */
@RunWith(FreshProcessRunner::class)
class CustomSoundTest {

    private val presets get() = HeadsetKV.address(MyApplication.conectedAddress).gains.orEmpty()

    /** The preset list's last row, custom EQ, opens the custom EQ screen; it makes a first preset from the headset's answer. */
    private fun openCustomSound(): CustomSoundActivity {
        val screen = HeadsetKit.openHeadsetScreen()
        // a headset met for the first time: no presets kept (MMKV's stand-in keeps them for the whole JVM)
        HeadsetKV.address(MyApplication.conectedAddress).updateGains(null)
        val list: DefaultSoundActivity = SoundKit.openFrom(screen, screen.requireViewById(R.id.cvStyleSound))
        HeadsetKit.until("the headset's preset highlighted") { list.curSoundPosition == 0 }
        val rows = list.requireViewById<RecyclerView>(R.id.rvDefaultSound)
        HeadsetKit.tapRow(rows, rows.adapter!!.itemCount - 1)
        val custom: CustomSoundActivity = HeadsetKit.next(list)
        HeadsetKit.until("a first preset") { presets.size == 1 }
        return custom
    }

    /** Adds a preset named [name] through the add button's dialog. */
    private fun add(custom: CustomSoundActivity, name: String): NewSoundDialogFragment {
        custom.requireViewById<View>(R.id.ivAdd).performClick()
        StartTest.idle()
        val dialog = SoundKit.dialog<NewSoundDialogFragment>(custom)
        dialog.requireView().requireViewById<EditText>(R.id.etName).setText(name)
        dialog.requireView().requireViewById<View>(R.id.tvPositive).performClick()
        StartTest.idle()
        return dialog
    }

    @Test
    fun aNamedPresetIsSavedSentAndReadBack() {
        val custom = openCustomSound()
        add(custom, "Rock")
        assertEquals(listOf("Custom1", "Rock"), presets.map { it.name })
        assertTrue(presets[1].isSelect)

        // band 3 dragged up to 90 (the middle, 60, is flat): that band goes to the headset
        val band = custom.requireViewById<EqualizerProgressBar>(R.id.progressbar3)
        SoundKit.touch(band, y = band.height / 2f, toY = band.height * (1 - 90 / 120f))
        assertEquals(90, presets[1].gain[2])
        assertEquals(listOf(60, 60, 90, 60, 60, 60, 60, 60, 60, 60), readBack(custom))

        // the first preset chosen: its whole EQ goes to the headset
        HeadsetKit.tapRow(custom.requireViewById(R.id.rvCustomSound), 0)
        assertEquals(List(10) { 60 }, readBack(custom))
    }

    /** The gains of the headset's EQ, as the custom EQ screen opened again reads them first. */
    private fun readBack(custom: CustomSoundActivity): List<Int> {
        val eq = HeadsetKit.replies(0x54)
        HeadsetKit.open<CustomSoundActivity>(custom.intent)
        HeadsetKit.until("the headset's EQ read back") { eq.isNotEmpty() }
        return (0 until 10).map { ((eq[0][1 + it * 7].toInt() and 0xFF shl 8 or (eq[0][2 + it * 7].toInt() and 0xFF)) - 900) / 5 }
    }

    @Test
    fun anEmptyOrOverLongPresetNameIsRefused() {
        val custom = openCustomSound()
        val dialog = add(custom, "")
        assertEquals(custom.getString(ResR.string.default_name_cannot_be_empty), ShadowToast.getTextOfLatestToast())
        dialog.requireView().requireViewById<EditText>(R.id.etName).setText("A very long preset name")
        dialog.requireView().requireViewById<View>(R.id.tvPositive).performClick()
        StartTest.idle()
        assertEquals(custom.getString(ResR.string.name_length), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)
        assertEquals(listOf("Custom1"), presets.map { it.name })
    }

    @Test
    fun presetsAreRenamedAndDeleted() {
        val custom = openCustomSound()
        add(custom, "Rock")
        val manage: CustomSoundManageActivity = SoundKit.openFrom(custom, custom.requireViewById(R.id.tvManage))
        val rows = manage.requireViewById<RecyclerView>(R.id.rvCustomSoundManage)

        HeadsetKit.tapRow(rows, 1, R.id.ivEdit)
        val rename = SoundKit.dialog<RenameSoundDialogFragment>(manage)
        rename.requireView().requireViewById<EditText>(R.id.etName).setText("Jazz")
        rename.requireView().requireViewById<View>(R.id.tvPositive).performClick()
        StartTest.idle()
        assertEquals(listOf("Custom1", "Jazz"), presets.map { it.name })

        HeadsetKit.tapRow(rows, 0, R.id.ivDel)
        SoundKit.dialog<SingleTitleDialogFragment>(manage).requireView().requireViewById<View>(R.id.tvPositive).performClick()
        StartTest.idle()
        assertEquals(listOf("Jazz"), presets.map { it.name })
    }
}
