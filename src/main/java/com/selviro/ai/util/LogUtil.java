/*
 * Passes tag and message unchanged to android.util.Log at debug, info or error level.
 */
package com.selviro.ai.util;

import android.util.Log;

/**
 * Stand-in logging helper over android.util.Log.
 */
public class LogUtil {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
