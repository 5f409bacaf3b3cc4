/*
 * Applies one device status code for one Bluetooth address to HeadsetListActivity and the shared
 * appViewModel, then redraws the headset list. The code and address arrive in Ref holders and are
 * read only through their element fields. Codes 1, 2 or 23, 12 and 24 each have a branch, and any
 * other code changes nothing. The activity's connectAddress, tbdevice and isConnectlLoading fields
 * and the global curDevice are the state that these branches write.
 */
package com.priderio.music.module.ui.activity

import android.util.Log

import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.activity.utils.ControlUtils
import com.priderio.music.module.ui.cmd.curDevice
import com.priderio.music.module.ui.cmd.isForeground

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

internal suspend fun handleDeviceStatus(
    activity: HeadsetListActivity,
    status: Ref.IntRef,
    deviceAddress: Ref.ObjectRef<String?>
) {
    if (status.element == 1) {
        Log.i("System", "====DEVICE_STATUS 刷新===ccc===:" + appViewModel.headsets.value.toString() + "")
        // A null headsets list skips this loop. Only entries whose address equals deviceAddress
        // are marked. The adapter is notified once for each matching entry, so duplicate addresses
        // cause repeated redraws.
        appViewModel.headsets.value?.forEach {
            when (it.address) {
                deviceAddress.element -> {
                    activity.connectAddress = deviceAddress.element
                    // The loading flag is raised only while the app is in the foreground. A
                    // background event updates connectAddress but leaves the flag unchanged.
                    if (isForeground) {
                        activity.isConnectlLoading = true
                    }
                    Log.i("System", "=====rv-notify======蓝牙正在连接")
                    activity.rvAdapter.notifyDataSetChanged()
                }
                else -> Unit
            }
        }
    } else if (status.element == 2 || status.element == 23) {
        // The ACL-connected device is adopted only when the activity has no connect address yet or
        // holds a different one. A repeat event for the same address skips this block.
        if (activity.connectAddress.isNullOrEmpty() || activity.connectAddress != deviceAddress.element) {
            Log.i("System", "===ssss======" + ControlUtils.ACL_CONNECTED_DEVICE + "====" + curDevice)
            if (ControlUtils.ACL_CONNECTED_DEVICE != null) {
                // The device name must contain the literal checked here. Any other ACL device
                // leaves connectAddress, tbdevice and curDevice unchanged.
                if ((ControlUtils.ACL_CONNECTED_DEVICE.name).toString().contains("1MORE")) {
                    activity.connectAddress = deviceAddress.element
                    activity.tbdevice = ControlUtils.ACL_CONNECTED_DEVICE
                    curDevice = activity.tbdevice
                }
            }
        }
        // The list refresh runs even when the device above was not adopted.
        activity.refreshDeviceList(deviceAddress.element, "DEVICE_STATUS 已连接")
        // 当前应用在后台
        if (!isForeground) {
            // The service is bound with the view model's current headset address, not
            // deviceAddress, so that address may be null here.
            activity.bindService(appViewModel.headset.value?.address, "连接成功" + "DEVICE_STATUS 刷新")
        }
    } else if (status.element == 12) {
        delay(1000)
        Log.i("System", "===蓝牙已经打开====" + activity.tbdevice + "==" + appViewModel.headset.value + "")
        if (activity.tbdevice == null) {
        }
    } else if (status.element == 24) {
        Log.i("System", "===ACL断开=====" + appViewModel.headset.value + "")
        // The headset is cleared only when it is the one whose address came in. It is set to null
        // before disconnectHeadset is called.
        if (appViewModel.headset.value?.address == deviceAddress.element) {
            appViewModel.headset.value = null
            appViewModel.disconnectHeadset(deviceAddress.element, "DEVICE_STATUS 刷新==ACL断开")
            Log.i("System", "=====rv-notify======" + "DEVICE_STATUS 刷新==ACL断开" + "")
            ControlUtils.isToHeadsetActivity = false
            activity.rvAdapter.notifyDataSetChanged()
        }
        // A pairing window is dismissed only when the bound service holds the same address. A null
        // service skips this step.
        if (activity.mService?.serviceAddress == deviceAddress.element) {
            activity.mService?.dismissPairingWindowDialog(deviceAddress.element.orEmpty())
        }
        Log.i("System", "=====deviceConnectDialog=====" + activity.deviceConnectDialog.isAdded + "")
        // This dismissal runs for any address under code 24. The isAdded check avoids dismissing a
        // dialog that is not attached.
        if (activity.deviceConnectDialog.isAdded) {
            activity.deviceConnectDialog?.dismissAllowingStateLoss()
        }
    }
}
