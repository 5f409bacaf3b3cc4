/*
 * Shows short Snackbar messages attached to an Activity's content view. The content view must
 * exist, or the !! check throws.
 */
package com.priderio.music.module.ble.tools

import android.app.Activity
import android.util.Log
import com.google.android.material.snackbar.Snackbar

/**
 * Activity样式的Snackbar消息
 */

fun Activity.showSnackbarShort(text: CharSequence) {
    // Only this text overload logs the message as a warning. The resource-id overload below shows
    // the Snackbar without logging.
    Log.w("ShowSnack", text.toString())
    Snackbar.make(
        this.findViewById<android.view.View>(android.R.id.content)!!,
        text,
        Snackbar.LENGTH_SHORT
    ).show()
}

fun Activity.showSnackbarShort(resId: Int) {
    Snackbar.make(
        this.findViewById<android.view.View>(android.R.id.content)!!,
        resId,
        Snackbar.LENGTH_SHORT
    ).show()
}
