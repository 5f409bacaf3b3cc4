/*
 * Logs framed SPP traffic announced by broadcast and forwards each received frame for dispatch.
 * The filter names the two actions the receiver handles, and each broadcast carries the raw frame
 * as a byte array extra. Bytes 2–3, 4–5 and 6–7 are logged as type, length and sequence, and the
 * bytes from index 9 on are treated as the payload.
 */
package com.priderio.music.module.ui.cmd

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import com.priderio.music.base.tools.toHexString

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

val sppDataIntentFilter = IntentFilter().apply {
    addAction("ACTION_SPP_SEND") // SPP发送事件
    addAction("ACTION_SPP_RECEIVED") // SPP接收事件

}

// 接收 SPP 发送和接收数据的广播
val sppDataReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val data = intent?.extras?.getByteArray("EXTRA_KEY_SPP_BYTE_ARRAY")
        when (intent?.action){
            "ACTION_SPP_SEND" -> {
                // 发送事件
                val type = data.indexToHex(2) + data.indexToHex(3)
                val length = data.indexToHex(4) + data.indexToHex(5)
                val sequence = data.indexToHex(6) + data.indexToHex(7)
                // drop(9) also skips byte 8, so a 12-byte frame yields a 3-byte payload from
                // indices 9 to 11, and a frame of 9 bytes or fewer gives an empty payload.
                val sendData = data?.drop(9)?.toByteArray()?.toHexString()
                log("Send     - type:$type length:$length sequence:$sequence data:$sendData")
            }
            "ACTION_SPP_RECEIVED" -> {
                Log.i("BroadcastReceiver", "蓝牙接收数据, data = ${data?.toHexString()}")
                // 接收事件
                val type = data.indexToHex(2) + data.indexToHex(3)
                val length = data.indexToHex(4) + data.indexToHex(5)
                val sequence = data.indexToHex(6) + data.indexToHex(7)
                val receivedData = data?.drop(9)?.toByteArray()?.toHexString()

                log("Received - type:$type length:$length sequence:$sequence data:$receivedData")


                data?.let { bytes ->
                    val payload = bytes.drop(9)
                    // Dispatch runs in a coroutine, so onReceive returns before
                    // dispatchReceiveData finishes.
                    GlobalScope.launch {
                        // 数据类型取自第 2、3 字节
                        val receivedType = bytes.getOrNull(2)?.toHexString() + bytes.getOrNull(3)?.toHexString()
                        Log.i("BroadcastReceiver", "蓝牙接收数据, type = $receivedType")
                        dispatchReceiveData(receivedType, payload)
                    }
                }
            }

        }
    }
}
