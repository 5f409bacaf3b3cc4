/*
 * Stand-in for upgrade states of the chip vendor's OTA SDK (com.airoha.sdk), which the registry does not serve.
 */
package com.airoha.sdk.api.utils;

public enum FotaStatus {
    STATUS_STARTED, STATUS_REBOOT, STATUS_SUCCEED, ABNORMALLY_DISCONNECTED, USER_CANCELLED, BATTERY_LOW,
    RESPONSE_TIMEOUT, PARTNER_NOT_FOUND, STATUS_FAILED
}
