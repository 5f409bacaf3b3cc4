package com.selviro.ai.constant;

/**
 * State of a BLE scan as BluetoothManager reports it to its listeners.
 */
public enum BleScanState {
    BLE_SCAN_START
}
