/*
 * Adapts a Kotlin function to a LiveData Observer, forwarding every value unchanged.
 */
package com.priderio.music.module.ui.activity

import androidx.lifecycle.Observer

internal class LiveEventObserver<T>(private val listener: (T) -> Unit) : Observer<T> {

    override fun onChanged(it: T) = listener(it)

}
