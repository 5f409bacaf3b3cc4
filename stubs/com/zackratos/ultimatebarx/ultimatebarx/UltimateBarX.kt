/*
 * Stand-in for the UltimateBarX status bar library, which the registry does not serve.
 * statusBarOnly colours or clears the status bar of an activity and sets its icon tone; the
 * navigation bar is left as it is.
 */
package com.zackratos.ultimatebarx.ultimatebarx

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity

/** Settings of one statusBarOnly call. */
class BarConfig {
    /** true: the content starts below the status bar; false: the content is drawn behind it. */
    var fitWindow: Boolean = false

    /** Colour of the bar as a resource; 0 leaves the bar transparent. */
    @ColorRes
    var colorRes: Int = 0

    /** true: dark icons, for a light bar. */
    var light: Boolean = false

    /** A transparent bar with the content drawn behind it. */
    fun transparent() {
        fitWindow = false
        colorRes = 0
    }
}

fun FragmentActivity.statusBarOnly(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor =
        if (config.colorRes != 0) ContextCompat.getColor(this, config.colorRes) else Color.TRANSPARENT
    val decor = window.decorView
    // Only the status bar is laid over: LAYOUT_FULLSCREEN leaves the navigation bar's inset alone.
    @Suppress("DEPRECATION")
    val flags = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    @Suppress("DEPRECATION")
    decor.systemUiVisibility = if (config.fitWindow) {
        flags and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
    } else {
        flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
    WindowCompat.getInsetsController(window, decor).isAppearanceLightStatusBars = config.light
}
