/*
 * Thin wrappers over android.util.Log, each passing the caller's tag and message straight through;
 * SdkUtils and BusinessSDK log through them.
 */
package com.galnevex.businesssdk.utils

import android.util.Log

/**
 * SDK日志
 */
object Logger {

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String, tr: Throwable) {
        Log.d(tag, msg, tr)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable) {
        Log.e(tag, msg, tr)
    }
}
