/*
 * Passes the settingsuccessful string from app to the suspending showSystemToast for the
 * triple-click setting.
 */
package com.priderio.music.module.ui.cmd

import com.priderio.music.base.app.app
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.resource.R

internal suspend fun updateTripleClickOnMain() {
    // The text is the same as in the double-click handler.
    val message = app.getString(R.string.settingsuccessful)
    showSystemToast(message)
}
