/*
 * Stand-in for the client of RxAndroidBle (com.polidea.rxandroidble3), which the registry does not
 * serve. Hands out one RxBleDevice per address, backed by the platform Bluetooth adapter.
 */
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class RxBleClient {

    private static final String TAG = "RxBle";

    private static volatile LogOptions logOptions = new LogOptions.Builder().build();

    private final Context context;
    private final Map<String, RxBleDevice> devices = new HashMap<>();

    private RxBleClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RxBleClient create(Context context) {
        return new RxBleClient(context);
    }

    public static void updateLogOptions(LogOptions options) {
        logOptions = options;
    }

    /** The same address always gives the same device object. */
    public synchronized RxBleDevice getBleDevice(String macAddress) {
        RxBleDevice device = devices.get(macAddress);
        if (device == null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            device = new RxBleDevice(context, manager.getAdapter().getRemoteDevice(macAddress));
            devices.put(macAddress, device);
        }
        return device;
    }

    static void log(int priority, String message) {
        if (priority >= logOptions.logLevel) {
            Log.println(priority, TAG, message);
        }
    }

    static boolean logValues() {
        return logOptions.shouldLogAttributeValues;
    }
}
