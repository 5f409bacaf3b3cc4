/*
 * Abstracts writing a byte array to a GATT service characteristic and reporting the BLE MTU.
 */
package com.priderio.music.sdk.ota.jieli.tool.ota.ble.interfaces;

import android.bluetooth.BluetoothGatt;

import java.util.UUID;

/**
 * BLE操作接口
 */
public interface IBleOp {
    boolean writeDataByBle(BluetoothGatt gatt, UUID serviceUUID, UUID character, byte[] data);

    int getBleMtu();
}
