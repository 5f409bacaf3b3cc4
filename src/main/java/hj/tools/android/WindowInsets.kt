/*
 * Screen size readers: the width comes from the resources' display metrics, while the height asks
 * the default display for its real metrics.
 */
package hj.tools.android

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

val Context.displayMetrics: DisplayMetrics
    get() = resources.displayMetrics

val Context.screenWidth: Int
    get() = displayMetrics.widthPixels

val Context.screenHeight: Int
    get() {
        // Stays all zero if no WindowManager is returned, so the height is then 0.
        val dm = DisplayMetrics()
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        windowManager?.defaultDisplay?.getRealMetrics(dm)
        return dm.heightPixels
    }
