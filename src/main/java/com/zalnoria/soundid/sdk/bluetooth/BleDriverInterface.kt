package com.zalnoria.soundid.sdk.bluetooth

/**
 * Declares Bluetooth LE discovery: starting a scan with a timeout and a completion callback,
 * optionally with notice as discoveredDevices changes, and stopping it.
 */
interface BleDriverInterface {
    fun startDiscovery(requestTimeout: Int, doneCallback: () -> Unit, discoveredDevicesChangedCallback: () -> Unit)

    fun startDiscovery(requestTimeout: Int, doneCallback: () -> Unit)

    fun stopDiscovery()

    val discoveredDevices: List<BleDeviceInterface>
}
