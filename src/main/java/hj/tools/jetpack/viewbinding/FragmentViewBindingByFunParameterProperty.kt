/*
 * Fragment property delegate: on first read it binds the fragment's current view with the supplied
 * bind function and caches the binding on that view, so later reads return the same object.
 */
package hj.tools.jetpack.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * @classname: FragmentViewBindingByFunParameterProperty
 * @description: 类的作用: Fragment ViewBinding属性代理类
 */
internal class FragmentViewBindingByFunParameterProperty<VB : ViewBinding>(
    private val bindFun: (View) -> VB,
) : ReadOnlyProperty<Fragment, VB> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        // requireView throws if the property is read before the fragment's view exists or after it
        // is destroyed.
        val view = thisRef.requireView()
        return view.getViewBinding() ?: { bindFun(view).also { view.setViewBinding(it) } }.invoke()
    }
}
