/*
 * Builds the About screen: the app version label, a version row whose taps go to
 * AboutViewModel.version(), and a website link. Below them sits one agreement line made from five
 * pieces in order: s1, the user-agreement name, the joining word, the privacy name and s2. Spans
 * are placed by adding up the piece lengths, so their offsets tile the whole string. The two name
 * pieces are clickable and open CommonWebActivity with a URL and a title. Any change to a piece or
 * its order must keep these cumulative offsets in step.
 */
package com.priderio.music.module.ui.activity.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.priderio.music.base.api.h5UrlOfficialWebsite
import com.priderio.music.base.api.h5UrlUserAgreement
import com.priderio.music.base.api.h5UrlUserPrivacy
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.tools.browsingWebsites
import com.priderio.music.module.ui.activity.web.CommonWebActivity
import com.priderio.music.module.ui.databinding.ActivityAboutBinding
import com.priderio.music.module.ui.vm.AboutViewModel
import com.priderio.music.resource.R
import hj.tools.android.appVersionName
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

class AboutActivity : BaseViewBindingActivity<ActivityAboutBinding>(ActivityAboutBinding::inflate, R.string.about_1more_music) {
    /**
     * Obtained through viewModels(), so the instance is scoped to this activity; this screen only
     * calls version() on it.
     */
    private val vm: AboutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            tvVersionName.text = appVersionName
            flVersion.setOnClickListener {
                vm.version()
            }
            tvOfficialWebsite.setOnClickListener {
                browsingWebsites(h5UrlOfficialWebsite)
            }
            val user = getString(R.string.agreement_user)
            // The two spaces are part of `and`, so its length includes them in `privacyStart` below.
            val and = " ${getString(R.string.agreement_and)} "
            val privacy = getString(R.string.agreement_privacy)
            val s1 = "《1MORE "
            val s2 = "》"
            // For example, if user were "User Agreement" (14 chars) and and were " and " (5
            // chars), then s1 "《1MORE " is 7 chars. The link would cover 7–21, the joining text
            // 21–26, and privacy would start at 26.
            val all = s1 + user + and + privacy + s2
            //设置TextView可点击    不设置的话点击无效
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            val spannableString = SpannableStringBuilder(all).apply {
                setSpan(
                    ForegroundColorSpan(getColor(R.color.black)),
                    0,
                    s1.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // This is an exclusive end index: the first character after the user-agreement
                // name.
                val userEnd = s1.length + user.length
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The activity is captured explicitly because inside the ClickableSpan
                        // object a bare this would be the span, not a Context.
                        val context: Context = this@AboutActivity
                        context.startActivity(
                            Intent(context, CommonWebActivity::class.java).params(
                                "web_url" to h5UrlUserAgreement,
                                "web_title" to getString(R.string.agreement_user)
                            ).newTaskIfNotActivity(context)
                        )
                    }
                },
                    s1.length,
                    userEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                // This colors the user-agreement link. The black spans on the other three pieces
                // color every character outside the two links.
                setSpan(
                    ForegroundColorSpan(getColor(R.color.c_5d78a8)),
                    s1.length,
                    userEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Skips the whole joining piece, including both padding spaces, so the privacy
                // link starts on its first visible character.
                val privacyStart = userEnd + and.length
                setSpan(
                    ForegroundColorSpan(getColor(R.color.black)),
                    userEnd,
                    privacyStart,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val privacyEnd = privacyStart + privacy.length
                // This mirrors the user-agreement span but passes the privacy URL and title, so
                // tapping the privacy name opens the privacy page in CommonWebActivity.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val context: Context = this@AboutActivity
                        context.startActivity(
                            Intent(context, CommonWebActivity::class.java).params(
                                "web_url" to h5UrlUserPrivacy,
                                "web_title" to getString(R.string.agreement_privacy)
                            ).newTaskIfNotActivity(context)
                        )
                    }
                },
                    privacyStart,
                    privacyEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                setSpan(
                    ForegroundColorSpan(getColor(R.color.c_5d78a8)),
                    privacyStart,
                    privacyEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // privacyEnd + s2.length equals all.length, so this last span closes the string
                // with no gap or overlap.
                setSpan(
                    ForegroundColorSpan(getColor(R.color.black)),
                    privacyEnd,
                    privacyEnd + s2.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // The spans only respond to taps because movementMethod was set above.
            tvAgreement.text = spannableString
        }
    }
}
