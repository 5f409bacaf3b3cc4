package com.priderio.music.module.ui.activity.web

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.module.ui.databinding.ActivityCommonWebBinding

/**
 * Stand-in for the missing in-app web page: shows the page of extra "web_url" in a WebView put
 * into rlContainer, with extra "web_title" as its title.
 */
class CommonWebActivity : BaseViewBindingActivity<ActivityCommonWebBinding>(ActivityCommonWebBinding::inflate) {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            tvTitle.text = intent.getStringExtra("web_title")
            ivBack.setOnClickListener { onBackPressed() }
            webView = WebView(this@CommonWebActivity).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Links open in this page instead of an outside browser.
                webViewClient = WebViewClient()
            }
            rlContainer.addView(
                webView,
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            webView.loadUrl(intent.getStringExtra("web_url").orEmpty())
        }
    }

    // Back steps through the page history first.
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
