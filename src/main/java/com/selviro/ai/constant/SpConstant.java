package com.selviro.ai.constant;

/**
 * Keys under which the AI module keeps values in its SharedPreferences, one per device id.
 */
public class SpConstant {

    /**
     * The licence stored for a device id; the same key the app's own constants use.
     */
    public static String getLicenseSpKey(String deviceId) {
        return com.priderio.music.module.ui.cmd.Constant.getLicenseSpKey(deviceId);
    }

    /**
     * The licence type stored for a device id.
     */
    public static String getLicenseSpType(String deviceId) {
        return "license_type" + deviceId.hashCode();
    }
}
