package com.priderio.music.sdk.ota.bes.interfaces;

/**
 * State of the upgrade's serial link.
 */
public interface ConnectCallback {
    void onConnectionStateChanged(boolean connected);
}
