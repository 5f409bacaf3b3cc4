/*
 * Reacts to system Bluetooth broadcasts: adapter on/off, profile connection state, and ACL link
 * connect and disconnect. It keeps the shared appViewModel headset state,
 * MyApplication.conectedAddress and the screen stack in step with the link. It also registers
 * itself as the SPP connection and data listener whenever a link comes up. After an SPP connect it
 * sends a handshake. The handshake reply triggers a request for binaural info, and that reply
 * fills in the battery levels of the current headset. Every broadcast ends with a
 * REFRESH_DEVICE_STATUS event of the form "status,address".
 */
package com.priderio.music.module.ui.receiver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.ext.finishAllActivityExceptMain
import com.priderio.music.base.ext.i
import com.priderio.music.base.route.trackMarkConnectionStatus
import com.priderio.music.base.tools.localBroadcastManager
import com.priderio.music.base.utils.PublicParameterUtils
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothOrderConstents
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.activity.HeadsetListActivity
import com.priderio.music.module.ui.activity.sleep.ExoPlayerManager
import com.priderio.music.module.ui.activity.utils.ControlUtils
import com.priderio.music.module.ui.helper.isCanBackHome
import com.priderio.music.module.ui.helper.isOta
import hj.tools.android.className
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

class BluetoothListenerReceiver : BroadcastReceiver(), BluetoothSPP.BluetoothConnectionListener,
    MyApplication.OnBluetoothDataReceivedListener {


    override fun onReceive(context: Context?, intent: Intent) {
        val bundle: Bundle? = intent.extras
        Log.e(
            className,
            "蓝牙变动：" + intent.action
        )
        // The intent must carry extras, because the bundle is dereferenced unconditionally. Its
        // keys are only logged.
        for (key in bundle!!.keySet()) {
            Log.i("蓝牙变动", "====REFRESH_DEVICE_STATUS===0==Key=" + key + ", content=" + bundle.get(key))
        }
        var device: BluetoothDevice? = null

        try {
            System.out.println("====REFRESH_DEVICE_STATUS===" + intent.action + "==" + intent.getIntExtra(
                BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE,
                0
            ) + "==" + intent.getParcelableExtra<Parcelable>(
                BluetoothDevice.EXTRA_DEVICE
            )
            );
            // Adapter on/off broadcasts carry no device, so device normally stays null for them.
            // The final status event then has an empty address part.
            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        } catch (e: Exception) {
            // 没有设备信息时 device 保持为 null
        }

        // This code is posted at the end. Adapter and connection cases reuse the platform
        // constants. ACL connect uses 23, ACL disconnect uses 24, and any unrecognised state or
        // action uses -1.
        var device_status = 0
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing EXTRA_STATE defaults to 0, which matches none of the adapter constants
                // (10 to 13), so it ends in the -1 branch.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    BluetoothAdapter.STATE_OFF -> {
                        "蓝牙关闭：：：：：：".i("tester01")
                        //取消睡眠页面的音乐播放
                        pauseSleepMusicIfPlaying(context)
                        // The current headset is cleared before the disconnect is reported. The
                        // address passed on is usually null, because this broadcast carries no
                        // device.
                        appViewModel.headset.value = null
                        appViewModel.disconnectHeadset(device?.address,"BluetoothListenerReceiver-蓝牙关闭")
                        // No navigation happens while an OTA update is running. Otherwise the
                        // headset list is opened only if it is not already in front, which avoids
                        // stacking a second copy.
                        if (isOta) {
                        } else {
                            if (PublicParameterUtils.isHeadsetListFront == false) {  
                                context!!.startActivity(
                                    Intent(
                                        context,
                                        HeadsetListActivity::class.java
                                    ).params().newTaskIfNotActivity(context))
                            }
                        }

                        device_status = BluetoothAdapter.STATE_OFF
                    }
                    BluetoothAdapter.STATE_ON -> {
                        LiveEventBus.get("BLUETOOTH_OPEN", Boolean::class.javaObjectType)
                            .post(true)
                        device_status = BluetoothAdapter.STATE_ON
                    }
                    BluetoothAdapter.STATE_TURNING_ON -> {
                        device_status = BluetoothAdapter.STATE_TURNING_ON
                    }
                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        device_status = BluetoothAdapter.STATE_TURNING_OFF
                    }
                    else -> {
                        device_status = -1
                    }
                }
            }
            BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {
                // A missing EXTRA_CONNECTION_STATE defaults to 0, which is the value of
                // STATE_DISCONNECTED, so such a broadcast takes the disconnect branch.
                when (intent.getIntExtra(
                    BluetoothAdapter.EXTRA_CONNECTION_STATE, 0
                )) {
                    BluetoothAdapter.STATE_DISCONNECTED -> {
                        "蓝牙已断开：：：：：：".i("tester01")
                        if (isOta) {
                        } else {
                            Log.e("蓝牙断开", "ISOTA:NO" )
                            // Activities other than the main one are finished only when
                            // isCanBackHome holds and no OTA is running. The music pause and the
                            // events below happen in every case.
                            if(isCanBackHome) {
                                Log.e("蓝牙断开", "isCanBackHome: YES" )
                                finishAllActivityExceptMain()
                            }
                            if(!isCanBackHome) {
                                Log.e("蓝牙断开", "isCanBackHome: NO" )
                            }
                        }
                        if (isOta) {
                            Log.e("蓝牙断开", "ISOTA:YES" )
                        }
                        //取消睡眠页面的音乐播放
                        pauseSleepMusicIfPlaying(context)
                        device_status = BluetoothAdapter.STATE_DISCONNECTED
                        // When the device is null, the string concatenation produces
                        // "null,DISCONNECTED".
                        LiveEventBus.get("BLUETOOTH_STATE_DISCONNECT", String::class.java).post(device?.address+",DISCONNECTED")
                        // Clearing the address here means a later ACL-disconnect broadcast for the
                        // same device no longer matches, so its cleanup is not repeated.
                        MyApplication.conectedAddress = ""
                        MyApplication.backToHeadsetListActivity()
                        appViewModel.disconnectHeadset(device?.address,"BluetoothListenerReceiver-蓝牙已断开")
                    }
                    BluetoothAdapter.STATE_CONNECTING -> {
                        device_status = BluetoothAdapter.STATE_CONNECTING
                    }
                    BluetoothAdapter.STATE_CONNECTED -> {
                        MyApplication.bt!!.serviceState
                        MyApplication.bt!!.isconnected()
                        "".i("tester01")
                        Unit.toString()
                        // This cast requires the broadcast to carry a BluetoothDevice. This local
                        // shadows the outer device, which is still the one used for the final
                        // status event.
                        var device =
                            intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as BluetoothDevice
                        // Registering this receiver makes the SPP callbacks below (connect,
                        // disconnect, data) arrive here.
                        MyApplication.bt?.setBluetoothConnectionListener(this)
                        MyApplication.setOnBluetoothDataReceivedListener(this)
                        System.out.println("===serviceState======" + MyApplication.bt!!.serviceState)
                        device_status = BluetoothAdapter.STATE_CONNECTED
                        val appViewModel = appViewModel
                        System.out.println("=====it.name=====blue80===")
                        // A saved headset is connected only when both its name and its address
                        // match the connected device. If nothing matches, nothing happens.
                        appViewModel.headsets.value?.firstOrNull {
                            it.name == device.name && it.address == device.address
                        }?.let {
                            Log.i("connectHeadset", "33333")
                            appViewModel.connectHeadset(it)
                        }
                    }
                    BluetoothAdapter.STATE_DISCONNECTING -> {
                        device_status = BluetoothAdapter.STATE_DISCONNECTING
                    }
                    else -> {
                        device_status = -1
                    }
                }
            }
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                "ACL连接：：：：：：".i("tester01")
                val device =
                    intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as BluetoothDevice
                println("=====ACL连接设备=====" + device + "=====" + appViewModel.headset.value)
                // BluetoothDevice.toString gives the hardware address, so listeners receive the
                // address string.
                LiveEventBus.get(
                    "ACTION_DISMISS_PAIRING_WINDOW",
                    String::class.java
                ).post(device.toString())

                // 记录ACL连接的设备信息
                ControlUtils.ACL_CONNECTED_DEVICE = device
                MyApplication.bt?.setBluetoothConnectionListener(this)
                MyApplication.setOnBluetoothDataReceivedListener(this)
                val appViewModel = appViewModel
                System.out.println("=====it.name=====blue130===")
                appViewModel.headsets.value?.firstOrNull {
                    it.name == device.name && it.address == device.address
                }?.let {
                    Log.i("connectHeadset", "22222")
                    appViewModel.connectHeadset(it)
                }

                device_status = 23
            }

            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                "ACL断开：：：：：：".i("tester01")
                // The address may be null. address.toString() then yields "null", which cannot
                // equal a real stored address.
                val address =
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)?.address

                System.out.println("==ACL断开====" + address + "===" + MyApplication.conectedAddress)
                System.out.println("==ACL断开===1=" + address)
                System.out.println("==ACL断开===2=" + ControlUtils.ACL_CONNECTED_DEVICE)
                if (ControlUtils.ACL_CONNECTED_DEVICE != null) {
                    if (address.toString() == ControlUtils.ACL_CONNECTED_DEVICE.address.toString()) {
                        val device = ControlUtils.ACL_CONNECTED_DEVICE
                    }
                }

                // 只处理当前已连接设备的断开
                if (address.toString() == MyApplication.conectedAddress) {
                    MyApplication.conectedAddress = ""
                    MyApplication.backToHeadsetListActivity()
                    if (isOta) {
                    } else {
                        if(isCanBackHome) {
                            finishAllActivityExceptMain()
                        }
                    }
                    // The current headset is cleared only when it is the device that dropped, so
                    // another selected headset is kept.
                    if (address.toString() == appViewModel.headset.value?.address.toString()) {
                        appViewModel.headset.value = null
                    }
                    //取消睡眠页面的音乐播放
                    pauseSleepMusicIfPlaying(context)
                    // The event payload is "<address>,ACL", which tells listeners this came from
                    // the link layer and not from the profile-state branch.
                    LiveEventBus.get("BLUETOOTH_STATE_DISCONNECT", String::class.java).post(address.toString()+",ACL")

                }

                device_status = 24
            }
            else -> {
                device_status = -1
            }
        }
        System.out.println("===DEVICE_STATUS=====" + device_status)
        // For example, an ACL disconnect posts "24,<address>", while an adapter turning off posts
        // "10," with no address.
        if (device != null) {
            LiveEventBus.get("REFRESH_DEVICE_STATUS", String::class.java)
                .post(device_status.toString() + "," + device.address)
        } else {
            LiveEventBus.get("REFRESH_DEVICE_STATUS", String::class.java)
                .post(device_status.toString() + "," )
        }
    }

    /**
     * Called after the SPP link is up. It records success, marks the matching saved headset as
     * connected, stores the address and starts the handshake that onBluetoothDataReceived
     * continues.
     */
    override fun onDeviceConnected(name: String?, address: String?) {
        trackMarkConnectionStatus("succeed")
        appViewModel.let { appViewModel->
            System.out.println("=====it.name=====blue176===")
            appViewModel.headsets.value?.firstOrNull {
                it.name == name && it.address == address
            }?.let {
                Log.i("connectHeadset", "11111")
                appViewModel.connectHeadset(it)
            }
        }
        // A null address throws here, before the handshake command is sent.
        MyApplication.conectedAddress = address!!
        MyApplication.bt?.send(
            BluetoothOrderConstents.getCmdByType(
                BluetoothOrderConstents.CMD_SHAKE_HAND,
                ""
            )
        )

    }

    override fun onDeviceDisconnected(address: String?, src: String?) {
        // The source tag is appended so the view model can tell which path reported the
        // disconnect.
        appViewModel.disconnectHeadset(address,"BluetoothListenerReceiver-DeviceDisconnected-${src}")
    }

    override fun onDeviceConnectionFailed() {
        trackMarkConnectionStatus("ble_connection_fail")
    }

    /**
     * 暂停睡眠页面的音乐播放
     * 当蓝牙断连时调用
     */
    private fun pauseSleepMusicIfPlaying(context: Context?) {
        // Errors from the player are caught and only logged, so the broadcast handling continues.
        try {
            context?.let { ctx ->
                val exoPlayerManager = ExoPlayerManager.getInstance(ctx)
                if (exoPlayerManager.isPlaying()) {
                    exoPlayerManager.pause()
                    System.out.println("=====BluetoothListenerReceiver=====暂停睡眠音乐播放（蓝牙断连）")
                }
            }
        } catch (e: Exception) {
            System.out.println("=====BluetoothListenerReceiver=====暂停播放异常: ${e.message}")
        }
    }

    override fun onBluetoothDataReceived(data: ByteArray?, message: String?) {
        // Byte 3 of a frame is read as the command type. Any frame therefore needs at least 4
        // bytes, and a binaural-info frame needs at least 19 bytes for index 18.
        if (data!!.get(3) == BluetoothOrderConstents.CMD_SHAKE_HAND) {
            // The handshake reply is answered with a binaural-info request, which is the second
            // step of the exchange started in onDeviceConnected.
            MyApplication.bt!!.send(
                BluetoothOrderConstents.getCmdByType(
                    BluetoothOrderConstents.CMD_BINAURAL_INFO,""
                )
            )
        } else if (data.get(3) == BluetoothOrderConstents.CMD_BINAURAL_INFO) {
            "双耳信息------".i("tester01")
            // The levels are signed bytes, so toInt keeps byte values above 127 negative. For
            // example, a raw 0xFF becomes -1.
            val battery_left = data[13]
            val battery_right = data[17]
            val battery_box = data[18]

            // The updates and the broadcast run on the main looper about 500 ms later.
            Handler(Looper.getMainLooper()).postDelayed({
                appViewModel.headsets.apply {
                    // onEach only logs, and the list is assigned back unchanged.
                    value = value?.onEach {
                        System.out.println("====当前的电量===" + MyApplication.conectedAddress + "====" + message)
                    }
                }
                appViewModel.headset.apply {
                    // The current headset is changed in place and assigned back. When no headset
                    // is selected, the value stays null and the batteries are dropped.
                    value = value?.apply {
                        (
                            "当前的电量2是---" + battery_left + "-----" + battery_right + "---" + battery_box
                        ).i("tester01")
                        this.leftBattery = battery_left.toInt()
                        this.rightBattery = battery_right.toInt()
                        this.boxBattery = battery_box.toInt()
                    }
                }

                // The pairing window is requested only after the battery fields are set.
                localBroadcastManager.sendBroadcast(Intent(
                            "ACTION_SHOW_PAIRING_WINDOW"
                        ))


            }, 500)
        }

    }
}
