/*
 * Sets a child view's checked state on a view holder when predicate holds, returning the holder
 * for chaining.
 */
@file:JvmName("BaseViewHolderKt")

package hj.view.chad.brvah

import android.view.View
import android.widget.Checkable

import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun <T: BaseViewHolder> T.setChecked(viewId: Int, checked: Boolean, predicate: Boolean = true): T {
    // A missing or non-Checkable view makes the safe cast yield null, so nothing is set.
    if (predicate) {
        (getViewOrNull<View>(viewId) as? Checkable)?.isChecked = checked
    }
    return this
}
