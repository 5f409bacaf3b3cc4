package com.galnevex.businesssdk.webview.bridge.callback

/**
 * UI 事件回调: requests a page makes to the screen that hosts it. Each answers through
 * resultCallback(success, message).
 */
interface UIEventCallback {

    fun onNotifyPageUrl(url: String, resultCallback: (Boolean?, String?) -> Unit)

    fun onCloseWebViewContainerRequested(resultCallback: (Boolean?, String?) -> Unit)

    fun onTabLayoutVisibilityChangeRequested(visible: Boolean, resultCallback: (Boolean?, String?) -> Unit)

    fun onTabLayoutVisibilityQueryRequested(resultCallback: (Boolean?, String?) -> Unit)
}
