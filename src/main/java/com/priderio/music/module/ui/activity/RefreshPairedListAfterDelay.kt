/*
 * After a one-second wait, refreshes the activity's list using connectAddress as it stands at that
 * moment.
 */
package com.priderio.music.module.ui.activity

import kotlinx.coroutines.delay

suspend fun refreshPairedListAfterDelay(activity: HeadsetListActivity) {
    delay(1000L)
    activity.refreshDeviceList(activity.connectAddress,"已配对1")

}
