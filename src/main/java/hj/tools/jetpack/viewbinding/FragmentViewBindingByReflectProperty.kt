/*
 * Fragment property delegate: on first read it reflectively calls the binding class's static
 * bind(View) on the fragment's view and caches the result on that view.
 */
package hj.tools.jetpack.viewbinding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * @classname: FragmentViewBindingByReflectProperty
 * @description: 类的作用: Fragment ViewBinding属性代理类(by反射)
 */
class FragmentViewBindingByReflectProperty<VB : ViewBinding>(private val clazz: Class<VB>) :
    ReadOnlyProperty<Fragment, VB> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        val view = thisRef.requireView()
        // The cache lives on the view rather than in the delegate, so a recreated fragment view
        // gets a fresh binding.
        return view.getViewBinding()
            ?: { clazz.reflectBind(view).also { view.setViewBinding(it) } }.invoke()
    }
}
