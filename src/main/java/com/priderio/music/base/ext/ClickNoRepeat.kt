package com.priderio.music.base.ext

import android.view.View

/**
 * Sets a click listener that ignores a click on this view coming within interval ms of the last one it
 * let through.
 */
fun View.clickNoRepeat(interval: Long = 500, action: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < interval) return@setOnClickListener
        lastClickTime = now
        action(it)
    }
}
