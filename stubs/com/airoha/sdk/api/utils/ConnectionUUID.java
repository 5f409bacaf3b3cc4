/*
 * Stand-in for the link UUID of the chip vendor's OTA SDK (com.airoha.sdk), which the registry does not serve.
 */
package com.airoha.sdk.api.utils;

import java.util.UUID;

public class ConnectionUUID {
    public ConnectionUUID(UUID uuid) {
    }
}
