/*
 * Wraps the app's shared BluetoothSPP link. init attaches the connection and data listeners and
 * starts the service, connectDevice opens a link on the IO dispatcher, and incoming frames are
 * routed by the byte at index 3. On connect the manager sends a handshake request; the handshake
 * reply yields a 16-byte license string and triggers a binaural-info request, and that reply fills
 * binauralInfo and is posted on LiveEventBus. tbdevice records the device this class connected and
 * is cleared on disconnect, while other components learn of changes through LiveEventBus keys and
 * appViewModel. init must run first: bt and mBtAdapter stay null until then, so earlier calls
 * either do nothing or report failure.
 */
package com.priderio.music.module.ui.manager

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.util.Log

import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.ext.i
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothOrderConstents
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.MyApplication

import java.nio.charset.StandardCharsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 蓝牙连接管理器
 * 负责处理蓝牙设备的连接、断开和配对请求
 */
class BluetoothManager(private val context: Context) {
    /**
     * Shared SPP instance taken from MyApplication in init; every use is null-safe.
     */
    private var bt: BluetoothSPP? = null
    private var mBluetoothA2dp: BluetoothA2dp? = null
    private var mBluetoothHfp: BluetoothHeadset? = null
    /**
     * Device recorded by connectDevice and cleared by disconnects; getConnectedDevice and
     * isDeviceConnected read it.
     */
    private var tbdevice: BluetoothDevice? = null
    private var mBtAdapter: BluetoothAdapter? = null
    
    // 设备状态
    var isBonding = false
    var isConnecting = false
    var connectAddress: String? = null
    var connectName: String? = null
    /**
     * Last battery snapshot, written only by the binaural-info reply or updateBinauralInfo.
     */
    var binauralInfo: BinauralInfo? = null
        private set

    // 目标设备
    private var targetDevice: BluetoothDevice? = null

    // 当前设备
    private var currentDevice: BluetoothDevice? = null

    
    /**
     * 获取当前连接的设备
     */
    fun getConnectedDevice(): BluetoothDevice? {
        return tbdevice
    }

    /**
     * 初始化蓝牙相关设置
     */
    fun init() {
        bt = MyApplication.bt
        // The adapter comes from the same SPP instance, so both fields stay null if
        // MyApplication.bt is null.
        mBtAdapter = bt?.bluetoothAdapter
        initBluetoothListener()
        setupBluetoothService()
    }

    /**
     * 初始化蓝牙监听器
     */
    private fun initBluetoothListener() {
        bt?.apply {
            setBluetoothConnectionListener(object : BluetoothSPP.BluetoothConnectionListener {
                override fun onDeviceConnected(name: String?, address: String?) {
                    handleDeviceConnected(name, address)
                }

                override fun onDeviceDisconnected(address: String?, src: String?) {
                    handleDeviceDisconnected(address, src)
                }

                override fun onDeviceConnectionFailed() {
                    handleDeviceConnectionFailed()
                }
            })
            // Null payloads are dropped before any parsing.
            setOnDataReceivedListener { data, _ ->
                if (data != null) {
                    handleBluetoothData(data)
                }
            }
        }
    }

    /**
     * 处理蓝牙数据
     */
    private fun handleBluetoothData(data: ByteArray) {
        // Index 3 holds the command byte, so frames of four bytes or fewer are ignored; unknown
        // commands match no branch and are dropped.
        if (data.size <= 3) return
        when (data[3]) {
            BluetoothOrderConstents.CMD_SHAKE_HAND -> handleShakeHand(data)
            BluetoothOrderConstents.CMD_BINAURAL_INFO -> handleBinauralInfo(data)
        }
    }

    /**
     * 处理握手命令
     */
    private fun handleShakeHand(data: ByteArray) {
        // A handshake reply must be exactly 26 bytes, because bytes 10 through 25 carry the
        // 16-byte string.
        if (data.size != 26) return
        
        val array = ByteArray(16)
        val array2 = ByteArray(16)
        System.arraycopy(data, 10, array, 0, 16)
        
        for (i in 0..15) {
            array2[i] = signedToUnsignedHex8Bit(array[i])
        }
        
        // US-ASCII decoding turns any byte above 127 into a replacement character.
        MyApplication.linense = String(array2, StandardCharsets.US_ASCII)
        // Finishing the handshake immediately requests battery info, which chains the second
        // exchange.
        bt?.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_BINAURAL_INFO, ""))
    }

    /**
     * 处理双耳耳机信息
     */
    private fun handleBinauralInfo(data: ByteArray) {
        // Index 18 is the last byte read, so at least 19 bytes are needed.
        if (data.size <= 18) return
        // Bytes are read signed: 0x64 yields 100, while 0xC8 yields -56.
        binauralInfo = BinauralInfo(
            leftBattery = data[13].toInt(),
            rightBattery = data[17].toInt(),
            boxBattery = data[18].toInt()
        )
        LiveEventBus.get("BLUETOOTH_BinauralInfo", BinauralInfo::class.java).post(binauralInfo)
    }

    /**
     * 设置蓝牙服务
     */
    private fun setupBluetoothService() {
        bt?.setupService()
        bt?.startService(false)
    }

    /**
     * 连接到指定的设备
     */
    fun connectDevice(address: String, onResult: (Boolean) -> Unit) {
        // A missing adapter, as before init, reports failure synchronously.
        val device = mBtAdapter?.getRemoteDevice(address) ?: run {
            onResult(false)
            return
        }

        // onResult runs on an IO thread, so a caller that touches the UI must switch threads
        // itself.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Success here only means connect returned without throwing.
                bt?.connect(device.address)
                tbdevice = device
                LiveEventBus.get("BLUETOOTH_CONNECT_SUCCESS", String::class.java).post(address)
                onResult(true)
            } catch (e: Exception) {
                Log.e("BluetoothManager", "连接设备失败: ${e.message}")
                onResult(false)
            }
        }
    }

    /**
     * 断开设备连接
     */
    fun disconnectDevice(device: BluetoothDevice?) {
        try {
            // A null device does nothing and posts no event.
            device?.let { device ->
                bt?.disconnect(context, device)
                tbdevice = null
                LiveEventBus.get("BLUETOOTH_STATE_DISCONNECT", String::class.java).post("设备已断开连接")
            }
        } catch (e: Exception) {
            Log.e("BluetoothManager", "断开设备失败: ${e.message}")
        }
    }

    /**
     * 创建设备配对
     */
    fun createBond(device: BluetoothDevice) {
        try {
            // Pairing is attempted by opening a connection, not by a separate bond call.
            bt?.connect(device.address)
        } catch (e: Exception) {
            Log.e("BluetoothManager", "创建配对失败: ${e.message}")
        }
    }

    /**
     * 检查设备是否已连接
     */
    fun isDeviceConnected(address: String): Boolean {
        // The match is exact and case-sensitive; it is false while no device is recorded.
        return tbdevice?.address == address
    }

    /**
     * 更新双耳耳机信息
     */
    fun updateBinauralInfo(leftBattery: Int, rightBattery: Int) {
        // The box battery is set to 0 here, and subscribers get the recorded address, or an empty
        // string when none is recorded.
        binauralInfo = BinauralInfo(leftBattery, rightBattery, 0)
        LiveEventBus.get("REFRESH_DEVICE_STATUS", String::class.java)
            .post(tbdevice?.address ?: "")
    }

    /**
     * 处理设备连接成功
     */
    private fun handleDeviceConnected(name: String?, address: String?) {
        i("设备连接成功: $name - $address", "BluetoothManager")
        // Only a headset already in the view model's list with the same name and address is marked
        // connected.
        appViewModel.headsets.value?.find { 
            it.name == name && it.address == address 
        }?.let { headset ->
            appViewModel.connectHeadset(headset)
        }
        // A null address keeps the previously stored address.
        address?.let { MyApplication.conectedAddress = it }
        // This request starts the exchange handled in handleShakeHand.
        bt?.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_SHAKE_HAND, ""))
    }

    /**
     * 处理设备断开连接
     */
    private fun handleDeviceDisconnected(address: String?, src: String?) {
        i("设备断开连接: $address - $src", "BluetoothManager")
        // A null address clears the record unconditionally; otherwise only a case-insensitive
        // match clears it, and the view model is told in either case.
        if (address == null || tbdevice?.address.equals(address, ignoreCase = true)) {
            tbdevice = null
        }
        appViewModel.disconnectHeadset(address, "设备断开连接-$src")
    }

    /**
     * 处理设备连接失败
     */
    private fun handleDeviceConnectionFailed() {
        i("设备连接失败", "BluetoothManager")
        // Both flags are reset here only; success paths leave them unchanged.
        isConnecting = false
        isBonding = false
    }

    // 用 `& 0xFF` 保留低八位后转回字节
    private fun signedToUnsignedHex8Bit(signedByte: Byte): Byte {
        // For 0xC8 (-56), -56 and 0xFF gives 200, and toByte gives -56 again.
        return (signedByte.toInt() and 0xFF).toByte()
    }
}
