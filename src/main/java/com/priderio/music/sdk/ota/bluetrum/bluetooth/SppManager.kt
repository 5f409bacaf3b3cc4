package com.priderio.music.sdk.ota.bluetrum.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.util.Log
import com.bluetrum.fota.abota.ABOta
import java.io.IOException
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The upgrade's own serial link to the headset: ABOta hands each packet to send(), which writes it and
 * then reports onSend from a worker thread; bytes the headset sends arrive through onReceive.
 */
@SuppressLint("MissingPermission")
class SppManager(private val device: BluetoothDevice) : ABOta.SendCallback {
    private val sppUuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    private val writer = Executors.newSingleThreadExecutor()
    private var verbose = false
    private var listener: BluetoothEventListener? = null
    @Volatile
    private var socket: BluetoothSocket? = null

    fun enableVerboseMode(verbose: Boolean) {
        this.verbose = verbose
    }

    fun setEventListener(listener: BluetoothEventListener) {
        this.listener = listener
    }

    /** Connects on a worker thread; onBluetoothReady follows once the link is up. */
    fun open() {
        Thread {
            var s: BluetoothSocket? = null
            try {
                s = device.createRfcommSocketToServiceRecord(sppUuid)
                s.connect()
                socket = s
                listener?.onBluetoothReady()
                val buffer = ByteArray(1024)
                while (true) {
                    val n = s.inputStream.read(buffer)
                    if (n < 0) break
                    listener?.onReceive(buffer.copyOf(n))
                }
            } catch (e: IOException) {
                Log.e("SppManager", "link failed: ${e.message}")
                try {
                    s?.close()
                } catch (ignored: IOException) {
                }
                if (socket === s) socket = null
            }
        }.start()
    }

    fun close() {
        writer.shutdown()
        try {
            socket?.close()
        } catch (e: IOException) {
            Log.e("SppManager", "close failed: ${e.message}")
        }
        socket = null
    }

    /** False when the link is not open or the write fails. */
    override fun send(data: ByteArray): Boolean {
        val s = socket ?: return false
        try {
            s.outputStream.write(data)
        } catch (e: IOException) {
            Log.e("SppManager", "write failed: ${e.message}")
            return false
        }
        if (verbose) Log.d("SppManager", "sent ${data.size} bytes")
        writer.execute { listener?.onSend(data) }
        return true
    }
}
