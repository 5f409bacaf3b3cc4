/*
 * Stand-in for the device's firmware info of the chip vendor's OTA SDK (com.airoha.sdk), which the registry does not serve.
 */
package com.airoha.sdk.api.ota;

public class FotaInfo {
    public enum FlashSizeEnum {
        FLASH_2M
    }

    public String getFwVersion() {
        return null;
    }

    public FlashSizeEnum getFlashSize() {
        return FlashSizeEnum.FLASH_2M;
    }
}
