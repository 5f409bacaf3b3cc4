/*
 * Fans out every GATT event it receives to a list of registered callbacks, so one callback object
 * handed to the Bluetooth stack can serve several listeners. Each override first runs the base
 * class handling and then calls the same method, with the same arguments, on each listener in the
 * order the listeners were added. The list is the only state: addCallback and removeCallback
 * change it, and the constructor that takes an argument registers that callback first.
 */
package com.zalnoria.soundid.sdk.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.ArrayList;

public class BluetoothGattCallbackMultiplexer extends BluetoothGattCallback {

    /**
     * The list has no locking, and it must not be changed from inside a dispatched event: the
     * for-each loops would then throw ConcurrentModificationException.
     */
    private ArrayList<BluetoothGattCallback> otherCallbacks = new ArrayList<>();

    /**
     * Starts with no listeners, so events reach only the base class until addCallback is called.
     */
    public BluetoothGattCallbackMultiplexer() { }

    public BluetoothGattCallbackMultiplexer(BluetoothGattCallback callback) {
        addCallback(callback);
    }

    public void addCallback(BluetoothGattCallback callback) {
        // Duplicates are kept and get each event once per entry. There is no null check, so a null
        // entry throws NullPointerException at the next event and stops delivery to every listener
        // after it.
        otherCallbacks.add(callback);
    }

    public void removeCallback(BluetoothGattCallback callback) {
        // Matching uses equals, and only the first equal entry is removed; removing a callback
        // that was never added does nothing.
        otherCallbacks.remove(callback);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // The base call comes first in every override, and each listener then receives the same
        // gatt and characteristic objects unchanged.
        super.onCharacteristicChanged(gatt, characteristic);
        // An exception thrown by one listener ends the loop, so listeners registered after it miss
        // that event.
        for (BluetoothGattCallback callback : otherCallbacks) {
            callback.onCharacteristicChanged(gatt, characteristic);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        for (BluetoothGattCallback callback : otherCallbacks) {
            callback.onCharacteristicRead(gatt, characteristic, status);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        for (BluetoothGattCallback callback : otherCallbacks) {
            callback.onCharacteristicWrite(gatt, characteristic, status);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Listeners handle connection changes in registration order, so one added earlier sees the
        // new state first.
        super.onConnectionStateChange(gatt, status, newState);
        for (BluetoothGattCallback callback : otherCallbacks) {
            callback.onConnectionStateChange(gatt, status, newState);
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
        for (BluetoothGattCallback callback : otherCallbacks) {
            callback.onDescriptorRead(gatt, descriptor, status);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        for (BluetoothGattCallback callback : otherCallbacks) {
            callback.onDescriptorWrite(gatt, descriptor, status);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        for (BluetoothGattCallback callback : otherCallbacks) {
            callback.onMtuChanged(gatt, mtu, status);
        }
    }

    @Override
    public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        super.onPhyRead(gatt, txPhy, rxPhy, status);
        for (BluetoothGattCallback callback : otherCallbacks) {
            callback.onPhyRead(gatt, txPhy, rxPhy, status);
        }
    }

    @Override
    public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        super.onPhyUpdate(gatt, txPhy, rxPhy, status);
        for (BluetoothGattCallback callback : otherCallbacks) {
            callback.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        for (BluetoothGattCallback callback : otherCallbacks) {
            callback.onReadRemoteRssi(gatt, rssi, status);
        }
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        super.onReliableWriteCompleted(gatt, status);
        for (BluetoothGattCallback callback : otherCallbacks) {
            callback.onReliableWriteCompleted(gatt, status);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        for (BluetoothGattCallback callback : otherCallbacks) {
            callback.onServicesDiscovered(gatt, status);
        }
    }
}
