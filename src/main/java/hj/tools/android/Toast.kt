/*
 * Toast helpers for literal text or a string resource; both build the toast on applicationContext
 * rather than the calling Context and default to LENGTH_SHORT.
 */
package hj.tools.android

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

@JvmOverloads
fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(applicationContext, text, duration).show()
}

@JvmOverloads
fun Context.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(applicationContext, resId, duration).show()
}
