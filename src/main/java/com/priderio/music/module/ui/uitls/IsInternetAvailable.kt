/*
 * Reports whether the active network is connected; a missing manager or no active network yields
 * false through the null-safe chain.
 */
package com.priderio.music.module.ui.uitls

import android.content.Context
import android.net.ConnectivityManager

/**
 * True when the active network is connected.
 */
@Suppress("DEPRECATION")
fun isInternetAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return manager?.activeNetworkInfo?.isConnected == true
}
