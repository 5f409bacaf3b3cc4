/*
 * Forwards page start and finish to the PageLoadCallback after the base WebViewClient has handled
 * them, and sorts each navigation by scheme in both the request-based and the URL-based override,
 * so both entry points behave alike.
 */
package com.galnevex.businesssdk.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient of SDK pages: http and https links go to pageLoadCallback, a link of any other
 * scheme (a payment or another app) is handed to the app that handles it.
 */
class BusinessWebViewClient(private val pageLoadCallback: PageLoadCallback) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageLoadCallback.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        pageLoadCallback.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // The callback's answer is returned as is: false lets the WebView load the web link, true
        // stops it.
        if (isWebLink(url)) return pageLoadCallback.shouldOverrideUrlLoading(view, request)
        openScheme(view, url)
        // true keeps the WebView from loading a scheme it cannot show, even when opening it
        // failed.
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (isWebLink(url)) return pageLoadCallback.shouldOverrideUrlLoading(view, url)
        openScheme(view, url)
        return true
    }

    private fun isWebLink(url: String) = url.startsWith("http://") || url.startsWith("https://")

    private fun openScheme(view: WebView, url: String) {
        try {
            // When no app handles the link, startActivity throws; the catch reports it through
            // onSchemeError and navigation goes on.
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            pageLoadCallback.onSchemeError(url, e)
        }
    }
}
