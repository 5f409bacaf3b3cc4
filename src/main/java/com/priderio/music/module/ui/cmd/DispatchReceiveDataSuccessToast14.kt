/*
 * Looks up settingsuccessful from app resources and shows it through the suspending
 * showSystemToast.
 */
package com.priderio.music.module.ui.cmd

import com.priderio.music.base.app.app
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.resource.R

internal suspend fun updateMaxSoundLimitOnMain() {
    // The text does not depend on the limit value.
    val message = app.getString(R.string.settingsuccessful)
    showSystemToast(message)
}
