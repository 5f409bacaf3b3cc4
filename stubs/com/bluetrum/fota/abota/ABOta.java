/*
 * Stand-in for the upgrade engine of the chip vendor's FOTA SDK (com.bluetrum.fota), which the registry
 * does not serve. The app sends each packet it hands out over its own serial link and calls nextRun()
 * once the packet is sent; the packets are the image, which goes to the headset stand-in. Status codes:
 * 1 start, 2 progress (value = percent), 5 success, 6 error (value = error code).
 */
package com.bluetrum.fota.abota;

import com.priderio.music.standin.FirmwareStandIn;

import java.util.Arrays;

public class ABOta {

    public interface EventListener {
        void onReceiveChannel(boolean isLeftChannel);

        void onReceiveTwsInfo(boolean isTws, boolean isTwsConnected);

        void onStatusChanged(int status, int value);

        void onReceiveVersion(int version);
    }

    /** Sends one packet over the app's link; false when it could not be sent. */
    public interface SendCallback {
        boolean send(byte[] data);
    }

    private static final int PACKET = 512;

    private EventListener listener;
    private SendCallback sendCallback;
    private byte[] otaData;
    private int offset = -1;

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setSendCallback(SendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    public void setOtaData(byte[] otaData) {
        this.otaData = otaData;
    }

    /** The link is up. */
    public void prepareToUpdate() {
    }

    public void startOTA() {
        if (FirmwareStandIn.version(otaData) == null) {
            listener.onStatusChanged(6, 11);
            return;
        }
        listener.onStatusChanged(1, 0);
        offset = 0;
        nextRun();
    }

    /** Replies of the device; the stand-in's headset sends none for the upgrade. */
    public void handleData(byte[] data) {
    }

    /** Sends the next packet, or ends the upgrade after the last one. */
    public synchronized void nextRun() {
        if (offset < 0) return;
        if (offset >= otaData.length) {
            offset = -1;
            boolean taken = FirmwareStandIn.send(otaData, (done, total) -> true) == FirmwareStandIn.Result.OK;
            listener.onStatusChanged(taken ? 5 : 6, taken ? 0 : 4097);
            return;
        }
        byte[] packet = Arrays.copyOfRange(otaData, offset, Math.min(offset + PACKET, otaData.length));
        offset += packet.length;
        listener.onStatusChanged(2, offset * 100 / otaData.length);
        if (!sendCallback.send(packet)) {
            offset = -1;
            listener.onStatusChanged(6, 4099);
        }
    }
}
