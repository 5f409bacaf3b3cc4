/*
 * Shows the shared settingsuccessful text via showSystemToast once the entertainment setting
 * succeeds.
 */
package com.priderio.music.module.ui.cmd

import com.priderio.music.base.app.app
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.resource.R

internal suspend fun updateEntertainmentOnMain() {
    // Looked up from app resources on each call.
    val message = app.getString(R.string.settingsuccessful)
    showSystemToast(message)
}
