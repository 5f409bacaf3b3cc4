/*
 * Passes the caller's failure text unchanged to the suspending showSystemToast.
 */
package com.priderio.music.module.ui.cmd

import com.priderio.music.base.tools.showSystemToast

internal suspend fun showFailureMessage(failureMessage: String) {
    showSystemToast(failureMessage)
}
