/*
 * Provider contract found by service(); routeOtaUpgradeActivity calls it, or shows a toast when no
 * provider exists.
 */
package com.priderio.music.base.route

import android.content.Context

/**
 * OTA
 */
interface ISdkOtaRoute {

    fun toOtaUpgradeActivity(context: Context)
}
