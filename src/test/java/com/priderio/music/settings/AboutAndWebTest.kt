/*
 * Starts the app with StartTest.start() and walks from the home screen's help icon to more help,
 * about and the two agreement pages. It checks the intent each tap starts through
 * SettingsKit.started and opens it with SettingsKit.open. The other test flips the splash-ad
 * switch and checks that AppKV and a newly opened settings screen both keep the new value.
 */
package com.priderio.music.settings

import com.priderio.music.headset.HeadsetKit
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.priderio.music.StartTest
import com.priderio.music.base.api.h5UrlContactUs
import com.priderio.music.base.api.h5UrlUserAgreement
import com.priderio.music.base.api.h5UrlUserPrivacy
import com.priderio.music.base.kv.AppKV
import com.priderio.music.module.ui.activity.HeadsetListActivity
import com.priderio.music.module.ui.activity.MoreHelpActivity
import com.priderio.music.module.ui.activity.settings.ADSettingsActivity
import com.priderio.music.module.ui.activity.settings.AboutActivity
import com.priderio.music.module.ui.activity.web.CommonWebActivity
import com.priderio.music.module.ui.activity.web.WebLayout
import com.priderio.music.module.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About (version check), the agreement pages in the app's web page, more help, and the splash-ad switch. */
@RunWith(RobolectricTestRunner::class)
class AboutAndWebTest {

    @Test
    fun moreHelpAboutVersionAndAgreementPages() {
        val home = StartTest.start()
        // the home screen's help icon
        val help: MoreHelpActivity = SettingsKit.open(SettingsKit.started(home, (home as HeadsetListActivity).binding.topBarLayout.titleBarLayout.ivTitleNext)!!)
        // Contact us is checked only by the data of the intent it starts; that page is never
        // opened.
        assertEquals(h5UrlContactUs, SettingsKit.started(help, help.binding.tvContactUs)?.dataString)
        val about: AboutActivity = SettingsKit.open(SettingsKit.started(help, help.binding.tvAbout)!!)
        assertEquals("1.6.2", about.binding.tvVersionName.text)

        // the API stand-in's newest app version is this one
        about.binding.flVersion.performClick()
        HeadsetKit.until("version checked") { SettingsKit.toast() == "Latest version" }

        // The spans are paired with the two URLs in span order, so the first span must open the
        // user agreement and the second the privacy page; zip stops at the shorter list.
        val links = (about.binding.tvAgreement.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        for ((link, url) in links.zip(listOf(h5UrlUserAgreement, h5UrlUserPrivacy))) {
            // Drains intents queued by earlier clicks, so next() below reads the one this span
            // starts.
            while (shadowOf(about).nextStartedActivity != null) Unit
            link.onClick(about.binding.tvAgreement)
            val page: CommonWebActivity = SettingsKit.next(about)
            // The WebView is the container's first child, and its shadow records the last URL it
            // was asked to load.
            assertEquals(url, shadowOf(page.binding.rlContainer.getChildAt(0) as WebView).lastLoadedUrl)
            assertNotEquals("", page.binding.tvTitle.text.toString())
        }

        // the web layout the web pages were made for: a refresh layout holding the page
        val layout = WebLayout(about)
        // The check is by identity: the web view's parent must be the very refresh layout the
        // WebLayout exposes.
        assertTrue(layout.layout is TwinklingRefreshLayout && layout.webView.parent === layout.layout)
    }

    @Test
    fun splashAdSwitchIsKept() {
        val home = StartTest.start()
        val ad: ADSettingsActivity = SettingsKit.open(Intent(home, ADSettingsActivity::class.java))
        // The stored value is read first rather than assumed, so the test passes whichever way the
        // switch starts.
        val before = AppKV.isAdvertisementAble
        assertEquals(before, ad.binding.sm.isChecked)
        ad.binding.sm.performClick()
        assertEquals(!before, AppKV.isAdvertisementAble)
        val again: ADSettingsActivity = SettingsKit.open(Intent(home, ADSettingsActivity::class.java))
        assertEquals(!before, again.binding.sm.isChecked)
    }
}
