/*
 * Gets the device an A2DP proxy reports as active and stores it in a shared reference holder that
 * the caller reads later. When the proxy is A2DP, its getActiveDevice method is found by
 * reflection and invoked on the proxy. Any failure is logged together with the activity's
 * Bluetooth-enabled state and leaves the holder unchanged.
 */
package com.priderio.music.module.ui.activity

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.util.Log
import hj.tools.gosn.toJson
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref

/**
 *  获取已连接的
 */
class ConnectedAddressServiceListener(
    private val mBluetoothDevice: Ref.ObjectRef<BluetoothDevice?>,
    private val activity: HeadsetListActivity
) :
    BluetoothProfile.ServiceListener {
    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        // 如果要获取已连接设备 确保蓝牙模块已经开启
        if (proxy is BluetoothA2dp) {
            try {
                val clzBA2DP = Class.forName("android.bluetooth.BluetoothA2dp")
                Log.i("System", "====1=已连接的设备=====0:" + clzBA2DP)
                val mth: Method = clzBA2DP.getMethod("getActiveDevice")
                Log.i(
                    "System",
                    "====1=已连接的设备=====1:" + mth + "===" + mth.toJson() + "===" + proxy + "===" + proxy.toJson()
                )
                // The non-null cast throws when the call returns null, so a missing active device
                // also ends in the catch below.
                mBluetoothDevice.element =
                    mth.invoke(proxy) as BluetoothDevice
                Log.i(
                    "System",
                    "====1=已连接的设备=====2:" + mBluetoothDevice.element.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i(
                    "System",
                    "====1=已连接的设备=====1:" + activity.bt?.isBluetoothEnabled + "===" + e
                )
            }
        }
    }

    override fun onServiceDisconnected(profile: Int) {

    }

}
