/*
 * Stand-in for the serial link's parameters of the chip vendor's OTA SDK (com.airoha.liblinker), which the registry does not serve.
 */
package com.airoha.liblinker.model;

import java.util.UUID;

public class SppLinkParam {
    public SppLinkParam(String address, UUID uuid) {
    }
}
