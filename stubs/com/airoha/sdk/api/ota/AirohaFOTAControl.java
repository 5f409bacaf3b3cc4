/*
 * Stand-in for the firmware upgrade control of the chip vendor's OTA SDK (com.airoha.sdk), which the
 * registry does not serve. startDataTransfer hands the image of the settings to the headset stand-in and
 * reports STATUS_STARTED, progress, then STATUS_REBOOT; applyNewFirmware then reports STATUS_SUCCEED.
 */
package com.airoha.sdk.api.ota;

import com.airoha.sdk.api.utils.FotaStatus;
import com.priderio.music.standin.FirmwareStandIn;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AirohaFOTAControl {

    public interface AirohaFOTAStatusListener {
        void onFotaStatusChanged(FotaStatus newStatus);

        void onFotaProgressChanged(int progress);
    }

    private final List<AirohaFOTAStatusListener> listeners = new CopyOnWriteArrayList<>();

    public FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum target) {
        return new FotaInfo();
    }

    public void registerOTAStatusListener(AirohaFOTAStatusListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterOTAStatusListener(AirohaFOTAStatusListener listener) {
        listeners.remove(listener);
    }

    /** Runs on the calling thread until the image is sent. */
    public void startDataTransfer(FotaSettings settings, AirohaFOTAStatusListener listener) {
        if (listener != null) registerOTAStatusListener(listener);
        byte[] image;
        try {
            image = Files.readAllBytes(Paths.get(settings.path));
        } catch (IOException e) {
            image = null;
        }
        if (FirmwareStandIn.version(image) == null) {
            status(FotaStatus.STATUS_FAILED);
            return;
        }
        status(FotaStatus.STATUS_STARTED);
        FirmwareStandIn.Result result = FirmwareStandIn.send(image, (done, total) -> {
            for (AirohaFOTAStatusListener l : listeners) l.onFotaProgressChanged(done * 100 / total);
            return true;
        });
        status(result == FirmwareStandIn.Result.OK ? FotaStatus.STATUS_REBOOT : FotaStatus.ABNORMALLY_DISCONNECTED);
    }

    /** Restarts the earbuds on the new firmware after delaySeconds; the stand-in's headset does it at once. */
    public void applyNewFirmware(int delaySeconds) {
        new Thread(() -> status(FotaStatus.STATUS_SUCCEED), "ota-apply").start();
    }

    private void status(FotaStatus status) {
        for (AirohaFOTAStatusListener l : listeners) l.onFotaStatusChanged(status);
    }
}
