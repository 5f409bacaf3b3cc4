package com.priderio.music.sound

import com.priderio.music.headset.HeadsetKit
import android.content.Intent
import android.view.View
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.style.CustomSoundActivity
import com.priderio.music.module.ui.activity.style.DefaultSoundActivity
import com.priderio.music.module.ui.activity.style.SoundOptionsActivity
import com.priderio.music.sdk.sound.id.activity.SoundIdSdkActivity
import com.zalnoria.soundid.sdk.SoundIdFragment
import a.a.a.a.SetupFragment
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.priderio.music.FreshProcessRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The sound options hub (nothing in the app opens it; opened here with the Intent its sub-screens use): its
 * entries follow the headset's config and open the presets, the custom EQ and Sound ID's hearing test.
 */
@RunWith(FreshProcessRunner::class)
class SoundOptionsTest {

    @Test
    fun entriesOpenPresetsCustomEqAndSoundId() {
        val screen = HeadsetKit.openHeadsetScreen()
        val hub: SoundOptionsActivity = HeadsetKit.open(Intent(screen, SoundOptionsActivity::class.java).params().newTaskIfNotActivity(screen))
        val config = appViewModel.headsetConfig.value!!
        assertEquals(config.isPresetSoundAble(), hub.requireViewById<View>(R.id.tvDefaultSound).visibility == View.VISIBLE)
        assertEquals(config.isCustomSoundAble(), hub.requireViewById<View>(R.id.tvCustomSound).visibility == View.VISIBLE)
        assertEquals(config.isSoundIdAble(), hub.requireViewById<View>(R.id.tvSoundId).visibility == View.VISIBLE)

        HeadsetKit.assertStarts(DefaultSoundActivity::class.java, hub, hub.requireViewById(R.id.tvDefaultSound))
        HeadsetKit.assertStarts(CustomSoundActivity::class.java, hub, hub.requireViewById(R.id.tvCustomSound))

        // Sound ID: the hearing test of the Sound ID SDK, at its first step
        val soundId: SoundIdSdkActivity = SoundKit.openFrom(hub, hub.requireViewById(R.id.tvSoundId))
        assertFalse(soundId.intent.getBooleanExtra("EXTRA_KEY_DATA", true))
        val host = soundId.supportFragmentManager.fragments.single() as SoundIdFragment
        HeadsetKit.until("the hearing test's first step") { host.childFragmentManager.fragments.any { it is SetupFragment } }
    }
}
