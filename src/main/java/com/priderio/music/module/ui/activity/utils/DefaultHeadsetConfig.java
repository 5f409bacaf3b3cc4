package com.priderio.music.module.ui.activity.utils;

/**
 * Stand-in: the built-in headset configuration list (JSON array of
 * HeadsetConfigListApiData.HeadsetConfig) used when none has been downloaded and cached yet. The
 * real list is not available, so it is empty until the server list arrives.
 */
public class DefaultHeadsetConfig {

    public static String getHeadsetConfig() {
        return "[]";
    }
}
