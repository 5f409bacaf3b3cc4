/*
 * Centered dialog fragment base that inflates the given layout when non-zero and, on creation and
 * before the dialog is built, makes it cancelable and applies a titleless shared style.
 */
package com.priderio.music.base.base

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment

import hj.res.material.R

open class BaseDialogFragment
@JvmOverloads
constructor(
    @LayoutRes contentLayoutId: Int = 0
) : AppCompatDialogFragment(contentLayoutId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(STYLE_NO_TITLE, R.style.dialogCenterM3)
    }
}
