/*
 * Provider contract found by service(); routeProductTutorialActivity calls it with a Context.
 */
package com.priderio.music.base.route

import android.content.Context

/**
 * 产品教程
 */
interface IModuleTutorialRoute {

    fun toProductTutorialActivity(context: Context)
}
