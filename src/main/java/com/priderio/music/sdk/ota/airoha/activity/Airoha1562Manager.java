/*
 * Keeps one shared instance that stores the latest Context and forwards each connect, disconnect,
 * DFU request, transfer, listener and teardown call to AirohaOTAUtil.getAirohaOTAUtil(ctx). The
 * factory method sets ctx on every call, and forwarding methods need it set first.
 */
package com.priderio.music.sdk.ota.airoha.activity;

import android.content.Context;

/**
 * Airoha 1562 设备升级辅助类
 */
public class Airoha1562Manager {

    private Context ctx;
    private static volatile Airoha1562Manager airoha1562Manager;

    private static final String TAG = "ES303OTAManager";

    /**
     * Double-checked creation; the volatile field lets other threads see a fully built instance
     * after the unlocked first check.
     */
    public static Airoha1562Manager getAiroha1562Manager(Context context) {

        if (airoha1562Manager == null) {
            synchronized (AirohaOTAUtil.class) {
                if (airoha1562Manager == null) {
                    airoha1562Manager = new Airoha1562Manager();
                }
            }
        }
        // Runs outside the lock on every call, so the context from the most recent caller replaces
        // any earlier one.
        airoha1562Manager.init(context);
        return airoha1562Manager;
    }

    public void init(Context context) {
        ctx = context;
    }

    public void connectOTADevice(String address, String gattProfile) {
        AirohaOTAUtil.getAirohaOTAUtil(ctx).connect(address, gattProfile);
    }

    public void disconnectOTADevice() {
        AirohaOTAUtil.getAirohaOTAUtil(ctx).disconnect();
    }

    public void RequestDFU() {
        AirohaOTAUtil.getAirohaOTAUtil(ctx).RequestDFU();
    }

    public void startDataTransfer(String filePath) {
        AirohaOTAUtil.getAirohaOTAUtil(ctx).startDataTransfer(filePath);
    }

    public void setFOTAStatusListener(AirohaOTAUtil.FOTAStatusListener listener) {
        AirohaOTAUtil.getAirohaOTAUtil(ctx).setFOTAStatusListener(listener);
    }

    public void setFOTAConnStateListener(AirohaOTAUtil.ConnStateListener listener) {
        AirohaOTAUtil.getAirohaOTAUtil(ctx).setFOTAConnStateListener(listener);
    }

    public boolean isOTAConnected() {
        return AirohaOTAUtil.getAirohaOTAUtil(ctx).isConneted();
    }

    public void removeAllOTAListener() {
        AirohaOTAUtil.getAirohaOTAUtil(ctx).removeAllListener();
    }

    /**
     * Forwards teardown only; this manager's shared instance and stored context are left in place.
     */
    public void onOTADestroy() {
        AirohaOTAUtil.getAirohaOTAUtil(ctx).onDestroy();
    }
}
