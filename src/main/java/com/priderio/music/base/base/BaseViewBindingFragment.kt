/*
 * Fragment base that inflates a required layout resource and exposes a typed binding made with the
 * given bind function.
 */
package com.priderio.music.base.base

import android.view.View

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

import hj.tools.jetpack.viewbinding.viewBinding

open class BaseViewBindingFragment<VB : ViewBinding>
@JvmOverloads constructor(
    @LayoutRes contentLayoutId: Int, bindFun: (View) -> VB
) : BaseFragment(contentLayoutId) {

    protected val binding: VB by viewBinding(bindFun)
}
