package com.galnevex.businesssdk.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView
import com.galnevex.businesssdk.webview.bridge.callback.UIEventCallback

/**
 * WebView 管理: creates the SDK's WebViews. Only the system WebView is available in this build,
 * whatever the config's useX5WebView says.
 */
class WebViewManager {

    fun createWebView(context: Context): IWebView = SystemWebView(context)

    @SuppressLint("SetJavaScriptEnabled")
    private class SystemWebView(context: Context) : IWebView {
        private val webView = WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }

        /**
         * Kept for the page's JS bridge; this build registers no bridge, so nothing calls it yet.
         */
        private var uiEventCallback: UIEventCallback? = null

        override fun setUIEventCallback(callback: UIEventCallback) {
            uiEventCallback = callback
        }

        override fun getView(): View = webView

        override fun loadUrl(url: String) {
            webView.loadUrl(url)
        }
    }
}
