/*
 * Sets up a shared title bar and status bar for every screen built on it, each time its content
 * view changes. The back arrow, if the layout has one, closes the screen; a non-blank constructor
 * title fills the title text; the status bar then turns transparent.
 */
package com.priderio.music.base.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

import com.priderio.music.resource.R
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

open class BaseActivity
@JvmOverloads
constructor(private val title: String = "", @LayoutRes contentLayoutId: Int = 0) :
    AppCompatActivity(contentLayoutId) {

    override fun onContentChanged() {
        findViewById<View>(R.id.statusBarLayout)
        val ivTitlePrev: ImageView? = findViewById<ImageView>(R.id.ivTitlePrev)
        val tvTitleText: TextView? = findViewById<TextView>(R.id.tvTitleText)
        ivTitlePrev?.setOnClickListener {
            finish()
        }
        if (title.isNotBlank() && tvTitleText != null) {
            tvTitleText.text = title
        }
        statusBarFitWindow(false)
    }

    // True fits content below a white status bar; false draws content behind a transparent one.
    // Both keep light styling.
    fun statusBarFitWindow(isFitWindow: Boolean) {
        if (isFitWindow) {
            statusBarOnly {
                fitWindow = true
                colorRes = R.color.white
                light = true
            }
        } else if (!isFitWindow) {
            statusBarOnly {
                transparent()
                light = true
            }
        }
    }
}
