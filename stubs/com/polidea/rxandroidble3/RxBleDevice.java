/*
 * Stand-in for the device type of RxAndroidBle (com.polidea.rxandroidble3), which the registry does
 * not serve. establishConnection opens a GATT connection when subscribed and closes it when
 * disposed.
 */
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.util.Log;

import io.reactivex.rxjava3.core.Observable;

public class RxBleDevice {

    private final Context context;
    private final BluetoothDevice device;
    private volatile RxBleConnection.RxBleConnectionState connectionState =
            RxBleConnection.RxBleConnectionState.DISCONNECTED;

    RxBleDevice(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    public RxBleConnection.RxBleConnectionState getConnectionState() {
        return connectionState;
    }

    /**
     * Emits the connection once it is up and errors when the device disconnects. Only one
     * connection to a device may be open at a time.
     */
    public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        return Observable.create(emitter -> {
            synchronized (this) {
                if (connectionState != RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                    // RxAndroidBle refuses a second connection with BleAlreadyConnectedException;
                    // this stub raises a plain IllegalStateException, so code that catches the
                    // library's type will not match it.
                    emitter.onError(new IllegalStateException("Already connected to " + device.getAddress()));
                    return;
                }
                connectionState = RxBleConnection.RxBleConnectionState.CONNECTING;
            }
            RxBleClient.log(Log.INFO, "connecting to " + device.getAddress());
            GattConnection connection = new GattConnection(new GattConnection.StateListener() {
                @Override
                public void onConnected(GattConnection connection) {
                    connectionState = RxBleConnection.RxBleConnectionState.CONNECTED;
                    RxBleClient.log(Log.INFO, "connected to " + device.getAddress());
                    emitter.onNext(connection);
                }

                @Override
                public void onDisconnected(int status) {
                    connectionState = RxBleConnection.RxBleConnectionState.DISCONNECTED;
                    RxBleClient.log(Log.INFO, "disconnected from " + device.getAddress() + ", status " + status);
                    // RxAndroidBle ends the connection with BleDisconnectedException, which
                    // carries the status; here it is a plain IllegalStateException with the status
                    // only in its message.
                    emitter.tryOnError(new IllegalStateException(
                            "Disconnected from " + device.getAddress() + ", status " + status));
                }
            });
            BluetoothGatt gatt = device.connectGatt(context, autoConnect, connection.callback,
                    BluetoothDevice.TRANSPORT_LE);
            if (gatt == null) {
                connectionState = RxBleConnection.RxBleConnectionState.DISCONNECTED;
                emitter.onError(new IllegalStateException("Cannot connect to " + device.getAddress()));
                return;
            }
            connection.setGatt(gatt);
            emitter.setCancellable(() -> {
                connectionState = RxBleConnection.RxBleConnectionState.DISCONNECTING;
                connection.close();
                connectionState = RxBleConnection.RxBleConnectionState.DISCONNECTED;
            });
        });
    }
}
