/*
 * Static helpers that compare the running platform's SDK level with Android 10, 11 and 12, and
 * check whether the Bluetooth scan and connect runtime permissions are held.
 */
package com.priderio.music.sdk.ota.bluetrum.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /**
     * 判断是否是Android 11 (R)或以上
     */
    public static boolean isAndroidROrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * 是否是Android 10 (Q)或以上
     */
    public static boolean isAndroidQOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 是否是Android 12 (S)或以上
     */
    public static boolean isAndroidSOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * 蓝牙扫描权限是否授予，这里主要满足Android 12 (S)或以上扫描权限
     */
    public static boolean isBluetoothScanAndConnectPermissionsGranted(Context context) {
        // Below Android 12 the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime permissions do not
        // exist, so the check reports them as granted without asking the system.
        if (!isAndroidSOrAbove()) {
            return true;
        }

        // Both permissions must be granted, and because && short-circuits, CONNECT is queried only
        // when SCAN is already granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_GRANTED;
    }
}
