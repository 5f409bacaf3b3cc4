/*
 * The subclass supplies the link through connect, sendData and disconnect, and reports its state
 * through onConnectionStateChanged. This class keeps the image, the send offset and the failure
 * count, and runs packet steps on a main-thread Handler. A packet goes out only when otaNext runs,
 * so after each write the subclass must call onWritten and otaNextDelayed, or the transfer stalls.
 */
package com.priderio.music.sdk.ota.bes.activity;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.bluetooth.BluetoothDevice;

import com.priderio.music.base.api.OtaApiData;
import com.priderio.music.base.vm.AppViewModelKt;
import com.priderio.music.sdk.ota.activity.OtaUpgradeActivity;
import com.priderio.music.sdk.ota.bes.interfaces.ConnectCallback;
import com.priderio.music.sdk.ota.bes.utils.LogUtil;
import com.priderio.music.sdk.ota.vm.OtaUpgradeViewModel;
import com.priderio.music.sdk.ota.vm.OtaUpgradeViewModelKt;

import java.util.Arrays;

import kotlin.io.FilesKt;

/**
 * The upgrade over the chip's own serial link: otaUpgrading reads the downloaded image and connects
 * (connect()) to the headset the app shows; once connected it sends the image in packets of getMtu
 * bytes through sendData, the subclass pacing the next packet after each write (otaNextDelayed). The
 * result page follows the last packet, or a link lost or a packet refused more than three times.
 */
public abstract class EH902BaseOtaActivity extends OtaUpgradeActivity implements ConnectCallback {

    /**
     * Set in onDestroy; otaNext checks it, so a step posted later does nothing.
     */
    protected boolean mExit;
    protected BluetoothDevice mDevice;
    protected int mMtu;
    /**
     * Consecutive refused sends, reset by onWritten and at each new upgrade.
     */
    protected int sendMsgFailCount;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private byte[] mImage;
    /**
     * Start of the next packet in mImage; advanced before sending and rolled back when the send is
     * refused.
     */
    private int mOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initConfig();
    }

    @Override
    protected void onDestroy() {
        mExit = true;
        // Drops steps and results already posted, so none runs on a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void initConfig() {
    }

    protected abstract void pickDevice(int pos);

    protected abstract String loadLastDeviceName();

    protected abstract String loadLastDeviceAddress();

    protected abstract void connect();

    protected abstract void disconnect();

    /**
     * otaNext passes 1 when isBle() is true, else 0, and uses the value returned as the packet
     * size in bytes.
     */
    protected abstract int getMtu(int maxBle);

    protected abstract boolean sendData(byte[] data);

    protected abstract String getActivityName();

    protected abstract boolean isBle();

    @Override
    public void otaUpgrading() {
        OtaApiData.Ota ota = getVm().ota.getValue();
        try {
            // A null ota value throws inside the try too, so it ends as a failed result instead of
            // a connect.
            mImage = FilesKt.readBytes(ota.getOtaFile());
        } catch (Exception e) {
            updateInfo("no image: " + e.getMessage());
            onResult(false);
            return;
        }
        // Reset before connecting, so a repeat upgrade starts from the first byte.
        mOffset = 0;
        sendMsgFailCount = 0;
        mDevice = BluetoothAdapter.getDefaultAdapter()
                .getRemoteDevice(AppViewModelKt.getAppViewModel().headset.getValue().getAddress());
        connect();
    }

    protected void onConnecting() {
        updateInfo("connecting to " + mDevice.getAddress());
    }

    protected void updateInfo(String info) {
        LogUtil.d(getActivityName() + ": " + info);
    }

    @Override
    public void onConnectionStateChanged(boolean connected) {
        updateInfo(connected ? "connected" : "disconnected");
        if (connected) {
            mHandler.post(this::otaNext);
        } else if (mImage != null) {
            mHandler.post(() -> onResult(false));
        }
    }

    /** A packet went out: the progress moves on. */
    protected void onWritten() {
        sendMsgFailCount = 0;
        // Example: 2048 of 8192 bytes sent gives 25.
        getVm().percent.postValue(mOffset * 100 / mImage.length);
    }

    protected void otaNextDelayed(long delayMillis) {
        mHandler.postDelayed(this::otaNext, delayMillis);
    }

    private void otaNext() {
        if (mExit || mImage == null) {
            return;
        }
        if (mOffset >= mImage.length) {
            onResult(true);
            return;
        }
        // Example: an 8192-byte image with a packet size of 3000 goes out as 3000, 3000 and 2192
        // bytes.
        byte[] packet = Arrays.copyOfRange(mImage, mOffset, Math.min(mOffset + getMtu(isBle() ? 1 : 0), mImage.length));
        mOffset += packet.length;
        if (!sendData(packet)) {
            mOffset -= packet.length;
            // Pre-increment: failures 1 to 3 retry after 100 ms, and a fourth in a row fails the
            // upgrade.
            if (++sendMsgFailCount > 3) {
                onResult(false);
            } else {
                otaNextDelayed(100);
            }
        }
    }

    private void onResult(boolean succeed) {
        // Cleared before disconnect() so that any disconnected notice it causes finds no image and
        // posts no second result.
        mImage = null;
        disconnect();
        OtaUpgradeViewModel vm = getVm();
        vm.state.postValue(OtaUpgradeViewModelKt.result);
        vm.isSucceed.postValue(succeed);
    }
}
