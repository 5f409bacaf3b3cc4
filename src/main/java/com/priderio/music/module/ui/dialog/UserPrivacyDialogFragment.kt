/*
 * Consent dialog that the user cannot cancel. Its text joins fixed strings with two bracketed
 * titles, the user agreement and the privacy policy. Each title opens CommonWebActivity with its
 * own URL. After the activity is created, the window is resized to a fixed share of the display.
 */
package com.priderio.music.module.ui.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.View
import com.priderio.music.base.api.h5UrlUserAgreement
import com.priderio.music.base.api.h5UrlUserPrivacy
import com.priderio.music.base.base.BaseViewBindingDialogFragment
import com.priderio.music.base.ext.span
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.web.CommonWebActivity
import com.priderio.music.module.ui.databinding.DialogUserPrivacyBinding
import com.zrq.spanbuilder.Spans
import hj.tools.android.params
import com.priderio.music.resource.R as ResourceR

/**
 * 对话框
 */
class UserPrivacyDialogFragment(
    private val block: (DialogUserPrivacyBinding.() -> Unit)?
) : BaseViewBindingDialogFragment<DialogUserPrivacyBinding>(
    R.layout.dialog_user_privacy,
    DialogUserPrivacyBinding::bind,
    block
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and taps outside do not dismiss the dialog.
        isCancelable = false
        binding.run {
            // The segments read before, 《agreement》, and, 《privacy》, after; the color and click
            // calls placed after each bracketed title mark that title as a link.
            tvContent.text = Spans.builder()
                .text(getString(ResourceR.string.a_before))
                .text("《${getString(ResourceR.string.a_userprotocol)}》")
                .color(Color.parseColor("#5D78A8"))
                .click(tvContent, span {
                    click {
                        // Passes the agreement URL and its title as extras under web_url and
                        // web_title.
                        startActivity(Intent(requireActivity(), CommonWebActivity::class.java).params("web_url" to h5UrlUserAgreement, "web_title" to getString(ResourceR.string.a_userprotocol)))
                    }
                })
                .text(getString(ResourceR.string.a_and))
                .text("《${getString(ResourceR.string.a_privacypolicy)}》")
                .color(Color.parseColor("#5D78A8"))
                .click(tvContent, span { click{
                    startActivity(Intent(requireActivity(), CommonWebActivity::class.java).params("web_url" to h5UrlUserPrivacy, "web_title" to getString(ResourceR.string.a_privacypolicy)))
                } })
                .text(getString(ResourceR.string.a_after))
                .build()
            // Runs after tvContent is filled, so the block can replace that text.
            block?.invoke(binding)
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When there is no dialog or window, the size is left unchanged.
        dialog?.window?.let { window ->
            val width: Int
            val height: Int
            //获取宽高
            val point = Point()
            window.windowManager.defaultDisplay.getSize(point)
            // The size is taken in pixels and truncated. For a 1080×2340 display the result is 972
            // wide and 748 high (748.8 truncated).
            width = (point.x * 0.9).toInt()
            height = (point.y * 0.32).toInt()
            val layoutParams = window.attributes
            layoutParams.width = width
            layoutParams.height = height
            // Assigning the attributes back is what applies the new size to the window.
            window.attributes = layoutParams
        }
    }
}
