/*
 * Stand-in for the link UUIDs of the chip vendor's OTA SDK (com.airoha.liblinker), which the registry does not serve.
 */
package com.airoha.liblinker.constant;

import java.util.UUID;

public class UuidTable {
    public static final UUID AIROHA_SPP_UUID = UUID.fromString("00000000-0000-0000-0099-AABBCCDDEEFF");
}
