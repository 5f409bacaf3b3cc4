/*
 * Wraps the Android Bluetooth adapter as a singleton that runs timed low-energy scans, starts
 * classic discovery, requests A2DP and headset profile proxies, tries to connect devices through
 * them, and relays system Bluetooth broadcasts to registered listeners. init must run first: it
 * registers the broadcast receiver and requests both proxies, whose asynchronous callbacks fill
 * the profile fields that connect reads. Broadcasts pass through BluetoothReceiver into the two
 * deal methods, which log and call the notify methods; those loop over the static listener set.
 * The scanning flag, handler and stopScanTask together let this class start at most one LE scan at
 * a time.
 */
package com.selviro.ai.manager;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.selviro.ai.constant.BleScanState;
import com.selviro.ai.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BluetoothManager {
    private static final String TAG = "BluetoothManager";

    /**
     * Read once when the singleton is built; scanLeDevice re-reads it if null, while
     * startDiscovery, cancelDiscovery and getBondedDevice use the field as it stands.
     */
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // 蓝牙Profile
    private BluetoothHeadset bluetoothHeadset;
    /**
     * Set and cleared only by a2dpServiceListener, as bluetoothHeadset is by hfpServiceListener;
     * null until the proxy requested in init connects, and connect skips a null profile.
     */
    private BluetoothA2dp bluetoothA2dp;
    // 低功耗蓝牙Scanner
    private BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
    /**
     * True from a started LE scan until stopLeScan runs; scanLeDevice starts nothing while it is
     * set.
     */
    private boolean scanning;
    /**
     * Milliseconds an LE scan runs before stopScanTask stops it: 30_000 ms is 30 seconds.
     */
    private static final long SCAN_PERIOD = 30_000;
    /**
     * Fallback for getIntExtra when a broadcast lacks its state extra, so listeners can receive
     * 1000 as a state value.
     */
    private static final int DEFAULT_VALUE_BLUETOOTH = 1000;
    // 蓝牙操作监听集合
    private static final Set<IBluetoothEventListener> bluetoothEventListeners = new HashSet<>();
    // 蓝牙广播接收器
    private final BluetoothReceiver bluetoothReceiver = new BluetoothReceiver();

    private BluetoothManager() {
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, once, with
     * JVM class initialization covering concurrent first calls.
     */
    private static final class SingleTon {
        public static final BluetoothManager instance = new BluetoothManager();
    }

    public static BluetoothManager getInstance() {
        return SingleTon.instance;
    }

    /**
     * Registers the receiver on the given context for the seven actions below, then asks for both
     * profile proxies.
     */
    public void init(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        context.registerReceiver(bluetoothReceiver, intentFilter);
        // Both proxy requests are asynchronous; the profile fields stay null until the service
        // listeners fire, so a connect call right after init may reach neither profile.
        getA2dpProfileProxy(context, a2dpServiceListener);
        getHfpProfileProxy(context, hfpServiceListener);
    }

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that first calls
     * getInstance, and stopScanTask runs on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * One shared Runnable, so removeCallbacks cancels exactly the timeout that scanLeDevice
     * posted.
     */
    private final Runnable stopScanTask = this::stopLeScan;

    /**
     * 扫描
     */
    public void scanLeDevice() {
        // The adapter and scanner are re-read lazily because either may have been null when the
        // singleton was built; the scanner can also be null while Bluetooth is off.
        if (bluetoothAdapter == null)
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        if (bluetoothLeScanner == null) {
            bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        }
        if (bluetoothLeScanner == null) {
            return;
        }
        // An off adapter ends the call with no scan-state event and no change to scanning.
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }
        if (!scanning) {
            LogUtil.info(TAG, "scanLeDevice...");
            // Any stale timeout is removed before a new one is posted so only one stop is pending;
            // a scan started now stops itself 30 s later unless stopLeScan runs first.
            handler.removeCallbacks(stopScanTask);
            handler.postDelayed(stopScanTask, SCAN_PERIOD);
            // Set before startScan so a repeated call made while the scan runs returns without
            // starting another.
            scanning = true;
            bluetoothLeScanner.startScan(leScanCallback);
            // Listeners hear of the start only after startScan has been called.
            notifyBleScanState(BleScanState.BLE_SCAN_START);
        }
    }


    /**
     * 停止扫描
     */
    public void stopLeScan() {
        // With the adapter null or off, this clears scanning and the pending timeout, then
        // returns. Listeners get no stop event from here; only the start is notified.
        scanning = false;
        // When the timeout itself calls this, removal does nothing; a manual stop cancels the
        // pending timeout so it cannot fire later.
        handler.removeCallbacks(stopScanTask);
        if (bluetoothAdapter == null || (!bluetoothAdapter.isEnabled())) {
            return;
        }
        if (bluetoothLeScanner == null) {
            return;
        }
        LogUtil.info(TAG, "stopLeScan");
        // Must receive the same callback object that startScan was given.
        bluetoothLeScanner.stopScan(leScanCallback);
    }



    public boolean isScanning() {
        return this.scanning;
    }

    /**
     * 获取A2dp的Profile
     *
     * @param context  上下文
     * @param listener Profile监听器
     * @return 操作是否成功
     */
    public boolean getA2dpProfileProxy(Context context, BluetoothProfile.ServiceListener listener) {
        // Uses a fresh default adapter rather than the field; true only means the request was
        // accepted, and the proxy itself arrives later in listener.onServiceConnected.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.getProfileProxy(context, listener, BluetoothProfile.A2DP);
    }

    /**
     * 获取HFP的Profile
     *
     * @param context  上下文
     * @param listener Profile监听器
     * @return 操作是否成功
     */
    public boolean getHfpProfileProxy(Context context, BluetoothProfile.ServiceListener listener) {
        // Same as the A2DP request but for the HEADSET profile; false when the device has no
        // adapter.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.getProfileProxy(context, listener, BluetoothProfile.HEADSET);
    }

    /**
     * Hfp连接设备
     *
     * @param bluetoothHeadset Hfp的Profile
     * @param device           要连接的设备
     * @return 操作是否成功
     */
    public boolean connectHfp(BluetoothHeadset bluetoothHeadset, BluetoothDevice device) {
        boolean state = false;
        try {
            // connect is looked up by reflection, made accessible and invoked on the given proxy;
            // a lookup, access or invocation failure is printed and false is returned.
            Method method = BluetoothHeadset.class.getDeclaredMethod("connect", BluetoothDevice.class);
            method.setAccessible(true);
            state = (boolean) method.invoke(bluetoothHeadset, device);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * A2dp连接设备
     *
     * @param bluetoothA2dp A2dp的Profile
     * @param device        要连接的设备
     * @return 操作是否成功
     */
    public boolean connectA2dp(BluetoothA2dp bluetoothA2dp, BluetoothDevice device) {
        boolean state = false;
        try {
            // Same reflective path as connectHfp, on BluetoothA2dp; state stays false unless
            // invoke completes.
            Method method = BluetoothA2dp.class.getDeclaredMethod("connect", BluetoothDevice.class);
            method.setAccessible(true);
            state = (boolean) method.invoke(bluetoothA2dp, device);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return state;
    }

    public void connect(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        // Tries A2DP, then HFP, for the same device; both results are discarded, so callers learn
        // the outcome only from the connection broadcasts relayed to listeners.
        if (bluetoothA2dp != null) {
            connectA2dp(bluetoothA2dp, device);
        }
        if (bluetoothHeadset != null) {
            connectHfp(bluetoothHeadset, device);
        }
    }

    /**
     * 处理发现设备
     *
     * @param intent 广播内容
     */
    private void dealDeviceDiscovery(Intent intent) {
        // Acts only on ACTION_FOUND; dealConnectionReceive has no branch for that action.
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtil.info(TAG, "DeviceDiscovery name = " + device.getName() + " mac = " + device.getAddress());
            notifyDeviceDiscovery(device);
        }
    }

    /**
     * 处理连接状态改变广播
     *
     * @param intent 广播内容
     */
    private void dealConnectionReceive(Intent intent) {
        String action = intent.getAction();
        int state;
        BluetoothDevice device;
        // At most one branch matches an intent; each reads its state with DEFAULT_VALUE_BLUETOOTH
        // as fallback and relays it to the matching notify method.
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, DEFAULT_VALUE_BLUETOOTH);
            LogUtil.info(TAG, "蓝牙开关状态 ：" + state);
            notifyBluetoothState(state);
        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, DEFAULT_VALUE_BLUETOOTH);
            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtil.info(TAG, "设备连接状态 ：" + "mac = " + device.getAddress() + " state = " + state);
            notifyConnectionChange(device, state);
        } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // Profile broadcasts carry BluetoothProfile.EXTRA_STATE, not the adapter's
            // EXTRA_CONNECTION_STATE.
            state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, DEFAULT_VALUE_BLUETOOTH);
            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtil.info(TAG, "A2dp连接状态 ：" + "mac = " + device.getAddress() + " state = " + state);
            notifyA2dpConnection(device, state);
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, DEFAULT_VALUE_BLUETOOTH);
            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // The headset branch only logs; IBluetoothEventListener has no callback for it.
            LogUtil.info(TAG, "Hfp连接状态 ：" + "mac = " + device.getAddress() + " state = " + state);
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtil.info(TAG, "ACL" + "已连接 ：" + "mac = " + device.getAddress());
            // ACL actions carry no state extra, so the state is fixed by the action: connected
            // here, disconnected in the next branch.
            notifyACLConnectionChange(device, BluetoothProfile.STATE_CONNECTED);
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtil.info(TAG, "ACL" + "已断连 ：" + "mac = " + device.getAddress());
            notifyACLConnectionChange(device, BluetoothProfile.STATE_DISCONNECTED);
        }
    }


    /**
     * 连接状态接收器
     */
    private class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both handlers see every intent; their action checks do not overlap, so at most one
            // of them acts.
            dealDeviceDiscovery(intent);
            dealConnectionReceive(intent);
        }
    }

    /**
     * Profile的监听-A2dp
     */
    private final BluetoothProfile.ServiceListener a2dpServiceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
            LogUtil.info(TAG, "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
            // The cast holds because init passes this listener only through getA2dpProfileProxy,
            // which asks for BluetoothProfile.A2DP.
            bluetoothA2dp = (BluetoothA2dp) bluetoothProfile;
        }

        @Override
        public void onServiceDisconnected(int i) {
            LogUtil.info(TAG, "onServiceDisconnected i = " + i);
            // Clearing the field makes connect skip A2DP until the service connects again.
            bluetoothA2dp = null;
        }
    };

    /**
     * Profile的监听-HFP
     */
    private final BluetoothProfile.ServiceListener hfpServiceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
            LogUtil.info(TAG, "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
            // The cast holds because init passes this listener only with BluetoothProfile.HEADSET.
            bluetoothHeadset = (BluetoothHeadset) bluetoothProfile;
        }

        @Override
        public void onServiceDisconnected(int i) {
            LogUtil.info(TAG, "onServiceDisconnected i = " + i);
            bluetoothHeadset = null;
        }
    };

    public void startDiscovery() {
        // Classic discovery results arrive as ACTION_FOUND broadcasts handled by
        // dealDeviceDiscovery, not through leScanCallback.
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }
        bluetoothAdapter.startDiscovery();
    }

    public void cancelDiscovery() {
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }
        bluetoothAdapter.cancelDiscovery();
    }

    /**
     * 添加蓝牙操作监听
     *
     * @param bluetoothEventListener 监听
     */
    public void addBluetoothEventListener(IBluetoothEventListener bluetoothEventListener) {
        // Null is ignored; a listener already in the HashSet is not added twice, and the set gives
        // no notification order.
        if (bluetoothEventListener == null) {
            return;
        }
        bluetoothEventListeners.add(bluetoothEventListener);
    }

    /**
     * 移除蓝牙操作监听
     *
     * @param bluetoothEventListener 监听
     */
    public void removeBluetoothEventListener(IBluetoothEventListener bluetoothEventListener) {
        if (bluetoothEventListener == null) {
            return;
        }
        bluetoothEventListeners.remove(bluetoothEventListener);
    }

    /**
     * 获取所有已配对的蓝牙设备
     *
     * @return 蓝牙设备集合
     */
    public Set<BluetoothDevice> getBondedDevice() {
        // Reads the adapter field, the one set at construction or by scanLeDevice.
        return bluetoothAdapter.getBondedDevices();
    }


    /**
     * 发现设备回调
     *
     * @param bluetoothDevice 设备
     */
    private void notifyDeviceDiscovery(BluetoothDevice bluetoothDevice) {
        // Callbacks run on whichever thread delivered the broadcast or called the triggering
        // method, in the set's iteration order.
        for (IBluetoothEventListener listener : bluetoothEventListeners) {
            listener.onDiscovery(bluetoothDevice);
        }
    }

    /**
     * 通用蓝牙连接状态改变回调
     *
     * @param bluetoothDevice 设备
     * @param state           状态
     */
    private void notifyConnectionChange(BluetoothDevice bluetoothDevice, int state) {
        for (IBluetoothEventListener listener : bluetoothEventListeners) {
            listener.onConnectionChange(bluetoothDevice, state);
        }
    }

    private void notifyA2dpConnection(BluetoothDevice bluetoothDevice, int state) {
        for (IBluetoothEventListener listener : bluetoothEventListeners) {
            listener.onA2dpConnection(bluetoothDevice, state);
        }
    }

    private void notifyBleScanState(BleScanState state) {
        for (IBluetoothEventListener listener : bluetoothEventListeners) {
            listener.onBleScanState(state);
        }
    }

    private void notifyBluetoothState(int state) {
        for (IBluetoothEventListener listener : bluetoothEventListeners) {
            listener.onBluetoothState(state);
        }
    }

    private void notifyACLConnectionChange(BluetoothDevice device, int state) {
        for (IBluetoothEventListener listener : bluetoothEventListeners) {
            listener.onACLConnectionChange(device, state);
        }
    }

    // 低功耗蓝牙扫描回调
    private final ScanCallback leScanCallback = new ScanCallback() {
        // LE results and batches go only to the base class; listeners learn of devices solely
        // through ACTION_FOUND.
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Only logs the code; scanning stays true until stopLeScan or the timeout clears it.
            super.onScanFailed(errorCode);
            LogUtil.error(TAG, "onScanFailed : " + errorCode);
        }
    };

    /**
     * 蓝牙监听器
     */
    public static abstract class IBluetoothEventListener {
        /**
         * Every callback has an empty default, so a subclass overrides only the events it needs;
         * state ints are the raw broadcast values, or 1000 when the extra was absent.
         */
        public void onDiscovery(BluetoothDevice bluetoothDevice) {
        }

        public void onConnectionChange(BluetoothDevice bluetoothDevice, int state) {
        }

        public void onA2dpConnection(BluetoothDevice bluetoothDevice, int state) {
        }

        public void onBleScanState(BleScanState state) {
        }

        public void onBluetoothState(int state) {
        }

        public void onACLConnectionChange(BluetoothDevice bluetoothDevice, int state) {
        }
    }
}
