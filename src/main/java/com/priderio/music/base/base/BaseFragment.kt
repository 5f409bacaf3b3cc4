/*
 * Fragment base that passes an optional layout resource straight to Fragment.
 */
package com.priderio.music.base.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

open class BaseFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) :
    Fragment(contentLayoutId)
