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
 * 扩展Activity viewBinding 参数 inflate方法
 *
 * @param inflateFun 方法引用
 * @param isSetContentView 是否setContentView到当前Activity
 */
inline fun <VB : ViewBinding> Activity.viewBinding(
    crossinline inflateFun: (LayoutInflater) -> VB,
    isSetContentView: Boolean = true,
    mode: LazyThreadSafetyMode = NONE,
) = lazy(mode) {
    // Inflates on first access. With the default NONE mode the lazy is not synchronized, so read
    // it from one thread only.
    inflateFun(layoutInflater).also {
        // When false, the caller must attach the root itself.
        if (isSetContentView)
            setContentView(it.root)
    }
}

/**
 * 扩展Dialog viewBinding 参数 inflate方法
 *
 * @param inflateFun 方法引用
 * @param isSetContentView 是否setContentView到当前Dialog
 */
inline fun <VB : ViewBinding> Dialog.viewBinding(
    crossinline inflateFun: (LayoutInflater) -> VB,
    isSetContentView: Boolean = true,
    mode: LazyThreadSafetyMode = NONE,
) = lazy(mode) {
    // Same as the Activity version, but the root is set as this dialog's content.
    inflateFun(layoutInflater).also {
        if (isSetContentView)
            setContentView(it.root)
    }
}

/**
 * 扩展Fragment viewBinding 参数 bind方法
 *
 * @param bindFun  方法引用
 *
 */
fun <VB : ViewBinding> viewBinding(bindFun: (View) -> VB): ReadOnlyProperty<Fragment, VB> =
    FragmentViewBindingByFunParameterProperty(bindFun)
