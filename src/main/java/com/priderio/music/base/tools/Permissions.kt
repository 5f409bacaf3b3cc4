/*
 * Checks runtime permissions for Bluetooth and overlays. The Bluetooth lists give the permission
 * names to request. canDrawOverlaysCompat picks its check by ROM: on the matched ROM it reads the
 * vendor permission providers through the ContentResolver, and on all others it uses the platform
 * overlay check. The vendor path tries one provider, then falls back to a second. A mode of 0
 * counts as granted.
 */
package com.priderio.music.base.tools

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.provider.Settings
import androidx.annotation.RequiresApi
import hj.tools.android.isRomOf

/**
 * Below Android 12 (API 31) this list stays empty, so there is nothing extra to request there.
 */
val bluetoothPermissions: List<String> = mutableListOf<String>().apply {
    if (VERSION.SDK_INT >= VERSION_CODES.S) {
        this.addAll(arrayOf(
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN))
    }
}

/**
 * Both location permissions are always included, whatever the SDK level.
 */
val bluetoothFindPermissions = mutableListOf<String>().apply {
    this.addAll(arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION))
}

fun Context.canDrawOverlaysCompat(): Boolean {
    // The matched ROM is answered only from its own providers, and Settings.canDrawOverlays is not
    // consulted there. Any mode other than 0 means no overlay permission.
    return if (isRomOf("vivo")) {
        vivoCanDrawOverlays() == 0
    } else {
        Settings.canDrawOverlays(this)
    }
}

@SuppressLint("Recycle")
@RequiresApi(VERSION_CODES.JELLY_BEAN_MR1)
private fun Context.vivoCanDrawOverlays(): Int {
    // Returns the provider's mode for this package. If the first provider returns a null cursor or
    // has no row for the package, the result comes from vivoCanDrawOverlays2 instead.
    var currentMode = -1
    var result = 0
    val uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp")
    val selection = "pkgname = ?"
    val selectionArgs = arrayOf(this.packageName)
    result = this.contentResolver.query(uri, null, selection, selectionArgs, null).let { cursor ->
        if (cursor == null) {
            vivoCanDrawOverlays2()
        } else {
            cursor.columnNames
            if (cursor.moveToFirst()) {
                currentMode = cursor.getInt(cursor.getColumnIndex("currentlmode"))
                cursor.close()
                // A row was found, so its stored mode is returned as is, with no fallback.
                currentMode
            } else {
                cursor.close()
                vivoCanDrawOverlays2()
            }
        }
    }
    return result
}

private fun Context.vivoCanDrawOverlays2(): Int {
    // Starts at 1 so that a null cursor or a missing row counts as not granted in
    // canDrawOverlaysCompat.
    var currentMode = 1
    val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps")
    val selection = "pkgname = ?"
    val selectionArgs = arrayOf(this.packageName)
    val cursor = this.contentResolver.query(uri, null, selection, selectionArgs, null)
    if (cursor != null) {
        if (cursor.moveToFirst()) {
            currentMode = cursor.getInt(cursor.getColumnIndex("currentmode"))
            cursor.close()
        } else {
            cursor.close()
        }
    }
    return currentMode
}
