/*
 * Wraps the Airoha SDK as a process-wide singleton that connects to a headset and runs a
 * firmware-over-the-air update. getAirohaOTAUtil initialises the SDK once. connect picks SPP or
 * BLE, registers connectionListener and records the link parameters that getHost and
 * getAirohaLogDumpMgr read later. RequestDFU asks for battery and DFU info, then startDataTransfer
 * starts the transfer on a worker thread, with mStatusListener receiving status and progress. That
 * listener tracks mIsFotaRunning, may schedule the firmware commit itself, and forwards each event
 * to the optional FOTAStatusListener, while connection events reach ConnStateListener.
 */
package com.priderio.music.sdk.ota.airoha.activity;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.airoha.liblinker.AirohaLinker;
import com.airoha.liblinker.constant.UuidTable;
import com.airoha.liblinker.host.AbstractHost;
import com.airoha.liblinker.model.GattLinkParam;
import com.airoha.liblinker.model.LinkParam;
import com.airoha.liblinker.model.SppLinkParam;
import com.airoha.liblogdump.AirohaDumpMgr;
import com.airoha.liblogger.AirohaLogger;
import com.airoha.sdk.AirohaConnector;
import com.airoha.sdk.AirohaSDK;
import com.airoha.sdk.api.control.AirohaDeviceListener;
import com.airoha.sdk.api.device.AirohaDevice;
import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.message.AirohaBatteryInfo;
import com.airoha.sdk.api.ota.AirohaFOTAControl;
import com.airoha.sdk.api.ota.FotaInfo;
import com.airoha.sdk.api.ota.FotaSettings;
import com.airoha.sdk.api.utils.AirohaStatusCode;
import com.airoha.sdk.api.utils.ConnectionProtocol;
import com.airoha.sdk.api.utils.ConnectionUUID;
import com.airoha.sdk.api.utils.FotaStatus;

import java.util.UUID;

public class AirohaOTAUtil {
    /**
     * Lowercase hex digit table indexed by a 4-bit nibble value (0..15) in toHexString.
     */
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Last status delivered to mStatusListener, or whatever setFotaStatus stored; null until
     * either happens.
     */
    private FotaStatus fotaStatus;
    /**
     * Volatile so the double-checked locking in getAirohaOTAUtil never hands out a reference
     * before its constructor and init have finished.
     */
    private static volatile AirohaOTAUtil airohaOTAUtil;
    private FOTAStatusListener mFOTAStatusListener;
    private static String CURRENT_UUID = UuidTable.AIROHA_SPP_UUID.toString();
    AirohaLogger gLogger = AirohaLogger.getInstance();
    private static final String TAG = "ES303OTAManager";
    private FotaInfo mFotaInfo;
    private Context ctx;
    /**
     * Starts as PROTOCOL_UNKNOWN and is overwritten by connect and saveLinkParam; connect keeps
     * BLE only if it was already BLE on entry.
     */
    private ConnectionProtocol mTargetPhy = ConnectionProtocol.PROTOCOL_UNKNOWN;
    private String mTargetAddr;
    private AirohaLinker mAirohaLinker;
    private LinkParam mLinkParam;
    private AirohaDumpMgr mAirohaLogDumpMgr;
    private ConnStateListener connStateListener;

    /**
     * Passed both as the FotaSettings battery threshold and to applyNewFirmware during the
     * automatic commit.
     */
    private int mBatteryThreshold = 20;
    /**
     * Set only after the SDK accepted the transfer and cleared on any terminal status; the REBOOT
     * branch reads it to decide whether to commit.
     */
    private boolean mIsFotaRunning = false;
    /**
     * Feeds setBackgroundFOTA; while false, a REBOOT during a running transfer is committed
     * automatically after one second.
     */
    private boolean mChkAdaptiveMode = false;

    /**
     * Registers connectionListener before connecting so no early status change is missed. Protocol
     * choice example: on a fresh instance mTargetPhy is PROTOCOL_UNKNOWN, so the SPP branch runs
     * and sets SPP; BLE is used only when an earlier saveLinkParam(GattLinkParam) left mTargetPhy
     * at PROTOCOL_BLE.
     */
    public void connect(String address, String name) {
        AirohaConnector connector = AirohaSDK.getInst().getAirohaDeviceConnector();
        connector.registerConnectionListener(connectionListener);
        AirohaDevice device = new AirohaDevice();
        device.setApiStrategy(new TestDeviceStrategy());
        device.setTargetAddr(address);
        device.setDeviceName(name);
        if (mTargetPhy == ConnectionProtocol.PROTOCOL_BLE) {
            mTargetPhy = ConnectionProtocol.PROTOCOL_BLE;
            device.setPreferredProtocol(ConnectionProtocol.PROTOCOL_BLE);
            gLogger.d(TAG, "connect ble mTargetAddr = " + address);
            connector.connect(device);
        } else {
            device.setPreferredProtocol(ConnectionProtocol.PROTOCOL_SPP);
            mTargetPhy = ConnectionProtocol.PROTOCOL_SPP;
            // SPP connections go through the fixed Airoha SPP UUID from getOTAUUID.
            ConnectionUUID connectionUUID = new ConnectionUUID(getOTAUUID());
            gLogger.d(TAG, "connect spp mTargetAddr = " + address);
            connector.connect(device, connectionUUID);
        }
        // The linker is fetched right after connect is issued; getHost and getAirohaLogDumpMgr
        // depend on it.
        setAirohaLinker(connector.getAirohaLinker());
        // Re-checks mTargetPhy, which the branch above has already settled, so the saved link
        // parameter always matches the protocol just used; saveLinkParam also updates mTargetAddr.
        if (mTargetPhy == ConnectionProtocol.PROTOCOL_SPP) {
            SppLinkParam linkParam = new SppLinkParam(address, getOTAUUID());
            saveLinkParam(linkParam);
        } else {
            GattLinkParam gattLinkParam = new GattLinkParam(address,
                    UuidTable.AIROHA_GATT_SERVICE_UUID,
                    UuidTable.AIROHA_GATT_TX_UUID,
                    UuidTable.AIROHA_GATT_RX_UUID);
            saveLinkParam(gattLinkParam);
        }
    }

    public void disconnect() {
        gLogger.d(TAG, "disconnect()");
        // Clears the connector's reopen flag before the disconnect request; connectionListener
        // stays registered.
        AirohaSDK.getInst().getAirohaDeviceConnector().setReopenFlag(false);
        AirohaSDK.getInst().getAirohaDeviceConnector().disconnect();
    }

    public AirohaDevice getAirohaDevice() {
        return AirohaSDK.getInst().getAirohaDeviceConnector().getDevice();
    }
    //查询耳机信息
    public void RequestDFU() {
        // Both requests run asynchronously: the battery result only goes to the log through
        // BatteryInfoListener, and the DFU info lands in mFotaInfo on a separate thread.
        gLogger.d(TAG, "RequestDFU");
        AirohaSDK.getInst().getAirohaDeviceControl().getBatteryInfo(new BatteryInfoListener());
        new RequestDfuThread().start();
    }

    /**
     * Returns at once; the SDK call runs on a new thread, and the outcome arrives later through
     * mStatusListener.
     */
    public void startDataTransfer(String mFotaBinFileName) {
        gLogger.d(TAG, "startDataTransfer mFotaBinFileName: " + mFotaBinFileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AirohaFOTAControl mFOTAControl = AirohaSDK.getInst().getAirohaFotaControl();
                    // Typical update for both earbuds (Dual), with the same bin file passed for
                    // both file arguments.
                    FotaSettings mSettings = new FotaSettings(
                            FotaSettings.FotaTypeEnum.Typical,
                            FotaSettings.FotaTargetEnum.Dual,
                            mFotaBinFileName,
                            mFotaBinFileName);
                    mSettings.setBackgroundFOTA(mChkAdaptiveMode);
                    mSettings.setBatteryLevelThrd(mBatteryThreshold);
                    mFOTAControl.startDataTransfer(mSettings, mStatusListener);
                    // Set only after startDataTransfer returned without throwing; a thrown
                    // exception is printed and leaves the flag unchanged.
                    mIsFotaRunning = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Shared FOTA callback; startDataTransfer hands it to the SDK, and addAllListener and
     * removeAllListener register and unregister it.
     */
    AirohaFOTAControl.AirohaFOTAStatusListener mStatusListener = new AirohaFOTAControl.AirohaFOTAStatusListener() {

        void delayedRequestDfu(int delay) {
            Log.d(TAG, "delayedRequestDfu: " + delay);
            Thread delayedThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(delay);
                    RequestDFU();
                }
            });
            delayedThread.start();
        }

        // Sleeps on its own thread so the SDK callback thread is not blocked, then commits with
        // the same battery threshold used for the transfer.
        void delayedCommit(int delay) {
            Log.d(TAG, "delayedCommit: " + delay);
            Thread delayedThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(delay);
                    Log.d(TAG, "delayedCommit applyNewFirmware ");
                    AirohaSDK.getInst().getAirohaFotaControl().applyNewFirmware(mBatteryThreshold);
                }
            });
            delayedThread.start();
        }

        // Stores the status first so getFotaStatus is current even without a FOTAStatusListener,
        // then maps it to one listener call; statusMsg is only logged.
        @Override
        public void onFotaStatusChanged(FotaStatus status) {

            Log.d(TAG, "onFotaStatusChanged: " + status.getName());
            fotaStatus = status;
            String statusMsg = status.getName();
            switch (status) {
                case STATUS_STARTED:
                    if (mFOTAStatusListener != null) {
                        mFOTAStatusListener.STARTED();
                    }
                    statusMsg = "FOTA STARTED";
                    break;
                case STATUS_REBOOT:
                    Log.d(TAG, "STATUS_REBOOT mIsFotaRunning: " + mIsFotaRunning + " , mChkAdaptiveMode : " + mChkAdaptiveMode);
                    // Automatic commit happens only for a transfer this instance started with
                    // adaptive mode off; in every case the listener still gets REBOOT.
                    if (mIsFotaRunning) {
                        if (mChkAdaptiveMode) {
                            // in adaptive mode the new firmware is applied on user commit
                            statusMsg = "Transformation is complete, click commit to reboot device.";
                        } else {
                            // Example: with mIsFotaRunning true and mChkAdaptiveMode false,
                            // applyNewFirmware(20) runs about 1000 ms after this REBOOT.
                            delayedCommit(1000);
                            statusMsg = "FOTA REBOOT";
                        }
                    } else {
                        statusMsg = "FOTA REBOOT";
                    }

                    if (mFOTAStatusListener != null) {
                        mFOTAStatusListener.REBOOT();
                    }
                    break;
                case STATUS_SUCCEED:
                    mIsFotaRunning = false;
                    statusMsg = "FOTA Succeed";
                    if (mFOTAStatusListener != null) {
                        mFOTAStatusListener.SUCCEED();
                    }
                    break;
                case USER_CANCELLED:
                    mIsFotaRunning = false;
                    statusMsg = "FOTA Cancelled";

                    if (mFOTAStatusListener != null)
                        mFOTAStatusListener.CANCELLED();

                    break;
                case BATTERY_LOW:
                    mIsFotaRunning = false;
                    statusMsg = "FOTA Cancelled";
                    if (mFOTAStatusListener != null)
                        mFOTAStatusListener.BATTERY_LOW();
                    break;
                // Reported to the listener as REBOOT too, but without the commit logic or
                // statusMsg change of STATUS_REBOOT.
                case STATUS_AUTO_REBOOT:
                    if (mFOTAStatusListener != null) {
                        mFOTAStatusListener.REBOOT();
                    }
                    break;
                case STATUS_READY_TO_UPDATE_FILESYSTEM:
                    if (mFOTAStatusListener != null) {
                        mFOTAStatusListener.READY_TO_UPDATE_FILESYSTEM();
                    }
                    break;
                // Any status not listed above is treated as a failure and ends the running flag.
                default:

                    mIsFotaRunning = false;
                    statusMsg = "FOTA Failed";
                    if (mFOTAStatusListener != null) {
                        mFOTAStatusListener.FAILED();
                    }
                    break;
            }

            gLogger.d(TAG, "statusMsg: " + statusMsg);
        }

        @Override
        public void onFotaProgressChanged(int progress) {
            // Logs only multiples of ten (30 is logged, 35 is not), while the listener still
            // receives every value.
            if (progress % 10 == 0) {
                gLogger.d(TAG, "Progress :" + progress);
            }
            if (mFOTAStatusListener != null) {
                mFOTAStatusListener.PROGRESS(progress);
            }
        }
    };

    /**
     * Only logs battery levels; nothing here is stored or checked against mBatteryThreshold.
     */
    class BatteryInfoListener implements AirohaDeviceListener {

        @Override
        public void onRead(AirohaStatusCode airohaStatusCode, AirohaBaseMsg iAirohaBaseMsg) {
            if (airohaStatusCode == AirohaStatusCode.STATUS_SUCCESS) {
                if (iAirohaBaseMsg != null) {
                    // The cast assumes a successful battery read carries an AirohaBatteryInfo
                    // payload; failures and null messages are ignored.
                    AirohaBatteryInfo info = (AirohaBatteryInfo) iAirohaBaseMsg.getMsgContent();
                    gLogger.d(TAG, "getMasterLevel  = " + info.getMasterLevel());
                    gLogger.d(TAG, "getSlaveLevel  = " + info.getSlaveLevel());
                }
            }
        }

        @Override
        public void onChanged(AirohaStatusCode airohaStatusCode, AirohaBaseMsg iAirohaBaseMsg) {
            gLogger.d(TAG, "AirohaDeviceListener  onChanged  code = " + airohaStatusCode.getValue());
        }
    }


    class RequestDfuThread extends Thread {

        public RequestDfuThread() {
        }

        public void run() {

            AirohaFOTAControl mFOTAControl = AirohaSDK.getInst().getAirohaFotaControl();
            // Blocks this worker thread until the SDK answers; the result is stored in mFotaInfo.
            mFotaInfo = mFOTAControl.requestDFUInfo(FotaSettings.FotaTargetEnum.Dual);
        }
    }

    /**
     * Callback set mirroring the FotaStatus cases handled in mStatusListener, plus per-update
     * progress values.
     */
    public interface FOTAStatusListener {

        void SUCCEED();

        void CANCELLED();

        void FAILED();

        void STARTED();

        void REBOOT();

        void BATTERY_LOW();

        void READY_TO_UPDATE_FILESYSTEM();

        void PROGRESS(int progress);
    }

    public FOTAStatusListener getFOTAStatusListener() {
        return mFOTAStatusListener;
    }

    public void setFOTAStatusListener(FOTAStatusListener listener) {
        this.mFOTAStatusListener = listener;
    }

    public FotaStatus getFotaStatus() {
        return fotaStatus;
    }

    public void setFotaStatus(FotaStatus fotaStatus) {
        this.fotaStatus = fotaStatus;
    }

    /**
     * Connection events forwarded from connectionListener; onDataReceived gets the raw payload
     * bytes.
     */
    public interface ConnStateListener {
        void OnConnecting();

        void OnConnected();

        void OnDisConnecting();

        void OnDisconnected();

        void OnUnexpectedDisconnected();

        void OnConnectionTimeout();

        void onDataReceived(byte[] data);
    }

    /**
     * Raw connector status code; the initial 1001 is the value connectionListener logs as
     * WAITING_CONNECTABLE.
     */
    private int connState = 1001;

    public boolean isConneted() {
        // True only for status 1012, which connectionListener logs as CONNECTED.
        return connState == 1012;
    }

    public void setFOTAConnStateListener(ConnStateListener stateListener) {
        this.connStateListener = stateListener;
    }

    /**
     * Receives connector status codes and incoming data for the connection opened in connect.
     */
    AirohaConnector.AirohaConnectionListener connectionListener = new AirohaConnector.AirohaConnectionListener() {
        @Override
        public void onStatusChanged(int status) {
            // Stored before the null check so isConneted stays accurate even when no
            // ConnStateListener is set.
            connState = status;
            gLogger.d(TAG, "connect onStatusChanged status = " + status);
            if (connStateListener == null) {
                gLogger.d(TAG, "connect onStatusChanged connStateListener==null");
                return;
            }
            switch (status) {
                case 1011:
                    gLogger.d(TAG, "AirohaConnectionListener  CONNECTING ");
                    connStateListener.OnConnecting();
                    break;
                case 1012:
                    gLogger.d(TAG, "AirohaConnectionListener  CONNECTED ");
                    connStateListener.OnConnected();
                    break;
                case 1021:
                    gLogger.d(TAG, "AirohaConnectionListener  DISCONNECTING ");
                    connStateListener.OnDisConnecting();
                    break;
                case 1022:
                    gLogger.d(TAG, "AirohaConnectionListener  DISCONNECTED ");
                    connStateListener.OnDisconnected();
                    break;
                // 1001 is reported as an unexpected disconnect; codes not listed are stored in
                // connState but not forwarded.
                case 1001:
                    gLogger.d(TAG, "AirohaConnectionListener  WAITING_CONNECTABLE ");
                    connStateListener.OnUnexpectedDisconnected();
                    break;
            }
        }

        @Override
        public void onDataReceived(AirohaBaseMsg airohaBaseMsg) {
            if (connStateListener != null) {
                // The payload is cast to byte[] only when a listener exists, then logged as hex
                // and passed on unchanged.
                byte[] dataDecrypted = (byte[]) airohaBaseMsg.getMsgContent();
                gLogger.d(TAG, "onDataReceived:" + toHexString(dataDecrypted));
                connStateListener.onDataReceived(dataDecrypted);
            }
        }

    };


    /**
     * Guarded because the SDK may not have a FOTA control yet; unregisters the same
     * mStatusListener instance that addAllListener registers.
     */
    void removeAllListener() {
        if (AirohaSDK.getInst().getAirohaFotaControl() != null) {
            gLogger.d(TAG, "removeAllListener");
            AirohaSDK.getInst().getAirohaFotaControl().unregisterOTAStatusListener(mStatusListener);
        }
    }

    void addAllListener() {
        if (AirohaSDK.getInst().getAirohaFotaControl() != null) {
            gLogger.d(TAG, "addAllListener");
            AirohaSDK.getInst().getAirohaFotaControl().registerOTAStatusListener(mStatusListener);
        }
    }

    public synchronized AirohaLinker getAirohaLinker() {
        return mAirohaLinker;
    }

    /**
     * Lazily creates a dump manager for the current link and rebuilds it when the saved link type
     * or address no longer matches. Needs mAirohaLinker, mLinkParam, mTargetAddr and ctx to be
     * set, which connect and init provide.
     */
    public synchronized AirohaDumpMgr getAirohaLogDumpMgr() {
        if (mAirohaLogDumpMgr == null) {
            gLogger.d(TAG, "create AirohaDumpMgr");
            mAirohaLogDumpMgr = new AirohaDumpMgr(mTargetAddr,
                    mAirohaLinker.getHost(mTargetAddr),
                    mLinkParam,
                    ctx.getApplicationContext());
        } else {
            // Example: after switching from an SPP link to a GATT link, or to another address, the
            // old manager is destroyed before a new one is built for the new link.
            if ((mLinkParam.getLinkType() != mAirohaLogDumpMgr.getLinkParam().getLinkType()) ||
                    (!mLinkParam.getLinkAddress().equals(mAirohaLogDumpMgr.getLinkParam().getLinkAddress()))) {
                mAirohaLogDumpMgr.destroy();
                gLogger.d(TAG, "re-create AirohaDumpMgr");
                mAirohaLogDumpMgr = new AirohaDumpMgr(mTargetAddr,
                        mAirohaLinker.getHost(mTargetAddr),
                        mLinkParam,
                        ctx.getApplicationContext());
            }
        }
        return mAirohaLogDumpMgr;
    }

    /**
     * Overloaded by parameter type; this one also forces mTargetPhy to SPP so later connect calls
     * and the dump manager use the same link.
     */
    public void saveLinkParam(SppLinkParam linkParam) {
        gLogger.d(TAG, "connect SPP");
        mTargetAddr = linkParam.getLinkAddress();
        mTargetPhy = ConnectionProtocol.PROTOCOL_SPP;
        mLinkParam = linkParam;
    }

    /**
     * Forcing mTargetPhy to BLE here is what makes the next connect call take the BLE branch.
     */
    public void saveLinkParam(GattLinkParam linkParam) {
        gLogger.d(TAG, "connect BLE");
        mTargetAddr = linkParam.getLinkAddress();
        mTargetPhy = ConnectionProtocol.PROTOCOL_BLE;
        mLinkParam = linkParam;
    }

    public void setAirohaLinker(AirohaLinker airohaLinker) {
        mAirohaLinker = airohaLinker;
    }

    /**
     * Returns null before a linker is set or after onDestroy clears it.
     */
    public AbstractHost getHost() {
        return mAirohaLinker == null ? null : mAirohaLinker.getHost(mTargetAddr);
    }


    /**
     * Disconnects first, then drops the linker and unregisters the FOTA listener; the singleton
     * itself stays, so the instance can be reused after a new connect.
     */
    public void onDestroy() {
        disconnect();
        if (mAirohaLinker != null) {
            mAirohaLinker = null;
        }
        removeAllListener();
    }

    /**
     * Null input gives an empty string; otherwise each byte becomes two lowercase hex characters.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder(bytes.length * 2);

            for (int i = 0; i < bytes.length; ++i) {
                byte value = bytes[i];
                // Masking before the shift keeps the index in 0..15 for negative bytes: byte -1
                // gives (0xFF & 240) >>> 4 = 15 and 0xFF & 15 = 15, so "ff"; byte 0x3A gives "3a".
                builder.append(HEX_DIGITS[(value & 240) >>> 4]);
                builder.append(HEX_DIGITS[value & 15]);
            }

            return builder.toString();
        }
    }

    /**
     * Only the first call's Context is used; later calls return the existing instance and ignore
     * ctx.
     */
    public static AirohaOTAUtil getAirohaOTAUtil(Context ctx) {


        if (airohaOTAUtil == null) {
            synchronized (AirohaOTAUtil.class) {
                if (airohaOTAUtil == null) {
                    // init runs on a local reference before publishing, so other threads never see
                    // a half-initialised singleton.
                    AirohaOTAUtil instance = new AirohaOTAUtil();
                    instance.init(ctx);
                    airohaOTAUtil = instance;
                }
            }
        }


        return airohaOTAUtil;
    }

    /**
     * Keeps the Context for getAirohaLogDumpMgr, which uses its application context, and
     * initialises the SDK with it.
     */
    public void init(Context ctx) {
        this.ctx = ctx;
        gLogger.setLogLevel(6);
        AirohaSDK.getInst().init(ctx);

    }

    /**
     * Same UUID for the SPP connection and the SppLinkParam saved in connect.
     */
    public static UUID getOTAUUID() {
        return UuidTable.AIROHA_SPP_UUID;
    }

}
