/*
 * Shows the device connect dialog at once when localList is non-null and empty, and otherwise
 * after a one second delay.
 */
package com.priderio.music.module.ui.activity

import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun refreshDeviceListDelay(
    localList: Ref.ObjectRef<List<String>?>,
    headsetListActivity: HeadsetListActivity
) {
    try {
        if (localList.element != null && localList.element!!.size == 0) {
            headsetListActivity.showDeviceConnectDialog()
            return
        }
        // If the delay throws, as it does on coroutine cancellation, the function returns without
        // showing the dialog.
        delay(1000)
    } catch (e: Exception) {
        return
    }
    try {
        Log.i("System", "==localList===" + localList.element.toString())
        headsetListActivity.showDeviceConnectDialog()
    } catch (ignored: Exception) {
    }
}
