/*
 * Shows the settingsuccessful resource text through showSystemToast after a custom setting
 * succeeds.
 */
package com.priderio.music.module.ui.cmd

import com.priderio.music.base.app.app
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.resource.R

internal suspend fun updateCustomOnMain() {
    // Read from app resources on every call.
    val message = app.getString(R.string.settingsuccessful)
    showSystemToast(message)
}
