/*
 * A no-argument function object that opens the default sound effect screen from the headset
 * activity, passing the intent through the params and newTaskIfNotActivity helpers.
 */
package com.priderio.music.module.ui.activity

import android.content.Intent
import com.priderio.music.module.ui.activity.style.DefaultSoundActivity
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

/**
 * 默认音效导航
 */
internal class DefaultSoundNavigation(
    private val activity: HeadsetActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(Intent(activity, DefaultSoundActivity::class.java).params().newTaskIfNotActivity(activity))
    }
}
