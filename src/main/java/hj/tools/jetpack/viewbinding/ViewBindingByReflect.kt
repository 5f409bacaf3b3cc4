/*
 * Gives Activity, Dialog and Fragment ViewBinding accessors that need only the binding type, which
 * reified type parameters supply at the call site. Activity and Dialog get a lazy that
 * reflectively calls the class's static inflate(LayoutInflater) and can set the binding's root as
 * content view. Fragments get a delegate that uses the static bind(View).
 */
package hj.tools.jetpack.viewbinding

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.properties.ReadOnlyProperty

/**
 * 扩展Activity viewBinding 反射inflate方法
 *
 */
inline fun <reified VB : ViewBinding> Activity.viewBinding(
    isSetContentView: Boolean = true,
    mode: LazyThreadSafetyMode = NONE,
) = lazy(mode) {
    // Inflation and setContentView happen on the lazy's first read, not at declaration, and the
    // default NONE mode does no locking.
    reflectInflate<VB>(layoutInflater).also { viewBing ->
        if (isSetContentView) {
            setContentView(viewBing.root)
        }

    }
}

/**
 * 扩展Dialog viewBinding 反射inflate方法
 *
 */
inline fun <reified VB : ViewBinding> Dialog.viewBinding(isSetContentView: Boolean = true, mode: LazyThreadSafetyMode = NONE) =
    lazy(mode) {
        reflectInflate<VB>(layoutInflater).also { viewBing ->
            if (isSetContentView) {
                setContentView(viewBing.root)
            }

        }
    }

/**
 * 扩展Fragment viewBinding 反射bind方法
 *
 */
inline fun <reified VB : ViewBinding> viewBinding(): ReadOnlyProperty<Fragment, VB> =
    FragmentViewBindingByReflectProperty(VB::class.java)

/**
 * 反射获取ViewBinding的inflate方法
 *
 * @param layoutInflater 当前layoutInflater
 * @return VB
 */
inline fun <reified VB : ViewBinding> reflectInflate(layoutInflater: LayoutInflater): VB {
    // invoke gets null as its target because inflate is static. getMethod throws
    // NoSuchMethodException if the class has no such method.
    return (VB::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java
    ).invoke(null, layoutInflater) as VB)
}

/**
 * 反射调用ViewBinding的静态bind方法
 */
internal fun <VB : ViewBinding> Class<VB>.reflectBind(view: View): VB {
    // Same static-call pattern as reflectInflate, but looks up bind(View) on an already existing
    // view.
    return getMethod("bind", View::class.java).invoke(null, view) as VB
}
