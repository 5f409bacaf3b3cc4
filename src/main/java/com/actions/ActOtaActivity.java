/*
 * Runs an over-the-air firmware upgrade to a Bluetooth device and reports its progress to the
 * screen's view model. otaUpgrading checks that a file is chosen, builds a fresh SPP device and
 * OTAManager, then three seconds later loads the file and calls prepare. The manager answers
 * through the listener callbacks: a prepared status starts the upgrade, while status, progress and
 * error callbacks post state, success and percent values. onDestroy cancels and releases whatever
 * manager is left.
 */
package com.actions;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.actions.bluetooth.ota.OTAManager;
import com.actions.bluetooth.ota.RemoteStatus;
import com.actions.ibluz.device.BluzDeviceSpp;
import com.priderio.music.sdk.ota.activity.OtaUpgradeActivity;
import com.priderio.music.sdk.ota.vm.OtaUpgradeViewModel;

public class ActOtaActivity extends OtaUpgradeActivity implements OTAManager.OTAListener {

    OTAManager mOTAManager;
    private OtaUpgradeViewModel vm;
    private int mOTAStatus = 1;
    private BluzDeviceSpp bluzDeviceSpp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vm = getVm();
    }

    @Override
    public void otaUpgrading() {
        // With no file there is nothing to send, so failure is posted at once and no connection is
        // made.
        if (vm.ota.getValue()==null||vm.ota.getValue().getOtaFile() == null) {
            vm.state.postValue(2);
            vm.isSucceed.postValue(false);
            return;
        }
        final String otaFilePath = vm.ota.getValue().getOtaFile().getAbsolutePath();
        initBlueDevice();
        // Load the OTA file after a short delay once the device is set up
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the file cannot be loaded, prepare is never called and failure is posted
                // instead.
                if (mOTAManager.setOTAFile(otaFilePath)) {
                    Log.i("otaUpgrading", "otaVersion:" + mOTAManager.getOTAVersion());
                    mOTAManager.prepare();
                } else {
                    vm.state.postValue(2);
                    vm.isSucceed.postValue(false);
                }
            }
        }, 3000);
    }

    private void initBlueDevice() {

        // A repeated upgrade cancels and releases the previous manager before the field is
        // replaced by a new one.
        if (mOTAManager != null) {
            mOTAManager.cancel();
            mOTAManager.release();
        }
        bluzDeviceSpp = new BluzDeviceSpp(this, true);
        mOTAManager = new OTAManager(bluzDeviceSpp);
        mOTAManager.setListener(ActOtaActivity.this);
    }

    @Override
    public void onAudioDataReceived(int sampleRateInHz, int channel, byte[] data) {

    }

    @Override
    public void onRemoteStatusReceived(RemoteStatus status) {

    }

    @Override
    public void onStatus(final int status) {
        mOTAStatus = status;
        Log.i("onStatus", status + "");
        runOnUiThread(() -> {
            switch (status) {
                case 1:
                    Log.i("onStatus", "STATE_IDLE");
                    break;
                case 3:
                    Log.i("onStatus", "STATE_PREPARED");
                    // The transfer only starts once the manager reports it is prepared, which
                    // follows the prepare call made in otaUpgrading.
                    mOTAManager.upgrade();
                    break;
                case 4:
                    Log.i("onStatus", "STATE_TRANSFERRING");
                    vm.state.postValue(1);
                    vm.isSucceed.postValue(true);
                    break;
                case 5:
                    Log.i("onStatus", "STATE_TRANSFERRED");
                    vm.state.postValue(2);
                    vm.isSucceed.postValue(true);
                    // The device connection is released when the transfer ends, but the manager
                    // stays until onDestroy.
                    if (bluzDeviceSpp != null) {
                        bluzDeviceSpp.release();
                    }
                    break;
                // Status 0 is reported as a failure; statuses not listed here are only logged.
                case 0:
                    vm.state.postValue(2);
                    vm.isSucceed.postValue(false);
                    break;
            }
        });

    }

    @Override
    public void onWriteBytes(int bytes) {

    }

    @Override
    public void onProgress(int done, int total) {
        // Multiplying before dividing keeps integer precision; for example, 37 of 200 gives 3700 /
        // 200 = 18. total must not be zero.
        vm.percent.postValue(100 * done / total);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        Log.i("onError", "errcode:" + errCode + ", errmsg:" + errMsg);
        vm.state.postValue(2);
        vm.isSucceed.postValue(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because otaUpgrading may never have created a manager.
        if (mOTAManager != null) {
            mOTAManager.cancel();
            mOTAManager.release();
        }
    }
}
