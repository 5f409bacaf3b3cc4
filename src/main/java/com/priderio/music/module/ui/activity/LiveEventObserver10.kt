/*
 * Wraps a lambda as a LiveData Observer and forwards each emitted value unchanged.
 */
package com.priderio.music.module.ui.activity

import androidx.lifecycle.Observer

/**
 * @desc: LiveEventObserver
 */
class LiveEventObserver10<T>(private val listener: (T) -> Unit): Observer<T> {
    override fun onChanged(value: T) {
        listener.invoke(value)
    }
}
