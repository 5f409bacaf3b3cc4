package com.priderio.music.module.ui.activity

import com.priderio.music.module.ui.cmd.isForeground
import kotlinx.coroutines.delay

/**
 * After 1 s, updates only if tbdevice exists, loading is still set and isForeground is true.
 */
internal suspend fun connectSuccessUpdate(headsetListActivity: HeadsetListActivity) {
    delay(1000)
    if (headsetListActivity.tbdevice != null && headsetListActivity.isConnectlLoading == true && isForeground) {
        headsetListActivity.updateData(
            headsetListActivity.connectAddress,
            "连接成功回调1"
        )
    }
}
