/*
 * Runs as a suspended step once battery info arrives. It waits 200 ms and acts only while the
 * Bluetooth link reports connected. Results go into the shared view-model state, and the list and
 * adapter are updated only when the list screen is in front.
 */
package com.priderio.music.module.ui.activity

import android.util.Log
import com.priderio.music.base.utils.PublicParameterUtils
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.cmd.BinauralInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Copies battery levels from binauralInfo into the current headset and, when the list screen is in front,
 * into the matching list entry.
 */
internal suspend fun headsetBatteryUpdate(
    deviceStatus: Ref.IntRef,
    headsetListActivity: HeadsetListActivity,
    binauralInfo: BinauralInfo
) {
    delay(200)
    Log.i("System", "===bt.isconnected===" + MyApplication.bt.isconnected())

    if (MyApplication.bt.isconnected()) {
        // apply changes the existing headset object in place and posts that same object, so a null
        // headset posts null.
        appViewModel.headset.postValue(appViewModel.headset.value?.apply {
            leftBattery = binauralInfo.leftBattery
            rightBattery = binauralInfo.rightBattery
            boxBattery = binauralInfo.boxBattery
        })

        //耳机列表页获取电量后，通知刷新列表
        if (PublicParameterUtils.isHeadsetListFront == true) {
            // The list is touched only when deviceStatus holds 2 or 23; any other value leaves the
            // list and the loading flag unchanged.
            if (deviceStatus.element == 2 || deviceStatus.element == 23) {


                // Entries are changed in place; because also is not a safe call, a null headsets
                // value still leads to postValue(null).
                appViewModel.headsets.value?.apply {
                    forEach {
                        Log.i(
                            "System",
                            "===bbb====1=" + (MyApplication.conectedAddress) + "===" + it.address + "===" + (MyApplication.conectedAddress == it.address) + "====" + appViewModel.headset.value?.address
                        )
                        // Matching uses the global connected address, not the current headset's.
                        // Other entries still flagged connected have their battery levels reset to
                        // zero.
                        if (MyApplication.conectedAddress == it.address) {
                            it.leftBattery = binauralInfo.leftBattery
                            it.rightBattery = binauralInfo.rightBattery
                            it.boxBattery = binauralInfo.boxBattery
                        } else {
                            if (it.isConnected) {
                                it.leftBattery = 0
                                it.rightBattery = 0
                                it.boxBattery = 0
                            }
                        }
                    }
                }.also { appViewModel.headsets.postValue(it) }

                // Clearing this flag stops connectSuccessUpdate from running its delayed update.
                headsetListActivity.isConnectlLoading = false

                Log.i("System", "=====rv-notify======" + appViewModel.headsets.value.toString())
                Log.i("System", "=====rv-notify======获取到电量")

                // The adapter is notified right away, while postValue hands the list to observers
                // later on the main thread.
                headsetListActivity.rvAdapter.notifyDataSetChanged()
            }
        }
    }
}
