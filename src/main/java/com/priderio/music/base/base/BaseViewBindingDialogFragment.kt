/*
 * Dialog fragment base that binds its inflated layout to a typed binding and, once the view
 * exists, hands that binding to an optional setup block.
 */
package com.priderio.music.base.base

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

import hj.tools.jetpack.viewbinding.viewBinding

open class BaseViewBindingDialogFragment<VB : ViewBinding>
@JvmOverloads constructor(
    @LayoutRes contentLayoutId: Int = 0,
    bindFun: (View) -> VB,
    private val block: ((VB) -> Unit)? = null
) : BaseDialogFragment(contentLayoutId) {

    protected val binding: VB by viewBinding(bindFun)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        block?.invoke(binding)
    }
}
