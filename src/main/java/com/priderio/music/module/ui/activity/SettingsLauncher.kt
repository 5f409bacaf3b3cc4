/*
 * Starts SettingsActivity from the headset screen when invoked, passing the intent through the
 * params and newTaskIfNotActivity helpers first.
 */
package com.priderio.music.module.ui.activity

import android.content.Intent
import com.priderio.music.module.ui.activity.settings.SettingsActivity
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

internal class SettingsLauncher(private val activity: HeadsetActivity) : () -> Unit {
    override fun invoke() =
        activity.startActivity(Intent(activity, SettingsActivity::class.java).params().newTaskIfNotActivity(activity))
}
