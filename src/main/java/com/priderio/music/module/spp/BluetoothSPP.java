package com.priderio.music.module.spp;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.priderio.music.base.cmd.BroadcastReceiverKt;
import com.priderio.music.base.tools.ToolsKt;

/**
 * The app's SPP link to the headset. It owns one {@link BluetoothService}, writes command frames
 * and reports on the main thread: every whole received frame goes to the data listener and to the
 * local ACTION_SPP_RECEIVED broadcast (read by module/ui/cmd's sppDataReceiver), every sent frame
 * to the ACTION_SPP_SEND broadcast. Each listener has a single slot; a later set replaces it.
 */
@SuppressLint("MissingPermission")
public class BluetoothSPP {

    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected(String address, String src);

        void onDeviceConnectionFailed();
    }

    public interface BluetoothDisConectListener {
        void onBluetoothDisConect();
    }

    private final BluetoothAdapter bluetoothAdapter;
    private BluetoothService service;

    private OnDataReceivedListener dataReceivedListener;
    private BluetoothConnectionListener connectionListener;
    private BluetoothDisConectListener disConectListener;

    // Track the reported state on the main thread, so each change is reported once.
    private boolean isConnected = false;
    private boolean isConnecting = false;
    private String deviceName;
    private String deviceAddress;

    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    public BluetoothSPP(Context context) {
        android.bluetooth.BluetoothManager manager =
                (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager != null ? manager.getAdapter() : null;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public boolean isServiceAvailable() {
        return service != null;
    }

    /**
     * A {@link BluetoothState} STATE_* value, or -1 before setupService.
     */
    public int getServiceState() {
        return service != null ? service.getState() : -1;
    }

    public boolean isconnected() {
        return getServiceState() == BluetoothState.STATE_CONNECTED;
    }

    public void setupService() {
        if (service == null) {
            service = new BluetoothService(handler);
        }
    }

    /**
     * Resets the service to wait for a connect. The headset is always the peer, so isAndroid
     * makes no difference.
     */
    public void startService(boolean isAndroid) {
        if (service != null) {
            service.start();
        }
    }

    public void stopService() {
        if (service != null) {
            service.stop();
        }
    }

    /**
     * This transport never reconnects by itself, so there is nothing to stop.
     */
    public void stopAutoConnect() {
    }

    /**
     * Opens the SPP link to the address, dropping any current link first. A null or malformed
     * address does nothing.
     */
    public void connect(String address) {
        if (address == null || bluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return;
        }
        setupService();
        service.connect(bluetoothAdapter.getRemoteDevice(address));
    }

    /**
     * Closes the SPP link when it belongs to the device and announces DisConnect_Headset. Audio
     * profiles are left to the caller.
     */
    public void disconnect(Context context, BluetoothDevice device) {
        if (device == null) {
            return;
        }
        if (service != null && device.getAddress().equals(service.getDeviceAddress())) {
            service.stop();
        }
        LiveEventBus.get("DisConnect_Headset", BluetoothDevice.class).post(device);
    }

    /**
     * Writes a whole frame while connected (dropped otherwise) and always broadcasts it.
     */
    public void send(byte[] data) {
        if (service != null) {
            service.write(data);
        }
        BroadcastReceiverKt.sendSppDataSendBroadcast(data);
    }

    /**
     * Sends a frame given as a hex string, e.g. "1101005300...".
     */
    public void send(String hex) {
        send(ToolsKt.hexToByteArray(hex));
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        dataReceivedListener = listener;
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        connectionListener = listener;
    }

    public void setBluetoothDisConectListener(BluetoothDisConectListener listener) {
        disConectListener = listener;
    }

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case BluetoothState.MESSAGE_READ:
                byte[] frame = (byte[]) msg.obj;
                BroadcastReceiverKt.sendSppDataReceivedBroadcast(frame);
                if (dataReceivedListener != null) {
                    dataReceivedListener.onDataReceived(frame, ToolsKt.toHexString(frame, ""));
                }
                return true;
            case BluetoothState.MESSAGE_DEVICE_NAME:
                Bundle data = msg.getData();
                deviceName = data.getString(BluetoothState.DEVICE_NAME);
                deviceAddress = data.getString(BluetoothState.DEVICE_ADDRESS);
                return true;
            case BluetoothState.MESSAGE_STATE_CHANGE:
                onStateChange(msg.arg1, (String) msg.obj);
                return true;
            default:
                return false;
        }
    }

    private void onStateChange(int state, String src) {
        if (isConnected && state != BluetoothState.STATE_CONNECTED) {
            isConnected = false;
            if (connectionListener != null) {
                connectionListener.onDeviceDisconnected(deviceAddress, src);
            }
            if (disConectListener != null) {
                disConectListener.onBluetoothDisConect();
            }
        }
        if (state == BluetoothState.STATE_CONNECTING) {
            isConnecting = true;
        } else if (state == BluetoothState.STATE_CONNECTED) {
            isConnecting = false;
            isConnected = true;
            if (connectionListener != null) {
                connectionListener.onDeviceConnected(deviceName, deviceAddress);
            }
            LiveEventBus.get("BLUETOOTH_CONNECT_SUCCESS", String.class).post(deviceAddress);
        } else if (isConnecting) {
            isConnecting = false;
            if (connectionListener != null) {
                connectionListener.onDeviceConnectionFailed();
            }
        }
    }
}
