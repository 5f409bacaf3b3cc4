/*
 * Waits one second, then refreshes the activity's device list for its connectAddress.
 */
package com.priderio.music.module.ui.activity

import kotlinx.coroutines.delay

internal suspend fun dialogConnectRefresh(headsetListActivity: HeadsetListActivity) {
    delay(1000)
    headsetListActivity.refreshDeviceList(
        headsetListActivity.connectAddress,
        "弹出连接框"
    )
}
