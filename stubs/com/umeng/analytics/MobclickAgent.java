/*
 * Stand-in for the analytics SDK's event reporter (com.umeng.umsdk:common), which sends events to
 * the vendor's server. Events are dropped here.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
    }
}
