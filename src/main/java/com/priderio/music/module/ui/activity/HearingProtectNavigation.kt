/*
 * A no-argument function object that opens the hearing protection screen, passing the intent
 * through the params and newTaskIfNotActivity helpers.
 */
package com.priderio.music.module.ui.activity

import android.content.Intent
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

/**
 * 听力保护导航
 */
internal class HearingProtectNavigation(
    private val activity: HeadsetActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(Intent(activity, HearingProtectActivity::class.java).params().newTaskIfNotActivity(activity))
    }
}
