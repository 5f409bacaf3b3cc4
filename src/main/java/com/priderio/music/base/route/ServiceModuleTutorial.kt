/*
 * Opens the tutorial through a discovered provider; without one, nothing happens and no toast is
 * shown.
 */
package com.priderio.music.base.route

import android.content.Context

/**
 * 产品教程
 */
fun routeProductTutorialActivity(context: Context) {
    service<IModuleTutorialRoute>()?.toProductTutorialActivity(context)
}
