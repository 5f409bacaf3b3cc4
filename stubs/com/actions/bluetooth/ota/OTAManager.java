/*
 * Stand-in for the upgrade manager of the chip vendor's OTA SDK (com.actions.bluetooth.ota), which the
 * registry does not serve. setOTAFile reads the image, prepare() reports STATE_PREPARED, upgrade() hands
 * the image to the headset stand-in and reports the bytes sent, then STATE_TRANSFERRED or an error.
 */
package com.actions.bluetooth.ota;

import com.actions.ibluz.device.BluzDeviceSpp;
import com.priderio.music.standin.FirmwareStandIn;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class OTAManager {

    public interface OTAListener {
        void onAudioDataReceived(int sampleRateInHz, int channel, byte[] data);

        void onRemoteStatusReceived(RemoteStatus status);

        /** 0 error, 1 idle, 3 prepared, 4 transferring, 5 transferred. */
        void onStatus(int status);

        void onWriteBytes(int bytes);

        void onProgress(int done, int total);

        void onError(int errCode, String errMsg);
    }

    private final BluzDeviceSpp device;
    private OTAListener listener;
    private byte[] image;
    private volatile boolean cancelled;

    public OTAManager(BluzDeviceSpp device) {
        this.device = device;
    }

    public void setListener(OTAListener listener) {
        this.listener = listener;
    }

    /** False when the file cannot be read or is no firmware image. */
    public boolean setOTAFile(String path) {
        try {
            image = Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            image = null;
        }
        if (FirmwareStandIn.version(image) == null) image = null;
        return image != null;
    }

    public String getOTAVersion() {
        return FirmwareStandIn.version(image);
    }

    public void prepare() {
        listener.onStatus(image != null ? 3 : 0);
    }

    public void upgrade() {
        cancelled = false;
        new Thread(() -> {
            listener.onStatus(4);
            FirmwareStandIn.Result result = FirmwareStandIn.send(image, (done, total) -> {
                if (cancelled) return false;
                listener.onWriteBytes(done);
                listener.onProgress(done, total);
                return true;
            });
            if (result == FirmwareStandIn.Result.OK) listener.onStatus(5);
            else listener.onError(result.ordinal(), result.name());
        }, "ota-transfer").start();
    }

    public void cancel() {
        cancelled = true;
    }

    public void release() {
        cancelled = true;
    }
}
