/*
 * Stand-in for the analytics SDK's configuration entry (com.umeng.umsdk:common), which sends the
 * app's events to the vendor's server. It keeps nothing and starts nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
