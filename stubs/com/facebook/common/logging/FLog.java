/*
 * Stand-in for the log switch of Fresco (com.facebook.fresco), whose image pipeline loads native
 * libraries and so cannot run on a plain JVM. Holds the lowest priority that Fresco code logs.
 */
package com.facebook.common.logging;

import android.util.Log;

public final class FLog {

    public static final int ERROR = Log.ERROR;

    private static volatile int minimumLoggingLevel = Log.WARN;

    private FLog() {
    }

    public static void setMinimumLoggingLevel(int level) {
        minimumLoggingLevel = level;
    }
}
