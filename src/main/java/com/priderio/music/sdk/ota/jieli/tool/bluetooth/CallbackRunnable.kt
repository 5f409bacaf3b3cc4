/*
 * Runnable that applies a CallbackImpl to every listener in a list.
 */
package com.priderio.music.sdk.ota.jieli.tool.bluetooth

class CallbackRunnable<T> constructor(private val callbacks: List<T>, private val impl: CallbackImpl<T>?) : Runnable {
    override fun run() {
        if (callbacks.isNotEmpty() && impl != null) {
            // Dispatch iterates a copy, so changes to the source list mid-dispatch do not affect
            // this pass.
            val list: MutableList<T> = ArrayList()
            list.addAll(callbacks)
            for (callback in list) {
                impl.onCallback(callback)
            }
        }
    }
}
