/*
 * Lambda that takes an address, which it only logs, and sets left, right and box battery to 0 on
 * the current headset and on each connected headset in the list, then posts both LiveData values
 * again.
 */
package com.priderio.music.module.ui.activity

import android.util.Log
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.MyApplication

val AbnormalConnectionLogger: (String) -> Unit = { address: String ->
    Log.i("System", "=====rv-notify======Abnormal_connection====2==" + address + "==" + appViewModel.headsets.value)
    if (appViewModel.headset?.value?.isConnected != null) {
        appViewModel.headset?.value?.leftBattery = 0
        appViewModel.headset?.value?.rightBattery = 0
        appViewModel.headset?.value?.boxBattery = 0
    }
    appViewModel.headset?.postValue(appViewModel.headset.value)

    appViewModel.headsets.value?.forEach {
        Log.i("System", "===bbb====3=" +  MyApplication.conectedAddress + "===" + it.address + "===" + (MyApplication.conectedAddress == it.address))
        if (it.isConnected) {
            it.leftBattery = 0
            it.rightBattery = 0
            it.boxBattery = 0
        }

    }
    appViewModel.headsets.postValue(appViewModel.headsets.value)
    Log.i("System", "=====rv-notify======Abnormal_connection====" +  address + "==" + appViewModel.headset.value)
}
