/*
 * An Activity that, once location and Bluetooth permissions are granted, starts device discovery
 * and opens an RFCOMM client connection to one fixed device on a background ConnectThread. A
 * broadcast receiver logs each device that discovery finds. The thread reads bytes in a loop and
 * posts each chunk to a main-looper Handler, which decodes and logs it. onDestroy unregisters the
 * receiver only if bluetooth() registered it, closes the socket to end the read loop, and drops
 * queued messages.
 */
package com.priderio.music.module.ui.test

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.ActivityTestBinding
import com.permissionx.guolindev.PermissionX
import hj.tools.android.classSimpleName
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import kotlin.LazyThreadSafetyMode

class TestActivity: BaseViewBindingActivity<ActivityTestBinding>(ActivityTestBinding::inflate, "测试") {
    /**
     * Holds the latest ConnectThread. It is typed as Thread, so callers cast with as? before
     * calling cancel().
     */
    private var thread:Thread?=null
    val sppUUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    /**
     * getDefaultAdapter() returns null on hardware without Bluetooth, so every use below is
     * null-checked.
     */
    private val defaultBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    // 广播接收器只有在 bluetooth() 中才会注册
    private var receiverRegistered = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding.topBarLayout.titleBarLayout.tvTitleText.text = "测试"
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, which is why the flag guards it.
        if (receiverRegistered) {
            unregisterReceiver(receiver)
            receiverRegistered = false
        }
        (thread as? ConnectThread)?.cancel()
        // Null clears every pending read message, so handleMessage does not log after the Activity
        // is gone.
        handler.removeCallbacksAndMessages(null)
    }
    fun onClick(view: View) {
        when (view.id) {
            R.id.bt1 -> {
                // bluetooth() runs only when all five permissions are granted. Any denial ends the
                // flow silently.
                PermissionX.init(this)
                    .permissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                        ,Manifest.permission.BLUETOOTH_ADVERTISE
                        ,Manifest.permission.BLUETOOTH_CONNECT
                        ,Manifest.permission.BLUETOOTH_SCAN
                    ).explainReasonBeforeRequest()
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(
                            deniedList,
                            "1MORE 需要您同意以下权限才能正常使用",
                            "同意",
                            "拒绝"
                        )
                    }.request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            bluetooth()
                        }
                    }

            }

        }
    }

    fun bluetooth(){

        // When the adapter is null, the safe call makes this branch do nothing. The null return
        // just below handles that case.
        if (defaultBluetoothAdapter?.isEnabled != true) {
            defaultBluetoothAdapter?.enable()
        }
        if (defaultBluetoothAdapter == null) return
        // A discovery that is already running is stopped first, so startDiscovery begins a fresh
        // scan.
        if (defaultBluetoothAdapter.isDiscovering) {
            defaultBluetoothAdapter.cancelDiscovery()
        }
        // 发起搜索
        defaultBluetoothAdapter.startDiscovery()
        //注册广播
        val intentFilter = IntentFilter()
        //接收广播：找到设备
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND)
        //接收广播：搜索结束
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        //绑定广播接收器
        registerReceiver(receiver, intentFilter)
        receiverRegistered = true

        // Each bonded device becomes a map with the keys deviceName and deviceAddress. The name
        // may be null, hence String?.
        val pairedDevices: Set<BluetoothDevice>? = defaultBluetoothAdapter?.bondedDevices
        val devices=ArrayList<Map<String, String?>>()

        pairedDevices?.forEach {
            System.out.println("=====it.name=====test245===$it")
            devices.add(mapOf("deviceName" to it.name, "deviceAddress" to it.address))
        }

        // getRemoteDevice takes a fixed hardware address and throws IllegalArgumentException if
        // the string is malformed.
        val device: BluetoothDevice? = defaultBluetoothAdapter.getRemoteDevice("A4:05:6E:44:29:4D")

        (thread as? ConnectThread)?.cancel()
        // Cancelling the previous thread closes its socket, so its blocked read throws IOException
        // and that thread exits before this one takes its place.
        thread=ConnectThread(device!!).apply {
            start()
        }




    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                //每搜到一个设备会执行一次
                BluetoothDevice.ACTION_FOUND -> {
                    val remoteDevice = intent?.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // A null extra falls into the else branch and is logged with name and address
                    // shown as null.
                    if (remoteDevice != null && remoteDevice.bondState == BluetoothDevice.BOND_BONDED) {
                        Log.i(this.classSimpleName,"[bonded] name: ${remoteDevice.name}, " +
                                "address: ${remoteDevice.address}")
                    } else {
                        Log.i(this.classSimpleName,"[unBonded] name: ${remoteDevice?.name}, " +
                                "address: ${remoteDevice?.address} ")
                    }
                }

                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    Log.i(this.classSimpleName,"search finish ")
                }
            }
        }
    }
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val msgType=msg.what
            val byteCount=msg.arg1
            val char=msg.arg2
            // read() returns -1 at end of stream. coerceAtLeast(0) turns that into an empty string
            // instead of a negative length. For example, arg1 = 5 decodes the first 5 buffer bytes
            // with the platform default charset.
            val content=String(msg.obj as ByteArray, 0, byteCount.coerceAtLeast(0))
            Log.i(this.classSimpleName,"handleMessage: $content")
        }
    }
    /**
     * An inner class, so it can use the Activity's sppUUID, adapter and handler.
     */
    inner class ConnectThread(device: BluetoothDevice) : Thread() {
        /**
         * The socket is created on first access, not when the thread is built; SYNCHRONIZED means
         * run() and cancel() always see the same socket.
         */
        private val bluetoothSocket: BluetoothSocket? by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            device.createRfcommSocketToServiceRecord(sppUUID)
        }

        /**
         * Discovery started by bluetooth() may still be running when the connection is attempted,
         * so it is cancelled first.
         */
        override fun run() {
            // 连接前先停止搜索
            defaultBluetoothAdapter.cancelDiscovery()

            try {
            // The loop has no normal exit. It ends only when connect or read throws, for example
            // after cancel() closes the socket. use then closes the socket as the exception passes
            // out.
            bluetoothSocket?.use { socket ->
                // 连接设备
                socket.connect()
                val inputStream: InputStream = socket.inputStream
                val outputStream: OutputStream = socket.outputStream
                val mmBuffer: ByteArray = ByteArray(1024) // mmBuffer store for the stream

                while (true) {
                    // Read from the InputStream.
                    val numBytes = inputStream.read(mmBuffer)

                    // Send the obtained bytes to the UI activity.
                    val readMsg = handler.obtainMessage(
                        0, numBytes, -1,
                        mmBuffer
                    )
                    // The message carries what = 0, arg1 = byte count and arg2 = -1, with the
                    // shared buffer as obj.
                    readMsg.sendToTarget()
                }


            }
            } catch (e: IOException) {
                // Covers both a failed connect and a read that was interrupted by closing the
                // socket.
                Log.e(this.classSimpleName, "Connection closed or failed", e)
            }
        }

        // 关闭客户端套接字
        fun cancel() {
            // Called from the UI thread while run() may be blocked in read. Closing the socket is
            // what unblocks it.
            try {
                bluetoothSocket?.close()
            } catch (e: IOException) {
                Log.e(this.classSimpleName,"Could not close the client socket", e)
            }
        }
    }
    /**
     * Asks the user to turn on Bluetooth through the system dialog, and does not wait for the
     * result.
     */
    private fun open(){
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivity(enableBtIntent)



    }
}
