/*
 * Manages Bluetooth headset links for a headset list screen. It takes a snapshot of bonded devices
 * from the activity's adapter and requests A2DP and HFP profile proxies. It then connects,
 * disconnects or bonds devices by calling their methods through reflection. The proxies arrive
 * asynchronously through the listener passed to the proxy requests, and the caller hands them to
 * the connect methods. init must run before pairedDevices is read, or it stays null.
 */
package com.priderio.music.module.ui.bluetooth

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context

import com.priderio.music.module.ui.activity.HeadsetListActivity

import java.lang.reflect.Method

class BluetoothManager(private val activity: HeadsetListActivity) {
    private var mBtAdapter: BluetoothAdapter? = null
    /**
     * Set only in init, so it does not follow bonds made later and stays null when no adapter was
     * found.
     */
    var pairedDevices: Set<BluetoothDevice>? = null
        private set

    private var mBluetoothHfp: BluetoothHeadset? = null
    private var mBluetoothA2dp: BluetoothA2dp? = null
    
    fun init() {
        mBtAdapter = activity.bt?.bluetoothAdapter
        pairedDevices = mBtAdapter?.bondedDevices
    }
    
    fun getA2dpProfileProxy(context: Context?, listener: BluetoothProfile.ServiceListener?): Boolean {
        // Uses the default adapter rather than mBtAdapter; a missing adapter and a refused request
        // both give false.
        return BluetoothAdapter.getDefaultAdapter()?.getProfileProxy(context, listener, BluetoothProfile.A2DP) == true
    }

    fun getHfpProfileProxy(context: Context?, listener: BluetoothProfile.ServiceListener?): Boolean {
        return BluetoothAdapter.getDefaultAdapter()?.getProfileProxy(context, listener, BluetoothProfile.HEADSET) == true
    }

    fun connectHfp(hfp: BluetoothHeadset?, device: BluetoothDevice?, isConnect: Boolean?) : Boolean {

        try {
            // A null isConnect takes the disconnect branch, since only true selects connect.
            val method: Method = if (isConnect == true) {
                BluetoothHeadset::class.java.getDeclaredMethod("connect", BluetoothDevice::class.java)
            } else {
                BluetoothHeadset::class.java.getDeclaredMethod("disconnect", BluetoothDevice::class.java)
            }
            method.isAccessible = true
            // A null proxy or a missing method throws inside the try, so the caller gets false
            // instead of an exception.
            return method.invoke(hfp, device) as Boolean

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    fun connectA2dp(a2dp: BluetoothA2dp?, device: BluetoothDevice?, isConnect: Boolean?): Boolean {

        try {
            val method: Method = if (isConnect == true) {
                BluetoothA2dp::class.java.getDeclaredMethod("connect", BluetoothDevice::class.java)
            } else {
                BluetoothA2dp::class.java.getDeclaredMethod("disconnect", BluetoothDevice::class.java)
            }
            method.isAccessible = true
            return method.invoke(a2dp, device) as Boolean

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    fun createBond(device: BluetoothDevice): Any? {
        try {
            val createBondMethod = BluetoothDevice::class.java.getMethod("createBond")
            // Returns the value of the reflected call; any exception yields false as well.
            return createBondMethod.invoke(device);
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
