/*
 * Stand-in for the device listener of the chip vendor's OTA SDK (com.airoha.sdk), which the registry does not serve.
 */
package com.airoha.sdk.api.control;

import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.utils.AirohaStatusCode;

public interface AirohaDeviceListener {
    void onRead(AirohaStatusCode code, AirohaBaseMsg msg);

    void onChanged(AirohaStatusCode code, AirohaBaseMsg msg);
}
