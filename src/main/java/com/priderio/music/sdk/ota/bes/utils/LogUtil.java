/*
 * Debug logging under the tag BesOta, written only while Constant.log is true.
 */
package com.priderio.music.sdk.ota.bes.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "BesOta";

    public static void d(String msg) {
        if (Constant.log) {
            Log.d(TAG, msg);
        }
    }
}
