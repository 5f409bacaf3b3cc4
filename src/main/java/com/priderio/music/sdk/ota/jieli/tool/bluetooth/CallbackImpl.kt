/*
 * Single-method action that CallbackRunnable applies to each listener of type T.
 */
package com.priderio.music.sdk.ota.jieli.tool.bluetooth

interface CallbackImpl<T> {
    /**
     * 回调
     */
    fun onCallback(callback: T)
}
