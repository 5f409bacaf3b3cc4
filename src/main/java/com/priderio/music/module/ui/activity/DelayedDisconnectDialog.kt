/*
 * Suspends for 100 ms, then shows the activity's device-disconnect dialog.
 */
package com.priderio.music.module.ui.activity

import kotlinx.coroutines.delay

internal suspend fun HeadsetListActivity.showDeviceDisconnectDialogAfterDelay() {
    delay(100)
    this.showDeviceDisconnectDialog("NeedRefresh")
}
