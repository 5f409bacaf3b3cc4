/*
 * Builds the upload payload from a FormattedData. encode takes the UTF-8 byte size of globalJson.
 * compress then writes a two-byte little-endian length, the globalJson bytes and the eventData
 * bytes into one GZIP stream. xorEncrypt masks the finished GZIP output with a repeating fixed
 * key. The length prefix marks where the JSON part ends inside the decompressed stream.
 */
package com.galnevex.businesssdk.trace.uploader.encoder

import com.galnevex.businesssdk.trace.uploader.formatter.FormattedData
import java.io.ByteArrayOutputStream
import java.nio.ByteOrder
import java.util.zip.GZIPOutputStream
import kotlin.experimental.xor

/**
 * 数据编码器
 * 负责将格式化后的数据编码为二进制格式：
 * 1. LittleEndian编码的长度信息
 * 2. GZIP压缩的JSON数据
 * 3. 异或加密
 */
class DataEncoder {

    private companion object {
        // 内部加密密钥
        @Deprecated("Deprecated")
        private val ENCRYPTION_KEY = "ENCRYPTION_KEY_PLACEHOLDER".toByteArray(Charsets.UTF_8)
    }

    /**
     * 压缩数据
     * @param globalJson 全局JSON字符串
     * @param globalLength global_json的字节长度
     * @param eventData event_data字符串
     * @return 压缩后的字节数组
     */
    private fun compress(globalJson: String, globalLength: Short, eventData: ByteArray): ByteArray {
        val outputStream = ByteArrayOutputStream()
        try {
            // use closes the GZIP stream when the block ends, which writes its trailer, so
            // outputStream is read only after the compressed data is complete.
            GZIPOutputStream(outputStream).use { gzip ->
                // 写入LittleEndian编码的长度
                gzip.write(getLengthAsLittleEndian(globalLength))
                gzip.flush()

                // 写入JSON数据
                gzip.write(globalJson.toByteArray(Charsets.UTF_8))
                gzip.flush()

                // 写入其他数据
                gzip.write(eventData)
                gzip.flush()
            }
        } catch (e: Exception) {
            // Any failure, checked or not, reaches callers as one unchecked RuntimeException, with
            // the cause kept.
            throw RuntimeException("数据压缩失败", e)
        }
        return outputStream.toByteArray()
    }

    /**
     * 将长度转换为LittleEndian格式的字节数组
     */
    private fun getLengthAsLittleEndian(length: Short): ByteArray {
        // For length 300 (0x012C), lo is 0x2C and hi is 0x01, so the prefix is the bytes 2C 01,
        // low byte first.
        val lo = (length.toInt() and 0xFF).toByte()
        val hi = ((length.toInt() shr 8) and 0xFF).toByte()
        val result = byteArrayOf(lo, hi)

        // 如果是大端机,需要反转字节顺序，确保LittleEndian格式
        return if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
            byteArrayOf(result[1], result[0])
        } else {
            result
        }
    }

    /**
     * 异或加密
     * @param data 需要加密的数据
     * @return 加密后的数据
     */
    private fun xorEncrypt(data: ByteArray): ByteArray {
        val result = ByteArray(data.size)
        for (i in data.indices) {
            // Key byte i % key size is used, so the key repeats over long input, and XOR-ing the
            // result again with the same key gives back the input.
            result[i] = data[i] xor ENCRYPTION_KEY[i % ENCRYPTION_KEY.size]
        }
        return result
    }

    /**
     * 编码数据
     * @param data 格式化后的数据
     * @return 编码后的字节数组
     */
    fun encode(data: FormattedData): ByteArray {
        // 计算global_json的字节长度
        val globalLength = data.globalJson.toByteArray(Charsets.UTF_8).size.toShort()

        // event_data 保持原始字节，不做二次编码
        val eventDataBytes = data.eventData.toByteArray(Charsets.UTF_8)

        // 压缩数据
        val compressed = compress(data.globalJson, globalLength, eventDataBytes)

        // 加密数据
        return xorEncrypt(compressed)
    }
}
