/*
 * Starts ShortcutActionsActivity from the headset screen when invoked, passing the intent through
 * the params and newTaskIfNotActivity helpers before launch.
 */
package com.priderio.music.module.ui.activity

import android.content.Intent
import com.priderio.music.module.ui.activity.shortcut.ShortcutActionsActivity
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

internal class ShortcutActionsLauncher(private val activity: HeadsetActivity) : () -> Unit {
    override fun invoke() =
        activity.startActivity(Intent(activity, ShortcutActionsActivity::class.java).params().newTaskIfNotActivity(activity))
}
