/*
 * Stand-in for the upgrade settings of the chip vendor's OTA SDK (com.airoha.sdk), which the registry does not serve.
 */
package com.airoha.sdk.api.ota;

public class FotaSettings {
    public enum FotaTypeEnum {
        Typical
    }

    public enum FotaTargetEnum {
        Dual
    }

    public enum FotaModeEnum {
        Active
    }

    final String path;

    /** The image files of the two earbuds. */
    public FotaSettings(FotaTypeEnum type, FotaTargetEnum target, String leftPath, String rightPath) {
        path = leftPath;
    }

    public void setFotaMode(FotaModeEnum mode) {
    }

    public void setBatteryLevelThrd(int level) {
    }
}
