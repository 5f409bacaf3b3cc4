/*
 * Activity base that exposes a typed view binding made by an inflate function, on top of the title
 * and status bar setup that BaseActivity gives.
 */
package com.priderio.music.base.base

import android.view.LayoutInflater

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

import com.priderio.music.base.utils.LanguageUtil

import hj.tools.jetpack.viewbinding.viewBinding

open class BaseViewBindingActivity<VB : ViewBinding> @JvmOverloads constructor(
    inflateFun: (LayoutInflater) -> VB, title: String = "",
    @LayoutRes contentLayoutId: Int = 0
) : BaseActivity(title, contentLayoutId) {

    /**
     * Looks the title up from a string resource through LanguageUtil before the main constructor
     * runs.
     */
    constructor(
        inflateFun: (LayoutInflater) -> VB,
        @StringRes titleResId: Int,
        contentLayoutId: Int = 0
    ) : this(inflateFun, LanguageUtil.getString(titleResId), contentLayoutId)

    val binding: VB by viewBinding(inflateFun)

}
