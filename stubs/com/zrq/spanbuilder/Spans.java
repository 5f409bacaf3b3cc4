/*
 * Stand-in for the SpanBuilder library (com.zrq.spanbuilder), which the registry does not serve.
 * Builds styled text piece by piece: text() appends a piece, and color() and click() style the
 * piece appended last.
 */
package com.zrq.spanbuilder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public final class Spans {

    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int pieceStart;

    private Spans() {
    }

    public static Spans builder() {
        return new Spans();
    }

    public Spans text(CharSequence piece) {
        pieceStart = text.length();
        text.append(piece);
        return this;
    }

    public Spans color(int color) {
        return span(new ForegroundColorSpan(color));
    }

    /** The text view gets a link movement method, so clicks on the piece reach the span. */
    public Spans click(TextView textView, ClickableSpan clickableSpan) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return span(clickableSpan);
    }

    public SpannableStringBuilder build() {
        return text;
    }

    private Spans span(Object span) {
        text.setSpan(span, pieceStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
