/*
 * Converts a hex string into bytes, one byte per two characters.
 */
package com.priderio.music.module.ble.tools

/**
 * @Description 字节工具
 */

/**
 * 转换为字节流
 */
fun Hex2Bytes(hexString: String): ByteArray {
    val bytes = hexString.toByteArray() //分割为字节数组,以两个字节为单位
    val size: Int = bytes.size / 2
    val result = ByteArray(size)
    var i = 0
    while (i < bytes.size) {
        val item = String(bytes, i, 2)
        // Each pair of characters is read as base 16, so "0AFF" gives 10 and -1. A string of odd
        // length or one with non-hex characters throws.
        result[i / 2] = item.toInt(16).toByte()
        i += 2
    }
    return result
}
