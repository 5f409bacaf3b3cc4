/*
 * Stand-in for the discovered services of RxAndroidBle (com.polidea.rxandroidble3), which the
 * registry does not serve.
 */
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.reactivex.rxjava3.core.Single;

public class RxBleDeviceServices {

    private final List<BluetoothGattService> services;

    public RxBleDeviceServices(List<BluetoothGattService> services) {
        this.services = Collections.unmodifiableList(services);
    }

    public List<BluetoothGattService> getBluetoothGattServices() {
        return services;
    }

    /** The first characteristic with this UUID in any service, or an error if there is none. */
    public Single<BluetoothGattCharacteristic> getCharacteristic(UUID characteristicUuid) {
        return Single.fromCallable(() -> {
            for (BluetoothGattService service : services) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
                if (characteristic != null) {
                    return characteristic;
                }
            }
            throw new IllegalStateException("No characteristic " + characteristicUuid);
        });
    }
}
