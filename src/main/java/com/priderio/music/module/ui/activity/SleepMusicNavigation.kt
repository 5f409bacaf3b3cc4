/*
 * A no-argument function object that opens the sleep music screen from the headset activity,
 * passing the intent through the params and newTaskIfNotActivity helpers.
 */
package com.priderio.music.module.ui.activity

import android.content.Intent
import com.priderio.music.module.ui.activity.sleep.SleepMusicActivity
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

/**
 * 助眠音乐导航
 */
internal class SleepMusicNavigation(
    private val activity: HeadsetActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(Intent(activity, SleepMusicActivity::class.java).params().newTaskIfNotActivity(activity))
    }
}
