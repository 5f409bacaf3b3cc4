package com.priderio.music.module.spp;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * RFCOMM client of the headset's serial port. One thread opens the socket, a second one reads it
 * and cuts the byte stream into whole frames (9-byte header, payload length in bytes 4..5). State
 * changes, the connected device and every frame go to the handler of {@link BluetoothSPP}.
 */
@SuppressLint("MissingPermission")
public class BluetoothService {
    private static final String TAG = "BluetoothService";

    /**
     * Set while a firmware upgrade runs (OtaUpgradeActivity sets it, SettingsActivity clears it).
     */
    public static boolean isOta = false;

    // Standard Serial Port Profile UUID.
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int HEADER_SIZE = 9;

    private final Handler handler;
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;
    private int state = BluetoothState.STATE_NONE;
    private String deviceAddress;

    public BluetoothService(Handler handler) {
        this.handler = handler;
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * Address of the device being connected or connected; null before the first connect.
     */
    public synchronized String getDeviceAddress() {
        return deviceAddress;
    }

    /**
     * The source travels with the state so that a lost link can be reported with its cause.
     */
    private synchronized void setState(int newState, String src) {
        state = newState;
        handler.obtainMessage(BluetoothState.MESSAGE_STATE_CHANGE, newState, -1, src).sendToTarget();
    }

    /**
     * Drops any link or attempt and waits for the next connect.
     */
    public synchronized void start() {
        cancelThreads();
        setState(BluetoothState.STATE_LISTEN, "startService");
    }

    /**
     * A connect always starts over: a link or attempt in progress is dropped first.
     */
    public synchronized void connect(BluetoothDevice device) {
        cancelThreads();
        deviceAddress = device.getAddress();
        connectThread = new ConnectThread(device);
        connectThread.start();
        setState(BluetoothState.STATE_CONNECTING, "connect");
    }

    public synchronized void stop() {
        cancelThreads();
        setState(BluetoothState.STATE_NONE, "stopService");
    }

    /**
     * Writes only while connected; otherwise the bytes are dropped.
     */
    public void write(byte[] out) {
        ConnectedThread thread;
        synchronized (this) {
            if (state != BluetoothState.STATE_CONNECTED) return;
            thread = connectedThread;
        }
        thread.write(out);
    }

    private void cancelThreads() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
    }

    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device, ConnectThread from) {
        // An attempt that was cancelled meanwhile must not take over.
        if (connectThread != from) {
            closeQuietly(socket);
            return;
        }
        connectThread = null;
        connectedThread = new ConnectedThread(socket);
        connectedThread.start();

        Message msg = handler.obtainMessage(BluetoothState.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(BluetoothState.DEVICE_NAME, device.getName());
        bundle.putString(BluetoothState.DEVICE_ADDRESS, device.getAddress());
        msg.setData(bundle);
        handler.sendMessage(msg);

        setState(BluetoothState.STATE_CONNECTED, "connected");
    }

    private synchronized void connectionFailed(ConnectThread from) {
        if (connectThread != from) return;
        connectThread = null;
        setState(BluetoothState.STATE_LISTEN, "connectionFailed");
    }

    private synchronized void connectionLost(ConnectedThread from) {
        if (connectedThread != from) return;
        connectedThread = null;
        setState(BluetoothState.STATE_LISTEN, "connectionLost");
    }

    private static void closeQuietly(BluetoothSocket socket) {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "close socket failed", e);
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        private volatile BluetoothSocket socket;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "connect failed: " + e.getMessage());
                closeQuietly(socket);
                connectionFailed(this);
                return;
            }
            connected(socket, device, this);
        }

        void cancel() {
            closeQuietly(socket);
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;

        ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            // Bytes received that do not yet make a whole frame.
            byte[] pending = new byte[0];
            try {
                InputStream input = socket.getInputStream();
                while (true) {
                    int count = input.read(buffer);
                    if (count < 0) break;
                    byte[] stream = Arrays.copyOf(pending, pending.length + count);
                    System.arraycopy(buffer, 0, stream, pending.length, count);
                    pending = handOverFrames(stream);
                }
            } catch (IOException e) {
                Log.e(TAG, "read failed: " + e.getMessage());
            }
            closeQuietly(socket);
            connectionLost(this);
        }

        /**
         * Sends each whole frame at the start of the stream to the handler and returns the rest.
         */
        private byte[] handOverFrames(byte[] stream) {
            int start = 0;
            while (stream.length - start >= HEADER_SIZE) {
                int payloadLength = ((stream[start + 4] & 0xFF) << 8) | (stream[start + 5] & 0xFF);
                int frameLength = HEADER_SIZE + payloadLength;
                if (stream.length - start < frameLength) break;
                byte[] frame = Arrays.copyOfRange(stream, start, start + frameLength);
                handler.obtainMessage(BluetoothState.MESSAGE_READ, frame).sendToTarget();
                start += frameLength;
            }
            return Arrays.copyOfRange(stream, start, stream.length);
        }

        void write(byte[] bytes) {
            try {
                OutputStream output = socket.getOutputStream();
                output.write(bytes);
            } catch (IOException e) {
                Log.e(TAG, "write failed: " + e.getMessage());
            }
        }

        void cancel() {
            closeQuietly(socket);
        }
    }
}
