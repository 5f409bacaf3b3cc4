package com.selviro.ai.util;

import android.content.Context;

/**
 * Holds the application context that FeatureAi.init hands over.
 */
public class ContextUtil {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
