package com.priderio.music.base.route

import android.content.Context

/**
 * 收音模式
 */
fun routeListeningModesActivity(context: Context) = service<IModuleModeRoute>()?.toListeningModesActivity(context) ?: underDev()
