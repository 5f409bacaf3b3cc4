/*
 * Provider contract found by service(); routeListeningModesActivity calls it with a Context.
 */
package com.priderio.music.base.route

import android.content.Context

/**
 * 收音模式
 */
interface IModuleModeRoute {

    fun toListeningModesActivity(context: Context)
}
