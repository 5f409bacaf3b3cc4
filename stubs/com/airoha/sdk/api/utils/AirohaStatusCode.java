/*
 * Stand-in for status codes of the chip vendor's OTA SDK (com.airoha.sdk), which the registry does not serve.
 */
package com.airoha.sdk.api.utils;

public enum AirohaStatusCode {
    STATUS_SUCCESS
}
