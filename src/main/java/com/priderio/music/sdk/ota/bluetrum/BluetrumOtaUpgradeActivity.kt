/*
 * Runs a firmware upgrade over a Bluetooth SPP link with the ABOta library. otaUpgrading stops the
 * app's Bluetooth service, sets an SppManager as ABOta's send callback and this activity as
 * listener of both, opens the link, and on a background thread loads the selected firmware file
 * into ABOta and starts it. Bytes then cycle between the two: received data goes to ABOta, and
 * each finished send lets it continue. ABOta status callbacks drive the shared view model's state,
 * success flag and percent, and both success and failure close the link and restart the service.
 */
package com.priderio.music.sdk.ota.bluetrum

import android.os.Bundle
import android.util.Log
import com.bluetrum.fota.abota.ABOta
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.cmd.curDevice
import com.priderio.music.sdk.ota.activity.OtaUpgradeActivity
import com.priderio.music.sdk.ota.bluetrum.bluetooth.BluetoothEventListener
import com.priderio.music.sdk.ota.bluetrum.bluetooth.SppManager
import com.priderio.music.sdk.ota.bluetrum.utils.FileUtils
import com.priderio.music.sdk.ota.vm.result
import com.priderio.music.sdk.ota.vm.upgrading
import java.util.Locale

class BluetrumOtaUpgradeActivity : OtaUpgradeActivity(), ABOta.EventListener, BluetoothEventListener {
    private val EXTRA_DEVICE = "EXTRA_DEVICE"
    private lateinit var abOta: ABOta
    private var TAG = "BluetrumUpgrade"
    private lateinit var mActivity: BluetrumOtaUpgradeActivity
    private var bluetoothManager: SppManager? = null

    init {
        // Created with the activity, so the same ABOta instance serves every otaUpgrading call.
        abOta = ABOta()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
    }

    override fun otaUpgrading() {
        // The app's Bluetooth service is stopped for the upgrade and restarted when it ends, on
        // success (status 5) or failure.
        MyApplication.bt.stopService()
        abOta.setEventListener(this)
        bluetoothManager = SppManager(curDevice!!)
        Log.d(TAG, "CurDevice $curDevice)")
        bluetoothManager!!.enableVerboseMode(true)
        abOta.setSendCallback(bluetoothManager)
        bluetoothManager!!.setEventListener(this)
        bluetoothManager!!.open()
        // wait for the SPP link before sending the firmware
        Thread {
            try {
                Thread.sleep(3000)
                // A missing OTA value or file throws here and ends in the catch below, which
                // reports failure and restores the service.
                val filePath = vm.ota.value!!.otaFile!!.absolutePath
                Log.d(TAG, "mSelectedFotaBinFileName: $filePath")

                val mFotaData = FileUtils.readFile(filePath);
                //assign ota data before starting ota
                Log.d(TAG, "OTAData Size:" + mFotaData!!.size);
                abOta.setOtaData(mFotaData);
                Log.d(TAG, "开始升级");
                abOta.startOTA();
            } catch (e: Exception) {
                Log.e("OTA升级", "升级连接失败: ${e.message}")
                vm.state.postValue(result)
                vm.isSucceed.postValue(false)
                bluetoothManager?.close()
                MyApplication.bt.startService(false)
            }
        }.start()
    }

    override fun onDestroy() {
        bluetoothManager?.close()
        super.onDestroy()
    }

    /**
     * Same cleanup as the catch in otaUpgrading; postValue lets it run from whatever thread ABOta
     * calls back on.
     */
    fun upgradeFail() {
        vm.state.postValue(result)
        vm.isSucceed.postValue(false)
        bluetoothManager!!.close()
        MyApplication.bt.startService(false)
    }

    override fun onReceiveChannel(isLeftChannel: Boolean) {

    }

    override fun onReceiveTwsInfo(isTws: Boolean, isTwsConnected: Boolean) {

    }

    /**
     * Status 1 marks the upgrade as running, 2 carries a progress value, 5 is success and 6 is
     * failure with an error code in value; other statuses are ignored.
     */
    override fun onStatusChanged(status: Int, value: Int) {
        Log.d(TAG, "状态：$status")
        when (status) {
            // Failure closes the link and restarts the Bluetooth service.
            6 -> {
                upgradeFail()
                otaStatusFail(value)
            }
            // Mirrors the failure path but reports success before closing the link.
            5 ->{
                vm.state.postValue(result)
                vm.isSucceed.postValue(true)
                bluetoothManager!!.close()
                MyApplication.bt.startService(false)
            }
            1 ->{
                vm.state.postValue(upgrading)
                vm.isSucceed.postValue(true)
            }
            // value is posted as-is to the percent LiveData.
            2 -> {
                vm.percent.postValue(value)
            }
            else -> {

            }
        }

    }

    /**
     * Only logs a readable reason plus the raw code, for example 4099 logs the receive-timeout
     * text followed by 4099; unknown codes get the generic text.
     */
    private fun otaStatusFail(err: Int) {
        var reason = ""
        when (err) {
            1 -> {
                reason = "固件相同"
            }
            2 -> {
                reason = "Key不对应"
            }
            11 -> {
                reason = "CRC错误"
            }
            4097 -> {
                reason = "设备拒绝升级"
            }
            4099 -> {
                reason = "接收超时"
            }
            4100 -> {
                reason = "TWS已断开，停止升级"
            }
            else -> {
                reason = "未知错误"
            }
        }
        Log.e(TAG, reason + err)
    }

    override fun onReceiveVersion(version: Int) {
        // Each part is one hex digit, so version 0x1234 reads as 1.2.3.4.
        val major: Int = version shr 12 and 15
        val minor: Int = version shr 8 and 15
        val major_patch: Int = version shr 4 and 15
        val minor_patch: Int = version and 15
        val curVersionName = java.lang.String.format(
                Locale.getDefault(),
                "版本号：%d.%d.%d.%d",
                major,
                minor,
                major_patch,
                minor_patch
        )
        Log.d(TAG, "获取到固件版本号：" + curVersionName)
    }

    override fun onBluetoothReady() {
        Log.d(TAG, "onBluetoothReady")
        // Runs once the SPP link reports ready after open().
        abOta.prepareToUpdate()
    }

    override fun onReceive(data: ByteArray?) {
        Log.d(TAG, "onReceive")
        // Incoming bytes go straight to ABOta, which parses the device's replies.
        abOta.handleData(data)
    }

    override fun onSend(data: ByteArray?) {
        Log.d(TAG, "onSend")
        // Each completed send tells ABOta to go on with its next step.
        abOta.nextRun()
    }
}
