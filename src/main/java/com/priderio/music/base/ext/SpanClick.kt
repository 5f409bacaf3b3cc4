/*
 * Lets a clickable text span get its click and draw-state behaviour as lambdas set after
 * construction; each slot keeps only the last lambda given, and an unset slot does nothing.
 */
package com.priderio.music.base.ext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

abstract class SpanClick : ClickableSpan() {

    private var click: ((View) -> Unit)? = null

    fun click(click: (view: View) -> Unit) {
        this.click = click
    }

    private var updateView: ((TextPaint) -> Unit)? = null
    fun updateView(updateView: (ds: TextPaint) -> Unit) {
        this.updateView = updateView
    }

    override fun onClick(widget: View) {
        this.click?.invoke(widget)
    }

    /**
     * Without an updateView lambda the paint is left as is, so ClickableSpan's default link colour
     * and underline are not applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        this.updateView?.invoke(ds)
    }

}
