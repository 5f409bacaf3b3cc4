/*
 * Callers register a ConnectCallback and call connect. Once notified true, they send bytes through
 * write until disconnect, and write and disconnect act on the socket the last successful connect
 * stored. Notices run on the thread that produced them: the connect worker for connect outcomes,
 * and the caller's thread for disconnect.
 */
package com.priderio.music.sdk.ota.bes.hepler;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.priderio.music.sdk.ota.bes.interfaces.ConnectCallback;
import com.priderio.music.sdk.ota.bes.utils.Constant;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The upgrade's serial link to the headset, one per process. connect() opens it on a worker thread and
 * reports the outcome to every callback.
 */
@SuppressLint("MissingPermission")
public class ECS3001TSppConnector {
    private static final String TAG = "ECS3001TSppConnector";
    private static final ECS3001TSppConnector sConnector = new ECS3001TSppConnector();

    /**
     * Copy-on-write, so notifyState can iterate while callbacks are added or removed on other
     * threads.
     */
    private final List<ConnectCallback> mCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Set by the connect worker and read by write and disconnect on other threads; both copy it to
     * a local before use.
     */
    private volatile BluetoothSocket mSocket;

    public static ECS3001TSppConnector getConnector() {
        return sConnector;
    }

    public void addConnectCallback(ConnectCallback callback) {
        // Adding the same callback twice keeps one entry, so it is notified once.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeConnectCallback(ConnectCallback callback) {
        mCallbacks.remove(callback);
    }

    /** False when there is no device; isOld names the firmware type, which the link does not depend on. */
    public boolean connect(BluetoothDevice device, boolean isOld) {
        if (device == null) {
            return false;
        }
        // Returns true before the outcome is known; the real result arrives only through the
        // callbacks.
        new Thread(() -> {
            BluetoothSocket socket = null;
            try {
                socket = device.createRfcommSocketToServiceRecord(Constant.Companion.getCOMMON_SPP_UUID());
                socket.connect();
                // Stored before notifying, so a callback can write at once.
                mSocket = socket;
                notifyState(true);
            } catch (IOException e) {
                Log.e(TAG, "connect failed: " + e.getMessage());
                // Null when creating the socket itself threw; otherwise the half-open socket is
                // closed.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException closeError) {
                        Log.e(TAG, "close failed: " + closeError.getMessage());
                    }
                }
                notifyState(false);
            }
        }).start();
        return true;
    }

    public boolean write(byte[] data) {
        BluetoothSocket socket = mSocket;
        if (socket == null) {
            return false;
        }
        try {
            socket.getOutputStream().write(data);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "write failed: " + e.getMessage());
            // The socket stays stored after a failed write, so later writes try it again.
            return false;
        }
    }

    public void disconnect() {
        BluetoothSocket socket = mSocket;
        // Cleared before closing, so writes that start afterwards return false, and a second
        // disconnect finds null and sends no notice.
        mSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.e(TAG, "close failed: " + e.getMessage());
            }
            notifyState(false);
        }
    }

    private void notifyState(boolean connected) {
        for (ConnectCallback callback : mCallbacks) {
            callback.onConnectionStateChanged(connected);
        }
    }
}
