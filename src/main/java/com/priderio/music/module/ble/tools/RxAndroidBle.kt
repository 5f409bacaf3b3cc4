/*
 * Reports whether a BLE device is currently in the connected state.
 */
package com.priderio.music.module.ble.tools

import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.RxBleDevice

fun RxBleDevice.isConnected() = this.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED
