/*
 * Holds the settings a trace reporter needs: app, device and user identity, network endpoints with
 * an optional HTTP client, feature switches, and upload limits. Every field has a default, so
 * callers can construct it directly with named arguments or use the nested Builder, whose build
 * copies each builder field into the constructor. build never calls validate, and validate checks
 * only some fields, so a caller that needs a checked configuration must call validate itself.
 */
package com.galnevex.businesssdk.trace.config

import android.os.Build
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.utils.DeviceUtils
import okhttp3.OkHttpClient

/**
 * Default arguments such as appPackage, channel, deviceId and uid are evaluated on each
 * construction that omits them, so they capture SDK and user state at that moment. A uid read here
 * is not refreshed later, and because this is a data class, a changed value needs copy().
 */
data class TraceConfiguration(
    val appId: Int = DEFAULT_APP_ID,
    val deviceName: String = "android",
    val appPackage: String = BusinessSDK.getContext().packageName,
    val channel: String = BusinessSDK.getInstance().channelId,
    val version: String = "1.0.4",
    val deviceId: String = DeviceUtils.deviceId,
    val os: String = Build.VERSION.RELEASE,
    val uid: String = UserManager.getInstance().uid,
    val brand: String = Build.BRAND,

    // 网络配置
    val okHttpClient: OkHttpClient? = null,
    val uploadUrl: String = DEFAULT_UPLOAD_URL,
    val timeServiceUrl: String = DEFAULT_TIME_SERVICE_URL,

    // SDK功能配置
    val enableDebugLog: Boolean = false,
    val enablePrivacyCompliance: Boolean = true,
    val sessionTimeoutMs: Long = DEFAULT_SESSION_TIMEOUT,

    // 上传策略
    val uploadRetryCount: Int = DEFAULT_RETRY_COUNT,
    val uploadTimeoutMs: Long = DEFAULT_UPLOAD_TIMEOUT
) {
    companion object {
        const val DEFAULT_APP_ID = 1016
        const val DEFAULT_UPLOAD_URL = "https://trace-collector.example/xrc/rt/v1"
        const val DEFAULT_TIME_SERVICE_URL = "https://trace-collector.example/config/ts/v1/currTime"
        /**
         * 30 * 60 * 1000 = 1,800,000 milliseconds.
         */
        const val DEFAULT_SESSION_TIMEOUT = 30 * 60 * 1000L // 30分钟
        const val DEFAULT_RETRY_COUNT = 3
        const val DEFAULT_UPLOAD_TIMEOUT = 15000L // 15秒
    }

    /**
     * 获取安全的品牌信息
     */
    fun getSafeBrand(): String {
        // isBlank treats empty and whitespace-only strings alike, so both "" and "  " become
        // "android"; any other brand is returned unchanged.
        return if (brand.isBlank()) "android" else brand
    }

    /**
     * 获取安全的用户ID
     */
    fun getSafeUid(): String {
        // A blank uid yields "0" instead of an empty string, so consumers always get a non-blank
        // identifier.
        return if (uid.isBlank()) "0" else uid
    }

    /**
     * 验证配置是否有效
     */
    fun validate(): Boolean {
        // Channel, os, uid, brand, timeServiceUrl and okHttpClient are not checked and pass with
        // any value. A retry count of 0 passes, while a session or upload timeout of 0 fails.
        return appId > 0 &&
                deviceName.isNotBlank() &&
                appPackage.isNotBlank() &&
                version.isNotBlank() &&
                deviceId.isNotBlank() &&
                uploadUrl.isNotBlank() &&
                sessionTimeoutMs > 0 &&
                uploadRetryCount >= 0 &&
                uploadTimeoutMs > 0
    }

    /**
     * 构建器模式，方便配置
     */
    class Builder {
        /**
         * These initializers repeat the constructor defaults and run when the Builder is created,
         * so the SDK, device and user lookups happen even for fields that are later overridden.
         */
        private var appId: Int = DEFAULT_APP_ID
        private var deviceName: String = "android"
        private var appPackage: String = BusinessSDK.getContext().packageName
        private var channel: String = BusinessSDK.getInstance().channelId
        private var version: String = "1.0.4"
        private var deviceId: String = DeviceUtils.deviceId
        private var os: String = Build.VERSION.RELEASE
        private var uid: String = UserManager.getInstance().uid
        private var brand: String = Build.BRAND
        private var okHttpClient: OkHttpClient? = null
        private var uploadUrl: String = TraceConfiguration.DEFAULT_UPLOAD_URL
        private var timeServiceUrl: String = TraceConfiguration.DEFAULT_TIME_SERVICE_URL
        private var enableDebugLog: Boolean = false
        private var enablePrivacyCompliance: Boolean = true
        private var sessionTimeoutMs: Long = TraceConfiguration.DEFAULT_SESSION_TIMEOUT
        private var uploadRetryCount: Int = TraceConfiguration.DEFAULT_RETRY_COUNT
        private var uploadTimeoutMs: Long = TraceConfiguration.DEFAULT_UPLOAD_TIMEOUT

        /**
         * Each setter mutates this builder and returns it via apply, so calls can be chained.
         */
        fun appId(appId: Int) = apply { this.appId = appId }
        fun deviceName(deviceName: String) = apply { this.deviceName = deviceName }
        fun appPackage(appPackage: String) = apply { this.appPackage = appPackage }
        fun channel(channel: String) = apply { this.channel = channel }
        fun version(version: String) = apply { this.version = version }
        fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }
        fun os(os: String) = apply { this.os = os }
        fun uid(uid: String) = apply { this.uid = uid }
        fun brand(brand: String) = apply { this.brand = brand }
        /**
         * The parameter is non-null, so once a client is set it cannot be cleared back to null
         * through the builder.
         */
        fun okHttpClient(client: OkHttpClient) = apply { this.okHttpClient = client }
        fun uploadUrl(url: String) = apply { this.uploadUrl = url }
        fun timeServiceUrl(url: String) = apply { this.timeServiceUrl = url }
        fun enableDebugLog(enable: Boolean) = apply { this.enableDebugLog = enable }
        fun enablePrivacyCompliance(enable: Boolean) = apply { this.enablePrivacyCompliance = enable }
        fun sessionTimeoutMs(timeout: Long) = apply { this.sessionTimeoutMs = timeout }
        fun uploadRetryCount(count: Int) = apply { this.uploadRetryCount = count }
        fun uploadTimeoutMs(timeout: Long) = apply { this.uploadTimeoutMs = timeout }

        /**
         * No validation happens here; call validate() on the result to reject values such as a
         * negative retry count.
         */
        fun build(): TraceConfiguration {
            return TraceConfiguration(
                appId = appId,
                deviceName = deviceName,
                appPackage = appPackage,
                channel = channel,
                version = version,
                deviceId = deviceId,
                os = os,
                uid = uid,
                brand = brand,
                okHttpClient = okHttpClient,
                uploadUrl = uploadUrl,
                timeServiceUrl = timeServiceUrl,
                enableDebugLog = enableDebugLog,
                enablePrivacyCompliance = enablePrivacyCompliance,
                sessionTimeoutMs = sessionTimeoutMs,
                uploadRetryCount = uploadRetryCount,
                uploadTimeoutMs = uploadTimeoutMs
            )
        }
    }
}
