package com.priderio.music.base.route

import android.content.Context

/**
 * OTA
 */
fun routeOtaUpgradeActivity(context: Context) = service<ISdkOtaRoute>()?.toOtaUpgradeActivity(context) ?: underDev()
