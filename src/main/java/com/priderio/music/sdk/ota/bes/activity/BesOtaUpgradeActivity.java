/*
 * Runs a firmware upgrade over a non-BLE SPP link for the base OTA screen, which calls back into
 * connect, sendData, getMtu and the stored-device loaders. A shared connector from getConnector
 * carries the link. initConfig attaches this screen as that connector's connection callback and
 * registers a bond-state receiver, and onDestroy detaches both. Each successful write goes through
 * onWritten. For old firmware with acknowledgements off, onWritten schedules the next OTA step
 * after 100 ms. Firmware type and ack mode are read again from preferences on every connect and
 * every write.
 */
package com.priderio.music.sdk.ota.bes.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.priderio.music.sdk.ota.bes.hepler.ECS3001THelper;
import com.priderio.music.sdk.ota.bes.hepler.ECS3001TSppConnector;
import com.priderio.music.sdk.ota.bes.interfaces.ConnectCallback;
import com.priderio.music.sdk.ota.bes.utils.LogUtil;

public class BesOtaUpgradeActivity extends EH902BaseOtaActivity implements ConnectCallback {

    private ECS3001TSppConnector mSppConnector ;

    private static String TAG = "EH902UdfActivity";

    private boolean isOld = false;

    @Override
    protected void initConfig() {
        super.initConfig();
        LogUtil.d("EH902UdfActivity----------");
        // The connector is obtained from a static accessor, so the callback must be removed in
        // onDestroy, or this destroyed screen would keep receiving connection events.
        mSppConnector = ECS3001TSppConnector.getConnector();
        mSppConnector.addConnectCallback(this);
        registerBtReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs on every destroy, undoing the callback and receiver registered in
        // initConfig; the link is dropped only when finishing.
        unregisterReceiver(mBtReceiver);
        if (mSppConnector != null) {
            mSppConnector.removeConnectCallback(this);
            if (isFinishing()) {
                mSppConnector.disconnect();
            }
        }
    }

    @Override
    protected void pickDevice(int pos) {

    }

    @Override
    protected String loadLastDeviceName() {

            // Falls back to "--" when no device name has been saved under this key.
            return ECS3001THelper.getPreference(this, "spp_ota_device_name", "--").toString();

    }

    @Override
    protected String loadLastDeviceAddress() {

            return ECS3001THelper.getPreference(this, "spp_ota_device_addr", "--").toString();

    }

    @Override
    protected void connect() {
        // No new connection is started once the screen is exiting.
        if (mExit) {
            return;
        }

            connectSpp();

    }

    @Override
    protected void disconnect() {
        if (mSppConnector != null) {
            mSppConnector.disconnect();
        }
    }

    private void connectSpp() {
        // Defaults to true when the key is unset, so devices are treated as old firmware unless
        // the preference says otherwise.
        boolean isOld= (boolean) ECS3001THelper.getPreference(getApplicationContext(),
                "key_firmware_type", true);
        if (mDevice!=null) {
            Log.e("isOld",isOld+mDevice.getAddress());
        }else{
            Log.e("isOld",isOld+";mDevice==null");
        }
        // onConnecting is reported only when the connector accepts the request; a false return
        // leaves the screen state unchanged.
        if (!mExit && mSppConnector.connect(mDevice, isOld)) {
            onConnecting();
        }
    }

    private void onBonded() {

    }

    private void onBondNone() {
        // A BOND_NONE broadcast for the selected device shows a pairing status message.
        updateInfo("配对失败");
    }

    @Override
    protected int getMtu(int maxBle) {
        // The cap is 661 when maxBle is 1 and 512 otherwise. A positive mMtu below the cap is used
        // as is. Anything else, including 0, a negative value, or exactly the cap, yields the cap.
        // For example, mMtu 200 with maxBle 1 gives 200, and mMtu 0 gives 661.
        if (maxBle == 1) {
            if(mMtu > 661){
                return 661;
            }
            if(mMtu > 0 && mMtu < 661){
                return mMtu;
            }
            return 661;
        }else {
            if(mMtu > 512){
                return 512;
            }
            if (mMtu > 0 && mMtu < 512) {
                return mMtu;
            }
            return 512;
        }
    }

    @Override
    protected boolean sendData(byte[] data) {
        if (mExit) {
            return false;
        }

          // A successful write runs onWritten, which may queue the next chunk. A failed write only
          // logs and returns false to the caller.
          if (mSppConnector.write(data)) {
                onWritten();
            return true;
        } else {
            Log.e(TAG, "sendData mConnector.write(data) return false failCount = " + sendMsgFailCount);
            return false;
        }

    }

    @Override
    protected void onWritten() {
        super.onWritten();

            boolean isOld = (boolean) ECS3001THelper.getPreference(getApplicationContext(), "key_firmware_type", true);
            boolean isAck = (boolean) ECS3001THelper.getPreference(getApplicationContext(), "key_ack_enable", false);
            // Only this combination advances the transfer from here. With acks enabled or new
            // firmware, onWritten schedules no next step.
            if (isOld && !isAck) {
                otaNextDelayed(100);
            }

    }

    @Override
    public void onConnectionStateChanged(boolean connected) {
        // State changes after exit are dropped, so a disconnect triggered during teardown does not
        // drive the base screen's flow.
        if (!mExit) {
            super.onConnectionStateChanged(connected);
        }
    }

    private void registerBtReceiver() {
        IntentFilter filter = new IntentFilter();
        // Adapter state changes are registered, but the receiver's switch only acts on bond
        // changes; these fall to the default branch.
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(mBtReceiver, filter);
    }

    private void onReceiveBondState(BluetoothDevice device, int bondState) {
        // Ignores bond broadcasts for any device other than the one selected for the upgrade.
        if (!device.equals(mDevice)) {
            return;
        }
        if (bondState == BluetoothDevice.BOND_BONDED) {
            onBonded();
        } else if (bondState == BluetoothDevice.BOND_NONE) {
            onBondNone();
        }
    }

    @Override
    protected String getActivityName() {
        return TAG;
    }

    @Override
    protected boolean isBle() {
        return false;
    }

    private BroadcastReceiver mBtReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    onReceiveBondState(
                            (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE),
                            intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));

                    break;
                default:
                    break;
            }
        }
    };

}
