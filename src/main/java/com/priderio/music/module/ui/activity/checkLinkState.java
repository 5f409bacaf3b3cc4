/*
 * Reports whether the Bluetooth device with the given address is currently connected, calling the
 * hidden BluetoothAdapter.getConnectionState and BluetoothDevice.isConnected methods through
 * reflection.
 */
package com.priderio.music.module.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

public class checkLinkState {

    //    判断设备是否连接
    public static Boolean isconnected(String address) {
        ArrayList<BluetoothDevice> list = new ArrayList<BluetoothDevice>();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        try {
            // If the adapter as a whole is not in STATE_CONNECTED the answer is false without
            // looking at devices; any reflection or runtime exception is printed and also yields
            // false.
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState",(Class[])null);

            method.setAccessible(true);
            int state = (int) method.invoke(bluetoothAdapter,(Object[])null);
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected",(Class[])null);

                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[])null);
                    if (isConnected) {
                        list.add(device);
                        // Only bonded devices that report connected are compared; the address must
                        // match exactly as String.equals does, so letter case matters.
                        if (device.getAddress().equals(address)) {

                            return true;
                        }
                    }


                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }
}
