/*
 * Fragment lifecycle helpers: the fragment itself as LifecycleOwner, and a callback tied to
 * destruction of the fragment's view rather than of the fragment.
 */
package hj.tools.jetpack.material

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

val Fragment.lifecycleOwner get() = this as LifecycleOwner

fun Fragment.doOnDestroyView(block: () -> Unit) {
    // viewLifecycleOwner throws when the fragment has no view, so call this between onCreateView
    // and onDestroyView; a recreated view has a new owner and needs its own registration.
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            block.invoke()
        }
    })
}
