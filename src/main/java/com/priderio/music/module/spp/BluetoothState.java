package com.priderio.music.module.spp;

/**
 * Constants of the SPP transport: the states of {@link BluetoothService}, the messages it sends to
 * {@link BluetoothSPP}, and the request/extra names the screens use.
 */
public class BluetoothState {
    // Service states; callers compare getServiceState() with 2 (connecting).
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    // Messages from the service thread to BluetoothSPP's main-thread handler.
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_DEVICE_NAME = 4;

    public static final int REQUEST_CONNECT_DEVICE = 384;
    public static final int REQUEST_ENABLE_BT = 385;

    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_ADDRESS = "device_address";

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
}
