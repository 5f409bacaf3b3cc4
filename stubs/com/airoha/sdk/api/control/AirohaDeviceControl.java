/*
 * Stand-in for the device control of the chip vendor's OTA SDK (com.airoha.sdk), which the registry does not serve.
 */
package com.airoha.sdk.api.control;

import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.message.AirohaBatteryInfo;
import com.airoha.sdk.api.utils.AirohaStatusCode;

public class AirohaDeviceControl {
    /** Answers at once with a battery message. */
    public void getBatteryInfo(AirohaDeviceListener listener) {
        listener.onRead(AirohaStatusCode.STATUS_SUCCESS, new AirohaBaseMsg(new AirohaBatteryInfo()));
    }
}
