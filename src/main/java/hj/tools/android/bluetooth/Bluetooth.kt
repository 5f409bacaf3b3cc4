/*
 * Bluetooth adapter lookups, globally or through a Context's BluetoothManager; hasBluetooth is
 * true only when the Context lookup yields a non-null adapter.
 */
package hj.tools.android.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

val defaultBluetoothAdapter get() = BluetoothAdapter.getDefaultAdapter()

val Context.bluetoothAdapter get() = (getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

val Context.hasBluetooth get() = bluetoothAdapter != null
