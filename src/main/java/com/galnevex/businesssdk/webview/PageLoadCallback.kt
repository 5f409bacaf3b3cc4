package com.galnevex.businesssdk.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * 页面加载回调 of BusinessWebViewClient. The shouldOverrideUrlLoading pair is asked only for
 * http and https links; other schemes are opened by the client itself.
 */
interface PageLoadCallback {

    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)

    fun onPageFinished(view: WebView?, url: String?)

    /**
     * No app could open url, a link of another scheme.
     */
    fun onSchemeError(url: String, error: Exception)

    fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean

    fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean
}
