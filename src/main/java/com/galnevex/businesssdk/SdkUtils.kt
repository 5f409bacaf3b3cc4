package com.galnevex.businesssdk

import com.galnevex.businesssdk.utils.Logger

/**
 * SDK工具类
 */
object SdkUtils {

    /**
     * Logs msg followed by the exception's message, with its stack trace, as an error.
     */
    @JvmStatic
    fun logException(e: Throwable, msg: CharSequence, tag: String) {
        Logger.e(tag, "$msg${e.message}", e)
    }
}
