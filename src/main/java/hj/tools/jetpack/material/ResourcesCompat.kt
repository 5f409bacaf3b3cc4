/*
 * Drawable and font lookup by resource id through the AndroidX compat helpers, where
 * AppCompatResources also inflates vector drawables on older API levels; both results are
 * nullable, so callers must handle null.
 */
package hj.tools.jetpack.material

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat

fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable? = AppCompatResources.getDrawable(this, resId)
fun Context.getFontCompat(@FontRes resId: Int): Typeface? = ResourcesCompat.getFont(this, resId)
