/*
 * Stand-in for the device description of the chip vendor's OTA SDK (com.airoha.sdk), which the registry does not serve.
 */
package com.airoha.sdk.api.device;

import com.airoha.sdk.api.utils.ConnectionProtocol;

public class AirohaDevice {
    private ApiStrategy apiStrategy;
    private String targetAddr;
    private String deviceName;
    private ConnectionProtocol preferredProtocol;

    public void setApiStrategy(ApiStrategy apiStrategy) {
        this.apiStrategy = apiStrategy;
    }

    public String getTargetAddr() {
        return targetAddr;
    }

    public void setTargetAddr(String targetAddr) {
        this.targetAddr = targetAddr;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public ConnectionProtocol getPreferredProtocol() {
        return preferredProtocol;
    }

    public void setPreferredProtocol(ConnectionProtocol preferredProtocol) {
        this.preferredProtocol = preferredProtocol;
    }
}
