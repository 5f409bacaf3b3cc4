package com.priderio.music.sdk.ota.jieli.tool.ota.spp

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.util.Log
import java.io.IOException
import java.util.UUID

/**
 * The serial link that the upgrade library runs over; one per process.
 */
@SuppressLint("MissingPermission")
class SppManager private constructor() {
    private val sppUuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    @Volatile
    private var socket: BluetoothSocket? = null

    companion object {
        private val manager by lazy { SppManager() }

        fun getInstance() = manager
    }

    /** Opens the link to the device at address on a worker thread; a null address does nothing. */
    fun connectSpp(address: String?) {
        address ?: return
        Thread {
            var s: BluetoothSocket? = null
            try {
                s = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).createRfcommSocketToServiceRecord(sppUuid)
                s.connect()
                val old = socket
                socket = s
                try {
                    old?.close()
                } catch (ignored: IOException) {
                }
            } catch (e: IOException) {
                try {
                    s?.close()
                } catch (ignored: IOException) {
                }
                Log.e("SppManager", "link failed: ${e.message}")
            }
        }.start()
    }
}
