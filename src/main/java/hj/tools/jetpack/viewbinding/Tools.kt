/*
 * Caches one ViewBinding per View as a tag under a fixed id; a null read means nothing is cached
 * yet.
 */
package hj.tools.jetpack.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding

internal fun <VB : ViewBinding> View.setViewBinding(vb: VB) {
    setTag(R.id.hj_jetpack_view_view_binding_tag, vb)
}

@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> View.getViewBinding(): VB? {
    return (getTag(R.id.hj_jetpack_view_view_binding_tag) as? VB)
}
