/*
 * Looks for curDevice in the app's headset list and compares that headset's isConnected flag with
 * the Bluetooth link state. When the two disagree, or both say disconnected, it starts a reconnect
 * through the activity, limited by activity.devtime. The activity's tbdevice, connectAddress and
 * isConnectlLoading fields are set before the adapter redraws the list, so the order of these
 * steps matters.
 */
package com.priderio.music.module.ui.activity

import android.util.Log
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.cmd.curDevice

fun checkDeviceConnected(activity: HeadsetListActivity) {
    var isFound = false // 标记是否找到了匹配的 headset.address
    Log.i("System","====2=判断蓝牙是否连接===2=="+appViewModel.headsets.value)
    appViewModel.headsets.value?.forEach { headset ->
        if (headset.address == curDevice?.address) { // 如果找到匹配的 headset.address
            isFound = true // 标记已找到
            Log.i("System","=====677777777==3====="+curDevice?.address+"=="+MyApplication.bt.isconnected()+"=="+headset)
            // This is the case where the headset is marked disconnected but the link reports
            // connected. A reconnect runs at most once per 500 ms: with devtime 1000 and now 1400,
            // elapsed is 400 and nothing happens.
            if (!headset.isConnected&&MyApplication.bt.isconnected()&&curDevice?.address == headset.address) {
                var elapsed=(System.currentTimeMillis() - activity.devtime)
                Log.i("System","=====rv-notify======判断蓝牙是否连接1--已连接:"+elapsed)
                if (elapsed >500) {
                    activity.tbdevice = curDevice
                    activity.connectAddress = activity.tbdevice?.address
                    activity.isConnectlLoading = true
                    activity.connetAddress(curDevice?.address,activity,"isDeviceConnected-1-1")
                    activity.rvAdapter.notifyDataSetChanged()
                    // Resetting devtime starts the next waiting window from this attempt.
                    activity.devtime = System.currentTimeMillis()
                }
            } else if (headset.isConnected &&MyApplication.bt.isconnected()) {
                Log.i("System","=====rv-notify======判断蓝牙是否连接1=1-=")
                activity.rvAdapter.notifyDataSetChanged()
            } else {
                var elapsed=(System.currentTimeMillis() - activity.devtime)
                Log.i("System","=====rv-notify======判断蓝牙是否连接1:"+elapsed)
                if (elapsed >100) {
                    activity.tbdevice = curDevice
                    activity.connectAddress = activity.tbdevice?.address
                    activity.isConnectlLoading = true
                    activity.rvAdapter.notifyDataSetChanged()
                    activity.connetAddress(curDevice?.address,activity,"isDeviceConnected-1")
                    activity.devtime = System.currentTimeMillis()
                }
            }
            Log.i("System","=====677777777======="+activity.isConnectlLoading+"===="+curDevice)
            // This check runs for every matching headset, so a reconnect started on an earlier
            // call keeps tbdevice on curDevice and the list is redrawn.
            if (activity.isConnectlLoading == true) {
                activity.tbdevice = curDevice
                Log.i("System","=====rv-notify======判断蓝牙是否连接2")
                activity.rvAdapter.notifyDataSetChanged()
            }
        }
    }

    if (!isFound)  { // 如果循环结束后还没找到，则执行默认操作
        Log.i("System","====2=判断蓝牙是否连接===4======"+curDevice)
    }
}
