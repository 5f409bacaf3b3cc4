/*
 * Stand-in for the entry point of the chip vendor's OTA SDK (com.airoha.sdk), which the registry does
 * not serve: one connector, one upgrade control and one device control per process.
 */
package com.airoha.sdk;

import android.content.Context;

import com.airoha.sdk.api.control.AirohaDeviceControl;
import com.airoha.sdk.api.ota.AirohaFOTAControl;

public class AirohaSDK {

    private static final AirohaSDK INSTANCE = new AirohaSDK();

    private final AirohaConnector connector = new AirohaConnector();
    private final AirohaFOTAControl fotaControl = new AirohaFOTAControl();
    private final AirohaDeviceControl deviceControl = new AirohaDeviceControl();

    public static AirohaSDK getInst() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public AirohaConnector getAirohaDeviceConnector() {
        return connector;
    }

    public AirohaFOTAControl getAirohaFotaControl() {
        return fotaControl;
    }

    public AirohaDeviceControl getAirohaDeviceControl() {
        return deviceControl;
    }

    public String getChipType() {
        return "stand-in";
    }
}
