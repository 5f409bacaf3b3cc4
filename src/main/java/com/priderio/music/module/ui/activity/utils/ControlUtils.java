package com.priderio.music.module.ui.activity.utils;

import android.bluetooth.BluetoothDevice;

import com.priderio.music.module.ui.activity.DeviceConnectionCheckKt;
import com.priderio.music.module.ui.activity.HeadsetListActivity;

/**
 * Process-wide flags and timestamps shared by the headset screens. Plain static fields, so Java
 * can assign them and Kotlin can smart-cast them after a null check.
 */
public class ControlUtils {
    /**
     * Last device reported by ACTION_ACL_CONNECTED; cleared by the home screen.
     */
    public static BluetoothDevice ACL_CONNECTED_DEVICE = null;
    /**
     * Time of the last accepted REFRESH_DEVICE_STATUS event (100 ms debounce).
     */
    public static Long REFRESH_DEVICE_STATUS_Time = 0L;
    /**
     * Time ProductColorActivity was last opened (100 ms debounce).
     */
    public static Long start_ProductColorActivity = 0L;
    /**
     * Minimum time in ms between two accepted setting taps.
     */
    public static long Toast_Time = 500L;
    /**
     * Set while HeadsetActivity is being opened, so it is not opened twice.
     */
    public static boolean isToHeadsetActivity = false;
    /**
     * Who set isToHeadsetActivity last (for logs).
     */
    public static String isToHeadsetActivity_s = "";

    /**
     * Runs once the home screen knows its current device: finds the matching headset, redraws and
     * may reconnect it.
     */
    public static void serviceConnectedTask(HeadsetListActivity activity) {
        DeviceConnectionCheckKt.checkDeviceConnected(activity);
    }
}
