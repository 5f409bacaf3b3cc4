/*
 * Goes through every network the connectivity manager lists, printing each one's index, state and
 * type name, and stops at the first that is connected.
 */
package com.priderio.music.module.ui.uitls

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * True when any network reports CONNECTED.
 */
fun checkNetworkAvailable(context: Context): Boolean {
    // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
    val connectivityManager = context.applicationContext // 获取应用上下文
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // 获取网络连接管理的对象
    val infos: Array<NetworkInfo> = connectivityManager.allNetworkInfo
    if (infos.size > 0) {
        for (i in infos.indices) {
            println(i.toString() + "状态" + infos[i].state)
            println(i.toString() + "类型" + infos[i].typeName)
            // State is an enum, so the identity check matches equals.
            if (infos[i].state === NetworkInfo.State.CONNECTED) {
                return true
            }
        }
    }
    // Reached when the array is empty or no network is connected.
    return false
}
