/*
 * Resolves settingsuccessful from app and shows it through the suspending showSystemToast.
 */
package com.priderio.music.module.ui.cmd

import com.priderio.music.base.app.app
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.resource.R

internal suspend fun updateListenModeOnMain() {
    // Nothing in the text reflects the chosen listen mode.
    val message = app.getString(R.string.settingsuccessful)
    showSystemToast(message)
}
