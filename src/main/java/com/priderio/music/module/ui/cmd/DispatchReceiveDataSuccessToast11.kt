/*
 * Shows the settingsuccessful string resource through the suspending showSystemToast after spatial
 * audio is set.
 */
package com.priderio.music.module.ui.cmd

import com.priderio.music.base.app.app
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.resource.R

internal suspend fun updateSpatialAudioOnMain() {
    // Read from app resources on each call.
    val message = app.getString(R.string.settingsuccessful)
    showSystemToast(message)
}
