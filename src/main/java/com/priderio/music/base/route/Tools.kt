/*
 * Shared route helpers: provider discovery via ServiceLoader, a placeholder toast, and one-time
 * business SDK setup.
 */
package com.priderio.music.base.route

import android.util.Log

import com.priderio.music.base.app.app
import com.priderio.music.base.app.isDev
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.config.BusinessSdkConfig

import hj.tools.android.toast

import java.util.ServiceLoader

/**
 * A new ServiceLoader is built on each call, so no lookup is kept; it returns the first provider,
 * or null.
 */
inline fun <reified T : Any> service(): T? {
    val iterator = ServiceLoader.load(T::class.java).iterator()
    return if (iterator.hasNext()) iterator.next() else null
}

fun underDev() = app.toast("~~")

fun initBusinessSDK() {
    // 检查是否已经初始化
    if (BusinessSDK.isInitialized()) {
        return
    }
    // Debug mode follows isDev(), and the callback below only logs the outcome.
    val config = BusinessSdkConfig.Builder()
        .setAppId(app.packageName)
        .setDebugMode(isDev())
        .build()
    BusinessSDK.init(app, config) { success ->
        if (success) {
            Log.d("BusinessSDK", "BusinessSDK初始化成功")
        } else {
            Log.e("BusinessSDK", "BusinessSDK初始化失败")
        }
    }
}
