/*
 * Opens WebViewActivity with or without a link and reads back the URL its WebView loaded.
 */
package com.priderio.music.biz

import android.content.Intent
import android.webkit.WebView
import android.widget.FrameLayout
import com.priderio.music.StartTest
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The VIP page: the SDK's WebView inside WebViewActivity, opened from the home screen as the VIP
 * callback opens it.
 */
@RunWith(RobolectricTestRunner::class)
class VipPageTest {

    /**
     * The home screen is started first so that the app is set up. The page is then built straight
     * from an intent, and its WebView is taken as the first child of webViewContainer; the cast
     * fails if another view sits there.
     */
    private fun open(url: String?): WebView {
        val home = StartTest.start()
        val intent = Intent(home, WebViewActivity::class.java)
        if (url != null) intent.putExtra(WebViewActivity.EXTRA_URL, url)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        StartTest.idle()
        return page.findViewById<FrameLayout>(R.id.webViewContainer)!!.getChildAt(0) as WebView
    }

    @Test
    fun vipLinkLoadsInTheSdkWebView() {
        assertEquals("https://vip.example/receive", shadowOf(open("https://vip.example/receive")).lastLoadedUrl)
    }

    @Test
    fun withoutLinkTheDefaultPageIsEmptyAsTheAppSetsNone() {
        // Without EXTRA_URL, nothing is loaded at all.
        assertNull(shadowOf(open(null)).lastLoadedUrl)
    }
}
