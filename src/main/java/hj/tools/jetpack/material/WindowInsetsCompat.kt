/*
 * Lays an activity out edge to edge: the status bar, and optionally the navigation bar, becomes
 * transparent, and decor fitting is turned off so content extends under the bars. Once the decor
 * view is attached, the bar heights from its root window insets go to a callback. If the view is
 * not attached yet, this waits for the first attach. Either way the heights are read a single
 * time, not on later inset changes.
 */
package hj.tools.jetpack.material

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.abs

fun Activity.transparentStyle(
    isTransparentNav: Boolean = false, // 沉浸状态栏上，是否沉浸导航栏
    isLightTheme: Boolean = true,
    block: (statusHeight: Int, navHeight: Int) -> Unit = { _, _ -> }
) = setTransparentStyle(window.decorView, window, isTransparentNav, isLightTheme, block)

private fun setTransparentStyle(
    view: View,
    window: Window,
    isTransparentNav: Boolean = false,
    isLightTheme: Boolean = true,
    block: (statusHeight: Int, navHeight: Int) -> Unit
) {
    // Inside apply, isAttachedToWindow and the listener calls refer to view, the decor view.
    view.apply {
        window.statusBarColor = Color.TRANSPARENT
        if (isTransparentNav) window.navigationBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Root insets exist only after attachment, so heights are read now or deferred to the
        // attach callback.
        if (isAttachedToWindow) {
            setInsertContentTheme(window, this, isLightTheme)
            doWithInsertHeight(window, block)
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removed on the first attach, so a later detach and reattach does not run the
                    // setup or block again.
                    removeOnAttachStateChangeListener(this)
                    setInsertContentTheme(window, v, isLightTheme)
                    doWithInsertHeight(window, block)
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }
}

private fun setInsertContentTheme(window: Window, view: View, isLight: Boolean) {
    WindowCompat.getInsetsController(window, view)
}

private fun doWithInsertHeight(window: Window, block: (statusHeight: Int, navHeight: Int) -> Unit) {
    // Null insets, as on a view not attached to a window, skip block entirely.
    ViewCompat.getRootWindowInsets(window.decorView)?.let {
        val insets = it.getInsets(WindowInsetsCompat.Type.statusBars())
        // Example: status bar insets of top 72 and bottom 0 give 72; navigation insets of top 0
        // and bottom 126 give 126.
        val statusH = abs(insets.top - insets.bottom)
        val nav = it.getInsets(WindowInsetsCompat.Type.navigationBars())
        val navH = abs(nav.top - nav.bottom)
        // block is skipped when both heights are 0, such as when both bars are hidden.
        if (statusH != 0 || navH != 0) {
            block.invoke(statusH, navH)
        }
    }
}
