/*
 * Declares one Bluetooth LE device as the SDK sees it: its address, name, discovered and opened
 * service UUIDs, and connection state. It also declares asynchronous connect and disconnect calls
 * and per-characteristic reads and writes, all of which report back through callbacks.
 */
package com.zalnoria.soundid.sdk.bluetooth

import a.a.a.a.a0.CharacteristicId

interface BleDeviceInterface {
    val address: String
    val discoveredServiceUuids: List<String>
    val openedServiceUuid: String?
    val name: String

    fun getIsConnected(): Boolean

    fun connect(connectedCallback: () -> Unit, connectionFailedCallback: () -> Unit, disconnectedCallback: () -> Unit)

    fun disconnect(force: Boolean)

    fun readData(characteristicId: CharacteristicId, readCallback: (Boolean, ByteArray?) -> Unit)

    fun writeData(characteristicId: CharacteristicId, data: ByteArray?, writeCallback: (Boolean, ByteArray?) -> Unit)

    fun writeData(characteristicId: CharacteristicId, data: ByteArray?,
                  writeCallback: (Boolean, ByteArray?) -> Unit, progressCallback: (Int, Int) -> Unit)
}
