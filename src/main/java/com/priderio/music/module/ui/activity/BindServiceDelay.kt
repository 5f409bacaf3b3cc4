/*
 * Refreshes the device list for the current headset's address, then after one second binds the
 * activity's service to that address.
 */
package com.priderio.music.module.ui.activity

import android.util.Log
import com.priderio.music.base.vm.appViewModel
import kotlinx.coroutines.delay

internal suspend fun bindServiceDelay(headsetListActivity: HeadsetListActivity) {
    Log.i("System","====bindService===2===")
    headsetListActivity.refreshDeviceList(
        appViewModel.headset.value?.address,
        "连接成功回调"
    )

    delay(1000)
    Log.i("System","====bindService===3===")
    // The address is read again here, so it reflects any change made during the delay.
    headsetListActivity.bindService(
        appViewModel.headset.value?.address,
        "连接成功回调"
    )
    Log.i("System","====bindService===3=1==")
}
