/*
 * Plain dialog base over AppCompatDialog, taking a context and an optional theme resource, with
 * nothing added.
 */
package com.priderio.music.base.base

import android.content.Context

import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog

open class BaseDialog
@JvmOverloads
constructor(
    context: Context,
    @StyleRes themeResId: Int = 0
) : AppCompatDialog(context, themeResId) {

}
