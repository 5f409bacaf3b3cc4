package com.galnevex.businesssdk

import android.content.Context
import com.galnevex.businesssdk.config.BusinessSdkConfig
import com.galnevex.businesssdk.service.BusinessService
import com.galnevex.businesssdk.service.RemoteBusinessService

/**
 * 商业SDK入口
 * init() must run before getContext() or channelId is read; both throw until then.
 */
class BusinessSDK private constructor() {

    /**
     * 渠道ID: the appId the host passed in its config.
     */
    val channelId: String
        get() = config.appId

    /**
     * 业务服务
     */
    val businessService: BusinessService = RemoteBusinessService()

    companion object {
        private val instance = BusinessSDK()

        private lateinit var context: Context
        private lateinit var config: BusinessSdkConfig

        @Volatile
        private var initialized = false

        @JvmStatic
        fun isInitialized(): Boolean = initialized

        /**
         * Keeps the application context and the config, then reports success to the callback on the
         * calling thread.
         */
        @JvmStatic
        fun init(context: Context, config: BusinessSdkConfig, callback: (Boolean) -> Unit) {
            this.context = context.applicationContext ?: context
            this.config = config
            initialized = true
            callback(true)
        }

        @JvmStatic
        fun getContext(): Context = context

        @JvmStatic
        fun getInstance(): BusinessSDK = instance
    }
}
