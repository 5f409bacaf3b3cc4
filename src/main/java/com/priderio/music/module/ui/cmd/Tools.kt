/*
 * Provides a logging helper under one fixed tag and byte lookups that return a fallback instead of
 * throwing.
 */
package com.priderio.music.module.ui.cmd

import com.priderio.music.base.tools.logI
import com.priderio.music.base.tools.toHexString

private val logAble = true
private val logTag = "Cmd"


/**
 * 打印
 */
fun log(msg: String) {
    // Every message goes out under the tag "Cmd".
    logI(logTag, msg)
}

/**
 * 获取指定索引
 */
fun List<Byte>?.index(index: Int, default: Byte = 0) = this?.getOrNull(index) ?: default

/**
 * 获取指定索引转为十六进制
 */
fun ByteArray?.indexToHex(index: Int): String {
    // A null array or an out-of-range index yields an empty string.
    return this?.getOrNull(index)?.toHexString() ?: ""
}
