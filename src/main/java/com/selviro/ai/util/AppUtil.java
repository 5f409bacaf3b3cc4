package com.selviro.ai.util;

import android.content.Context;

import com.priderio.music.module.ui.activity.utils.HeadsetUtils;

/**
 * App and device helpers.
 */
public class AppUtil {

    /**
     * This device's Android ID, or "" when it cannot be read.
     */
    public static String getAndroidId(Context context) {
        return HeadsetUtils.getAndroidId(context);
    }
}
