/*
 * Once register is called, this listens for bond-state broadcasts and keeps the most recently
 * bonded device in three fields. A bond removal for that device, or one with no device, clears
 * them. Each broadcast is then forwarded to onBondStateChanged with its device and state, whatever
 * the state. register and unregister are meant to be paired, and unregister swallows the error
 * thrown when the receiver is not registered.
 */
package com.priderio.music.module.ui.manager

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.priderio.music.base.data.Headset

class BluetoothReceiverManager(
    private val context: Context,
    private val onBondStateChanged: (BluetoothDevice?, Int) -> Unit
) {
    /**
     * newDevice and newDeviceConnect are always set and cleared together, to the same device.
     */
    var newDevice: BluetoothDevice? = null
        private set
    var newDeviceConnect: BluetoothDevice? = null
        private set
    var newHeadset: Headset? = null
        private set

    /**
     * The filter in register admits only bond-state changes, so no other action reaches this
     * branch.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // A missing state defaults to BOND_NONE, which clears all fields for the stored device.
                    val bondState = intent.getIntExtra(
                        BluetoothDevice.EXTRA_BOND_STATE,
                        BluetoothDevice.BOND_NONE
                    )
                    
                    // BOND_BONDING and any other state leave the fields unchanged.
                    when (bondState) {
                        BluetoothDevice.BOND_BONDED -> {
                            device?.let {
                                newDevice = it
                                newDeviceConnect = it
                                newHeadset = Headset(it.name, it.address)
                            }
                        }
                        BluetoothDevice.BOND_NONE -> {
                            // The removal of a different device leaves the stored fields in place.
                            if (device == null || device.address == newDevice?.address) {
                                newDevice = null
                                newDeviceConnect = null
                                newHeadset = null
                            }
                        }
                    }
                    
                    // The callback fires for every state, even when the device is null.
                    onBondStateChanged(device, bondState)
                }
            }
        }
    }

    /**
     * 注册广播接收器
     */
    fun register() {
        val filter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        context.registerReceiver(receiver, filter)
    }

    /**
     * 注销广播接收器
     */
    fun unregister() {
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
