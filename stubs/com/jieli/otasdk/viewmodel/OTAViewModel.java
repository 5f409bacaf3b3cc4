/*
 * Stand-in for the upgrade view model of the chip vendor's OTA demo code (com.jieli.otasdk), which the
 * registry does not serve. startOTA reads the image and hands it to the headset stand-in, calling back
 * on the main thread: start, progress in percent, then stop (done) or an error.
 */
package com.jieli.otasdk.viewmodel;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.otasdk.model.ota.OTAState;
import com.priderio.music.standin.FirmwareStandIn;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class OTAViewModel {

    /** The link the library upgrades over; the stand-in's headset needs no own link. */
    public static class BluetoothHelper {
        public boolean isConnected() {
            return false;
        }

        public BluetoothDevice getConnectedDevice() {
            return null;
        }

        public void disconnectDevice(BluetoothDevice device) {
        }
    }

    public static class OtaManager {
        public BluetoothDevice getConnectedDevice() {
            return null;
        }
    }

    private final MutableLiveData<OTAState> otaStateMLD = new MutableLiveData<>();
    private final BluetoothHelper bluetoothHelper = new BluetoothHelper();
    private final OtaManager otaManager = new OtaManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean destroyed;

    public void startOTA(String path, IUpgradeCallback callback) {
        byte[] image;
        try {
            image = Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            image = null;
        }
        byte[] firmware = image;
        new Thread(() -> {
            if (FirmwareStandIn.version(firmware) == null) {
                main.post(() -> callback.onError(new BaseError(0x4001, "not a firmware image")));
                return;
            }
            main.post(callback::onStartOTA);
            FirmwareStandIn.Result result = FirmwareStandIn.send(firmware, (done, total) -> {
                float percent = done * 100f / total;
                main.post(() -> callback.onProgress(0, percent));
                return !destroyed;
            });
            if (result == FirmwareStandIn.Result.OK) main.post(callback::onStopOTA);
            else main.post(callback::onCancelOTA);
        }, "ota-transfer").start();
    }

    public BluetoothDevice getConnectedDevice() {
        return null;
    }

    public MutableLiveData<OTAState> getOtaStateMLD() {
        return otaStateMLD;
    }

    public boolean isUseReconnectWay() {
        return false;
    }

    public void reconnectDev(String addr, boolean isNewReconnectWay) {
    }

    public BluetoothHelper getBluetoothHelper() {
        return bluetoothHelper;
    }

    public OtaManager getOtaManager() {
        return otaManager;
    }

    public void destroy() {
        destroyed = true;
    }
}
