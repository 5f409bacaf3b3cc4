/*
 * A check box whose label is the login agreement tip, with the privacy policy and user agreement
 * phrases inside it turned into red links that are not underlined. Tapping either link opens
 * WebActivity with a localized title and the matching page URL. The styling runs once, from the
 * constructor chain, so any text set later replaces the links.
 */
package com.priderio.music.module.ui.customui;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.priderio.music.base.api.AppUrlKt;
import com.selviro.ai.R;
import com.selviro.ai.ui.WebActivity;
import com.selviro.ai.util.MultiLanguageUtil;

public class AgreementCheckBox extends AppCompatCheckBox {

    public AgreementCheckBox(Context context) {
        this(context, null);
    }

    public AgreementCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the spans are built once whichever constructor
     * layout inflation uses.
     */
    public AgreementCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAgreementStyle();
    }

    private void initAgreementStyle() {
        Context context = getContext();
        String privacyPolicyStr = context.getString(R.string.ai_privacy_policy);
        String userAgreementStr = context.getString(R.string.ai_user_agreement);
        String loginTipStr = context.getString(R.string.login_agree_tip);

        // The tip text must contain each phrase exactly as written in every language. If a phrase
        // is missing, indexOf returns -1 and setSpan rejects the negative range with an exception.
        int privacyPolicyStart = loginTipStr.indexOf(privacyPolicyStr);
        int privacyPolicyEnd = privacyPolicyStart + privacyPolicyStr.length();

        int userAgreementStart = loginTipStr.indexOf(userAgreementStr);
        int userAgreementEnd = userAgreementStart + userAgreementStr.length();

        Spannable span = new SpannableString(loginTipStr);

        // The span covers [start, end), and the exclusive flags keep text inserted at either edge
        // out of the link. super applies the default link styling, and the underline is then
        // switched off.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                jumpPrivacyPolicy(widget.getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                jumpUserAgreement(widget.getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, userAgreementStart, userAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //颜色设置
        span.setSpan(new ForegroundColorSpan(context.getColor(hj.res.material.R.color.red)), privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(context.getColor(hj.res.material.R.color.red)), userAgreementStart, userAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ClickableSpan only receives taps when the text uses LinkMovementMethod. Without this
        // line, onClick never fires.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(span);
    }

    /**
     * Starts WebActivity with the "title" and "url" extras. It is public static so other screens
     * can open the same page. The spans call it with the clicked view's context.
     */
    public static void jumpPrivacyPolicy(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        MultiLanguageUtil.getAppLocale(context);

        intent.putExtra("title", context.getString(R.string.ai_privacy_policy));
        intent.putExtra("url", AppUrlKt.getH5UrlUserPrivacy());
        System.out.println("===== 隐私政策 ====" + AppUrlKt.getH5UrlUserPrivacy());
        context.startActivity(intent);
    }

    /**
     * Works like jumpPrivacyPolicy, but passes the user agreement title and URL.
     */
    public static void jumpUserAgreement(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        MultiLanguageUtil.getAppLocale(context);

        intent.putExtra("title", context.getString(R.string.ai_user_agreement));
        intent.putExtra("url", AppUrlKt.getH5UrlUserAgreement());
        System.out.println("===== 用户协议 ====" + AppUrlKt.getH5UrlUserAgreement());
        context.startActivity(intent);
    }
}
