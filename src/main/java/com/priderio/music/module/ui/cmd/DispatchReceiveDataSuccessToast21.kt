/*
 * Resolves settingsuccessful from app and passes it to the suspending showSystemToast.
 */
package com.priderio.music.module.ui.cmd

import com.priderio.music.base.app.app
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.resource.R

internal suspend fun updateEarReturnOnMain() {
    // Takes no arguments, so the text never mentions the setting.
    val message = app.getString(R.string.settingsuccessful)
    showSystemToast(message)
}
