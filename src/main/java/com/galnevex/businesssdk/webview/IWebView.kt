package com.galnevex.businesssdk.webview

import android.view.View
import com.galnevex.businesssdk.webview.bridge.callback.UIEventCallback

/**
 * SDK WebView: the host adds getView() to its layout and loads pages through it.
 */
interface IWebView {

    /**
     * 注册 UI 事件回调 (the page's requests to the hosting screen).
     */
    fun setUIEventCallback(callback: UIEventCallback)

    fun getView(): View

    fun loadUrl(url: String)
}
