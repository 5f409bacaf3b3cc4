/*
 * Stateless helpers that build random digit or alphanumeric strings, read the device Android ID,
 * strip colons, turn a map into JSON with Gson, and test the default locale's country. Each string
 * helper returns an empty string instead of throwing when its input is invalid, null or empty, or
 * when the underlying call fails.
 */
package com.priderio.music.module.ui.activity.utils

import android.content.Context
import android.provider.Settings
import com.google.gson.Gson
import java.security.SecureRandom
import java.util.Locale
import java.util.Random
import kotlin.jvm.JvmStatic

object HeadsetUtils {
    @JvmStatic
    fun getRandomNumber(length: Int = 6): String {
        // A length below 1 gives an empty string. Each digit 0–9 is drawn from java.util.Random,
        // not SecureRandom, and leading zeros are kept. For example, the default length of 6 can
        // give "048213".
        if (length < 1) return ""
        var result: String = ""
        val random = Random()
        val builder = StringBuilder()
        for (i in 0 until length) {
            builder.append(random.nextInt(10))
        }
        result = builder.toString()
        return result
    }
    /**
     * 生成指定长度的UUID字符串，仅包含大小写字母和数字
     *
     * @param length 生成的字符串长度，必须大于0
     * @return 生成的UUID字符串
     */
    @JvmStatic
    fun getUUID( length: Int): String {
        // 参数校验
        if (length <= 0) {
            return ""
        }

        // 定义字符池：a-z, A-Z, 0-9
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = SecureRandom() // 使用更安全的随机数生成器
        val sb = StringBuilder(length)

        // 从字符池中随机选取字符
        for (i in 0 until length) {
            // The pool holds 62 characters, so nextInt(62) picks an index from 0 to 61 with equal
            // chance for each.
            sb.append(chars[random.nextInt(chars.length)])
        }

        return sb.toString()
    }

    /**
     * 获取设备的 Android ID
     *
     * @param context Android 上下文，用于访问系统设置
     * @return 返回获取到的 Android ID，若获取失败则返回空字符串
     */
    @JvmStatic
    fun getAndroidId(context: Context): String {
        var result: String = ""
        try {
            // A null from the settings provider becomes an empty string. Any exception is
            // swallowed, so the result stays empty.
            result = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (_: Exception) {
        }
        return result
    }

    /**
     * 去除字符串中的所有冒号（":"）字符
     *
     * @return 返回去除冒号后的新字符串，若原字符串为 null，则返回空字符串
     */
    @JvmStatic
    fun removeColons(inputStr:String?) :String{
        if (inputStr != null) {
            // For example, "AA:BB:CC" becomes "AABBCC".
            return inputStr.replace(":", ""); // 移除所有冒号
        }
        return ""
    }

    @JvmStatic
    fun convertMapToJsonCompact(tickDic: Map<String, Any>): String {
        // An empty map gives an empty string rather than "{}".
        if (tickDic.isEmpty()) return ""
        return try {
            // 使用 Gson 将 Map 转换为 JSON 字符串
            Gson().toJson(tickDic)
        } catch (_: Exception) {
            ""
        }
    }

    @JvmStatic
    fun isSimplifiedChinese(): Boolean {
        // Only the country is compared, not the language. So zh_TW gives false and en_CN gives
        // true.
        return "CN" == Locale.getDefault().country
    }

}
