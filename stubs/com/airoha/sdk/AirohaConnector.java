/*
 * Stand-in for the device connector of the chip vendor's OTA SDK (com.airoha.sdk), which the registry
 * does not serve. connect() reports the connected status (1011) at once; disconnect() reports 1022.
 */
package com.airoha.sdk;

import com.airoha.liblinker.AirohaLinker;
import com.airoha.sdk.api.device.AirohaDevice;
import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.utils.ConnectionUUID;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AirohaConnector {

    public interface AirohaConnectionListener {
        void onStatusChanged(int newStatus);

        void onDataReceived(AirohaBaseMsg msg);
    }

    private final List<AirohaConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private final AirohaLinker airohaLinker = new AirohaLinker();
    private AirohaDevice device;

    public void registerConnectionListener(AirohaConnectionListener listener) {
        listeners.add(listener);
    }

    public void connect(AirohaDevice device, ConnectionUUID uuid) {
        this.device = device;
        for (AirohaConnectionListener l : listeners) l.onStatusChanged(1011);
    }

    public void disconnect() {
        device = null;
        for (AirohaConnectionListener l : listeners) l.onStatusChanged(1022);
    }

    public AirohaLinker getAirohaLinker() {
        return airohaLinker;
    }
}
