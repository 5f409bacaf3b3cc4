/*
 * Inflates a layout whose root is a TwinklingRefreshLayout with a WebView inside it, and gives
 * both to the web library through IWebLayout. The outer layout is the view that gets placed on
 * screen, and the WebView is what pages load into. Pure scroll mode is switched on so the layout
 * only scrolls and does not trigger refresh.
 */
package com.priderio.music.module.ui.activity.web

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView

import com.just.agentweb.IWebLayout
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.priderio.music.module.ui.R

/**
 *
 * 自定义webView  适配 TwinklingRefreshLayout
 */
class WebLayout(mActivity: Activity) : IWebLayout<WebView, ViewGroup> {

    private val mTwinklingRefreshLayout: TwinklingRefreshLayout
    private var mWebView: WebView

    init {
        // The layout is inflated with no parent, so it can be attached later. If the root is
        // another type, the cast throws, and a null result fails at the !! check.
        mTwinklingRefreshLayout =
            (LayoutInflater.from(mActivity).inflate(
                R.layout.fragment_twk_web,
                null
            ) as TwinklingRefreshLayout?)!!
        mTwinklingRefreshLayout.setPureScrollModeOn()
        // The lookup is made on the inflated layout, so R.layout.fragment_twk_web must contain a
        // WebView with id webView. Otherwise, construction fails here.
        mWebView = mTwinklingRefreshLayout.findViewById<WebView>(R.id.webView)!!
    }

    override fun getLayout(): ViewGroup {
        return mTwinklingRefreshLayout
    }

    override fun getWebView(): WebView {
        return mWebView
    }

}
