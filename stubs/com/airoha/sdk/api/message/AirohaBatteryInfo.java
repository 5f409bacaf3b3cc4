/*
 * Stand-in for the battery message of the chip vendor's OTA SDK (com.airoha.sdk), which the registry does not serve.
 */
package com.airoha.sdk.api.message;

public class AirohaBatteryInfo {
}
