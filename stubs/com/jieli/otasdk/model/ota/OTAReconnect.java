/*
 * Stand-in for an upgrade state of the chip vendor's OTA demo code (com.jieli.otasdk), which the
 * registry does not serve.
 */
package com.jieli.otasdk.model.ota;

import android.bluetooth.BluetoothDevice;

public class OTAReconnect extends OTAState {
    public OTAReconnect(BluetoothDevice device, String addr, boolean isNewReconnectWay) {
        super(device);
    }
}
