/*
 * Holds two app-wide flags and a Context extension that starts BackgroundService, choosing the
 * start call by platform version.
 */
package com.priderio.music.module.ui.helper

import android.content.Context
import android.content.Intent
import android.os.Build

import com.priderio.music.module.ui.service.BackgroundService

var isOta = false
var isCanBackHome = true

fun Context.startBackgroundService() {
    //启动后台服务
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        this.startForegroundService(Intent(this, BackgroundService::class.java))
    } else {
        this.startService(Intent(this, BackgroundService::class.java))
    }
}
