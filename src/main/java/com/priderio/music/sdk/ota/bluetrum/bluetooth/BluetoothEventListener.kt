package com.priderio.music.sdk.ota.bluetrum.bluetooth

/**
 * Events of the upgrade's own serial link (SppManager).
 */
interface BluetoothEventListener {
    /** The link is open. */
    fun onBluetoothReady()

    /** Bytes the headset sent. */
    fun onReceive(data: ByteArray?)

    /** A packet has been written to the link. */
    fun onSend(data: ByteArray?)
}
