/*
 * Stand-in for the connection strategy of the chip vendor's OTA SDK (com.airoha.sdk), which the registry does not serve.
 */
package com.airoha.sdk.api.device;

public abstract class ApiStrategy {
    public abstract int getConnectTimeout();

    public abstract int getMaxRetryOnFail();

    public abstract int getNextScanInterval();

    public abstract int getNextScanWindow();

    public abstract int getOfflineTimeout();

    public abstract void reset();
}
