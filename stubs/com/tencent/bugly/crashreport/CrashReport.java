/*
 * Stand-in for the Bugly crash reporter (com.tencent.bugly:crashreport), which loads a native
 * library and sends reports over the network, so it cannot run on a plain JVM. It logs uncaught
 * exceptions locally and then hands them to the handler that was installed before.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {

    private static final String TAG = "CrashReport";

    private static boolean initialized;

    private CrashReport() {
    }

    /** Installs the crash handler once; later calls do nothing. */
    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug) {
        if (initialized) {
            return;
        }
        initialized = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e(TAG, "Uncaught exception in thread " + thread.getName(), throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
        if (isDebug) {
            Log.d(TAG, "crash handler installed for " + context.getPackageName());
        }
    }
}
