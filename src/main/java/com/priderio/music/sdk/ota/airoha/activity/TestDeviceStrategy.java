/*
 * Supplies fixed connection settings to the Airoha SDK: a 5000 ms connect timeout and 3 retries on
 * failure. Scan interval, scan window and offline timeout all return 0, and reset does nothing.
 */
package com.priderio.music.sdk.ota.airoha.activity;

import com.airoha.sdk.api.device.ApiStrategy;

public class TestDeviceStrategy extends ApiStrategy{
    int mConnectTimeoutMs = 5000;
    int mMaxRetryOnFail = 3;

    @Override
    public int getConnectTimeout() {
        return mConnectTimeoutMs;
    }

    @Override
    public int getMaxRetryOnFail() {
        return mMaxRetryOnFail;
    }

    @Override
    public int getNextScanInterval() {
        return 0;
    }

    @Override
    public int getNextScanWindow() {
        return 0;
    }

    @Override
    public int getOfflineTimeout() {
        return 0;
    }

    @Override
    public void reset() {

    }
}
