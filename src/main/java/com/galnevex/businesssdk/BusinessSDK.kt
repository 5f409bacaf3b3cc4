package com.galnevex.businesssdk

import android.content.Context
import com.galnevex.businesssdk.config.BusinessSdkConfig
import com.galnevex.businesssdk.service.BusinessService
import com.galnevex.businesssdk.service.RemoteBusinessService
import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.IWebView
import com.galnevex.businesssdk.webview.WebViewManager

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

    /**
     * WebView 管理
     */
    val webViewManager: WebViewManager = WebViewManager()

    /**
     * 加载默认页面: the config's webViewUrl; nothing when the host set none.
     */
    fun loadDefaultUrl(webView: IWebView) {
        if (config.webViewUrl.isEmpty()) {
            Logger.w(TAG, "no default page: webViewUrl is empty")
            return
        }
        webView.loadUrl(config.webViewUrl)
    }

    companion object {
        private const val TAG = "BusinessSDK"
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
