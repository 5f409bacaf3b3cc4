/*
 * Stand-in for an upgrade state of the chip vendor's OTA demo code (com.jieli.otasdk), which the
 * registry does not serve.
 */
package com.jieli.otasdk.model.ota;

import android.bluetooth.BluetoothDevice;

public class OTAEnd extends OTAState {
    public OTAEnd(BluetoothDevice device, int code, String message) {
        super(device);
    }
}
