package com.priderio.music.module.ui.uitls;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.priderio.music.module.ui.MyApplication;

/**
 * Phone-side helpers for the overlay-permission flow; each uses the application context.
 */
public class TWSUtils {

    /** The phone maker's brand, e.g. "xiaomi" or "samsung". */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** Opens this app's page in the system settings. */
    public static void goAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + MyApplication.application.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.application.startActivity(intent);
    }

    /** Whether the app may draw over other apps. */
    public static boolean hasOverlayPermission() {
        return Settings.canDrawOverlays(MyApplication.application);
    }
}
