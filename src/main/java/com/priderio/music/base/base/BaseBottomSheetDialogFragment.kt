/*
 * Bottom sheet dialog fragment base that inflates the given layout, if any, and on creation drops
 * the dialog title and applies a shared bottom sheet style.
 */
package com.priderio.music.base.base

import android.os.Bundle

import androidx.annotation.LayoutRes

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import hj.res.material.R

open class BaseBottomSheetDialogFragment
@JvmOverloads
constructor(@LayoutRes contentLayoutId: Int = 0) :
    BottomSheetDialogFragment(contentLayoutId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialogBottomSheetM3s)
    }
}
