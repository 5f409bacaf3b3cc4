/*
 * Defines event keys and thin wrappers over LiveEventBus. sendLiveEventData posts a value under a
 * key, and obseverLiveEvent subscribes a LifecycleOwner to that key. Both use the reified type as
 * the channel type, so sender and observer must agree on both key and type.
 */
package com.priderio.music.base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus

//event 上下文锁事件定义
const val BLUETOOTH_CONNECT_SUCCESS="BLUETOOTH_CONNECT_SUCCESS"
const val BLUETOOTH_STATE_DISCONNECT="BLUETOOTH_STATE_DISCONNECT"
const val BLUETOOTH_OPEN="BLUETOOTH_OPEN"
const val OTA_UPGRADE_SUCCESS="OTA_UPGRADE_SUCCESS"
const val REFRESH_DEVICE_STATUS="REFRESH_DEVICE_STATUS"
const val RECONNECT_DEVICE="RECONNECT_DEVICE"

/**
 * 发送消息的函数声明如下:
 */
inline fun <reified T : Any> sendLiveEventData(key: String, data: T) {
    LiveEventBus.get(key, T::class.java).post(data)
}


inline fun <reified T : Any> LifecycleOwner.obseverLiveEvent(
    key: String,
    crossinline listener: (T) -> Unit
) {
    LiveEventBus.get(key, T::class.java).observe(this, object : Observer<T> {
        override fun onChanged(o: T) {
            listener(o)
        }
    })
}
