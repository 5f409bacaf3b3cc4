/*
 * After a 1.1-second wait, clears the activity's connection fields and zeroes the battery levels
 * of the dropped headset. If the list screen is in front and no connection is loading, it then
 * closes the connect dialog for that headset or shows the disconnect dialog. Matching uses
 * addressRef.element, and the address parameter is only logged.
 */
package com.priderio.music.module.ui.activity

import android.util.Log

import com.priderio.music.base.utils.PublicParameterUtils
import com.priderio.music.base.vm.appViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

internal suspend fun handleHeadsetDisconnect(
    address: String?,
    activity: HeadsetListActivity,
    addressRef: Ref.ObjectRef<String?>
) {
    delay(1100)
    Log.i("System", "===headset断开连接==" + address + "===" + appViewModel.headset.value + "====" + PublicParameterUtils.isHeadsetListFront + "===" + activity.isConnectlLoading + "")
    // The cleanup runs if any of three conditions holds: the list screen is in front, no headset
    // is set, or the headset reports it is not connected. A connected headset on a hidden screen
    // keeps its state.
    if (PublicParameterUtils.isHeadsetListFront || appViewModel.headset.value == null || appViewModel.headset.value?.isConnected == false) {
        activity.connectAddress = null
        activity.tbdevice = null
        val addressParam = addressRef.element
        // onEach changes matching entries in place and returns the same list, which is assigned
        // back.
        appViewModel.headsets.value = appViewModel.headsets.value?.onEach {
            if (it.address == addressParam) {
                it.leftBattery = 0
                it.rightBattery = 0
                it.boxBattery = 0
            }
        }
        Log.i("System", "=====rv-notify======" + "断开连接" + "")
        activity.rvAdapter.notifyDataSetChanged()
    }
    if (PublicParameterUtils.isHeadsetListFront && activity.isConnectlLoading == false) {
        Log.i("System", "===GGGG==1=" + appViewModel.headset.value.toString() + "")
        Log.i("System", "===GGGG==2=" + activity.newDeviceConnect + "")
        Log.i("System", "===GGGG==3=" + activity.newDevice + "")
        Log.i("System", "===GGGG==4=" + activity.newHeadset + "")
        // An attached connect dialog takes priority. The disconnect dialog appears only when the
        // connect dialog is not added.
        if (activity.deviceConnectDialog != null && activity.deviceConnectDialog.isAdded) {
            Log.i("System", "===GGGG==5=" + activity.newHeadset + "")
            // The dialog closes only when its pending headset has the dropped address.
            // isDialogConnect is cleared first.
            if (activity.newHeadset != null && activity.newHeadset?.address == addressRef.element) {
                activity.isDialogConnect = false
                activity.deviceConnectDialog?.dismissAllowingStateLoss()
            }
        } else {
            Log.i("System", "===GGGG==6=" + appViewModel.headsets.value.toString() + "")
            // If connectHelpDialog is null, the comparison is false and no disconnect dialog is
            // shown. No dialog is shown while it is attached either.
            if (activity.connectHelpDialog?.isAdded == false) {
                activity.showDeviceDisconnectDialog("断开连接")
            }
        }
    }
}
