/*
 * Part of the stand-in for RxAndroidBle (com.polidea.rxandroidble3), which the registry does not
 * serve: one open GATT connection. GATT allows one operation at a time, so operations wait in a
 * queue and each starts when the callback of the one before it has arrived.
 */
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.subjects.PublishSubject;

@SuppressWarnings("deprecation")
final class GattConnection implements RxBleConnection {

    interface StateListener {
        void onConnected(GattConnection connection);

        void onDisconnected(int status);
    }

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** A queued GATT call; start returns false when the platform refused to begin it. */
    private abstract static class Operation {
        final SingleEmitter<Object> emitter;

        Operation(SingleEmitter<Object> emitter) {
            this.emitter = emitter;
        }

        abstract boolean start();
    }

    private final StateListener listener;
    private final ArrayDeque<Operation> queue = new ArrayDeque<>();
    private final Map<UUID, PublishSubject<byte[]>> notifications = new ConcurrentHashMap<>();
    private Operation current;
    private BluetoothGatt gatt;
    private RxBleDeviceServices services;

    GattConnection(StateListener listener) {
        this.listener = listener;
    }

    void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    void close() {
        gatt.disconnect();
        gatt.close();
        synchronized (this) {
            Exception closed = new IllegalStateException("Connection closed");
            if (current != null) {
                current.emitter.tryOnError(closed);
                current = null;
            }
            for (Operation operation : queue) {
                operation.emitter.tryOnError(closed);
            }
            queue.clear();
        }
    }

    final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                listener.onConnected(GattConnection.this);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                listener.onDisconnected(status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                services = new RxBleDeviceServices(gatt.getServices());
            }
            complete(status, services);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            complete(status, characteristic.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            complete(status, descriptor.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            notified(characteristic.getUuid(), characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                byte[] value) {
            notified(characteristic.getUuid(), value);
        }
    };

    @Override
    public Single<RxBleDeviceServices> discoverServices() {
        return Single.defer(() -> {
            if (services != null) {
                return Single.just(services);
            }
            return this.<RxBleDeviceServices>enqueue(emitter -> new Operation(emitter) {
                @Override
                boolean start() {
                    return gatt.discoverServices();
                }
            });
        });
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid) {
        return discoverServices()
                .flatMap(services -> services.getCharacteristic(characteristicUuid))
                .flatMapObservable(characteristic -> {
                    PublishSubject<byte[]> values = PublishSubject.create();
                    notifications.put(characteristicUuid, values);
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
                    Single<Object> enable = enqueue(emitter -> new Operation(emitter) {
                        @Override
                        boolean start() {
                            if (!gatt.setCharacteristicNotification(characteristic, true)) {
                                return false;
                            }
                            // A characteristic without a client configuration descriptor counts as
                            // set up here, and the notification Observable is still emitted;
                            // RxAndroidBle instead fails setupNotification with
                            // BleCannotSetCharacteristicNotificationException when that descriptor
                            // cannot be found.
                            if (descriptor == null) {
                                // No configuration descriptor: nothing to write, the device
                                // notifies as it is.
                                emitter.onSuccess(new byte[0]);
                                next();
                                return true;
                            }
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            return gatt.writeDescriptor(descriptor);
                        }
                    });
                    return enable.toObservable()
                            .map(ignored -> (Observable<byte[]>) values)
                            .concatWith(Observable.never())
                            .doFinally(() -> {
                                notifications.remove(characteristicUuid);
                                // On disposal this stub only turns local notification delivery off
                                // and never writes the disable value to the configuration
                                // descriptor, whereas RxAndroidBle also writes that value, so the
                                // device here keeps sending notifications that are then dropped.
                                gatt.setCharacteristicNotification(characteristic, false);
                            });
                });
    }

    @Override
    public Single<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data) {
        return discoverServices()
                .flatMap(services -> services.getCharacteristic(characteristicUuid))
                .flatMap(characteristic -> this.<byte[]>enqueue(emitter -> new Operation(emitter) {
                    @Override
                    boolean start() {
                        if (RxBleClient.logValues()) {
                            RxBleClient.log(Log.DEBUG, "write " + characteristicUuid + " " + Arrays.toString(data));
                        }
                        characteristic.setValue(data);
                        return gatt.writeCharacteristic(characteristic);
                    }
                }));
    }

    private interface OperationFactory {
        Operation create(SingleEmitter<Object> emitter);
    }

    @SuppressWarnings("unchecked")
    private <T> Single<T> enqueue(OperationFactory factory) {
        return Single.create(emitter -> {
            synchronized (this) {
                queue.add(factory.create((SingleEmitter<Object>) (SingleEmitter<?>) emitter));
                if (current == null) {
                    next();
                }
            }
        }).map(value -> (T) value);
    }

    /** Starts the next queued operation; one the platform refuses fails at once. */
    private synchronized void next() {
        current = queue.poll();
        while (current != null && !current.start()) {
            current.emitter.tryOnError(new IllegalStateException("GATT operation could not start"));
            current = queue.poll();
        }
    }

    private synchronized void complete(int status, Object value) {
        if (current == null) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            current.emitter.onSuccess(value);
        } else {
            // A failed GATT status reaches the subscriber as a plain IllegalStateException that
            // carries the status only in its message; RxAndroidBle reports it as a
            // BleGattException instead.
            current.emitter.tryOnError(new IllegalStateException("GATT operation failed, status " + status));
        }
        next();
    }

    private void notified(UUID uuid, byte[] value) {
        if (RxBleClient.logValues()) {
            RxBleClient.log(Log.DEBUG, "notified " + uuid + " " + Arrays.toString(value));
        }
        PublishSubject<byte[]> values = notifications.get(uuid);
        if (values != null) {
            values.onNext(value);
        }
    }
}
