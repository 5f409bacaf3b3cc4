package com.priderio.music.sdk.ota.jieli.tool.ota.ble.interfaces;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * 写数据回调函数
 */
public interface OnWriteDataCallback {
    /**
     * BLE写数据回调
     *
     * @param device            蓝牙设备
     * @param serviceUUID       服务UUID
     * @param character         特性UUID
     * @param result            写入结果
     * @param datas             数据
     */
    void onBleResult(BluetoothDevice device, UUID serviceUUID, UUID character, boolean result, byte[] datas);

}
