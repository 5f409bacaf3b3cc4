/*
 * Stand-in for link protocols of the chip vendor's OTA SDK (com.airoha.sdk), which the registry does not serve.
 */
package com.airoha.sdk.api.utils;

public enum ConnectionProtocol {
    PROTOCOL_UNKNOWN, PROTOCOL_SPP, PROTOCOL_BLE
}
