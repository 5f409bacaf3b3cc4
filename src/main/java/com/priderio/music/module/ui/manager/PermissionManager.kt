/*
 * Works out which Bluetooth runtime permissions to ask for from the device's API level, checks
 * them against the activity and requests them through PermissionX. A cached granted flag is
 * written only by the request callback and by the setter. checkBluetoothPermissions reads the live
 * system state and never updates that flag.
 */
package com.priderio.music.module.ui.manager

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * 权限管理器，用于处理蓝牙权限检查与申请
 */
class PermissionManager(private val activity: FragmentActivity) {

    // 蓝牙所需权限数组
    private val bluetoothPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // On API 31 and above, scanning for devices and connecting to them are separate runtime
        // permissions.
        arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    } else {
        // Older releases use the legacy Bluetooth permissions, plus fine location for device
        // discovery.
        arrayOf(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }
    
    // 标记蓝牙权限是否已获取
    private var isPermissionBluetooth = false
    
    /**
     * 检查所有必要的蓝牙权限是否已获取
     * @return 是否已获取所有权限
     */
    fun checkBluetoothPermissions(): Boolean {
        // Returns true only when every listed permission is granted, so one missing permission
        // makes it false.
        return bluetoothPermissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }
    
    /**
     * 申请蓝牙权限
     * @param onGranted 权限授予回调
     * @param onDenied 权限拒绝回调
     */
    fun requestBluetoothPermissions(onGranted: () -> Unit, onDenied: () -> Unit) {
        PermissionX.init(activity)
            .permissions(bluetoothPermissions.toList())
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // The flag records the result of the last request. It starts false even when
                    // the permissions were granted in an earlier session.
                    isPermissionBluetooth = true
                    onGranted()
                } else {
                    isPermissionBluetooth = false
                    onDenied()
                }
            }
    }
    
    /**
     * 获取蓝牙权限是否已授予的状态
     * @return 是否已获取蓝牙权限
     */
    fun isBluetoothPermissionGranted(): Boolean {
        return isPermissionBluetooth
    }
    
    /**
     * 手动设置蓝牙权限状态
     * @param granted 权限是否已授予
     */
    fun setBluetoothPermissionGranted(granted: Boolean) {
        isPermissionBluetooth = granted
    }
}
