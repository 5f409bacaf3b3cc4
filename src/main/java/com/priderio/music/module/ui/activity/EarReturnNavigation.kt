/*
 * A no-argument function object that opens the ear return screen, passing the intent through the
 * params and newTaskIfNotActivity helpers.
 */
package com.priderio.music.module.ui.activity

import android.content.Intent
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

/**
 * 耳返导航
 */
internal class EarReturnNavigation(
    private val activity: HeadsetActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(Intent(activity, EarReturnActivity::class.java).params().newTaskIfNotActivity(activity))
    }
}
