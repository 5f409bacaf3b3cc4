package com.galnevex.businesssdk

/**
 * 日志消息构建
 */
object MessageBuilder {

    /**
     * A StringBuilder that starts with msg, for callers to append to.
     */
    @JvmStatic
    fun buildMsg(msg: String): StringBuilder = StringBuilder(msg)
}
