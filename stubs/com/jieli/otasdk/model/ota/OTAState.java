/*
 * Stand-in for the upgrade states of the chip vendor's OTA demo code (com.jieli.otasdk), which the
 * registry does not serve.
 */
package com.jieli.otasdk.model.ota;

import android.bluetooth.BluetoothDevice;

public class OTAState {
    public final BluetoothDevice device;

    OTAState(BluetoothDevice device) {
        this.device = device;
    }
}
