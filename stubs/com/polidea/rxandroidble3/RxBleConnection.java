/*
 * Stand-in for the connection type of RxAndroidBle (com.polidea.rxandroidble3), which the registry
 * does not serve.
 */
package com.polidea.rxandroidble3;

import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface RxBleConnection {

    enum RxBleConnectionState {
        CONNECTING, CONNECTED, DISCONNECTED, DISCONNECTING
    }

    /** Discovers the device's services once per connection; later calls reuse the result. */
    Single<RxBleDeviceServices> discoverServices();

    /**
     * Enables notifications of the characteristic, then emits one Observable of its notified
     * values. Disposing turns the notifications off again.
     */
    Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid);

    /** Writes the bytes and emits them once the device has confirmed the write. */
    Single<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data);
}
