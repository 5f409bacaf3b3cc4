/*
 * Runs a firmware update on an Airoha headset. onCreate initializes the SDK and opens an SPP
 * connection to the headset held in appViewModel, and otaUpgrading sends the file from vm.ota to
 * the Dual target. SDK status and progress callbacks are turned into vm.state, vm.isSucceed and
 * vm.percent through postValue. A battery read that returns success starts RequestDfuThread, which
 * writes the device's DFU info into mFotaInfo, a field otaUpgrading also writes. After the device
 * reports a reboot, checkJob acts as a 30-second watchdog, and STATUS_STARTED or STATUS_SUCCEED
 * cancel it.
 */
package com.priderio.music.sdk.ota.airoha.activity

import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import com.airoha.liblinker.constant.UuidTable
import com.airoha.liblinker.model.SppLinkParam
import com.airoha.sdk.AirohaConnector.AirohaConnectionListener
import com.airoha.sdk.AirohaSDK
import com.airoha.sdk.api.control.AirohaDeviceListener
import com.airoha.sdk.api.device.AirohaDevice
import com.airoha.sdk.api.message.AirohaBaseMsg
import com.airoha.sdk.api.message.AirohaBatteryInfo
import com.airoha.sdk.api.ota.AirohaFOTAControl.AirohaFOTAStatusListener
import com.airoha.sdk.api.ota.FotaInfo
import com.airoha.sdk.api.ota.FotaSettings
import com.airoha.sdk.api.ota.FotaSettings.FotaTargetEnum
import com.airoha.sdk.api.ota.FotaSettings.FotaTypeEnum
import com.airoha.sdk.api.utils.AirohaStatusCode
import com.airoha.sdk.api.utils.ConnectionProtocol
import com.airoha.sdk.api.utils.ConnectionUUID
import com.airoha.sdk.api.utils.FotaStatus
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.sdk.ota.activity.OtaUpgradeActivity
import com.priderio.music.sdk.ota.vm.result
import com.priderio.music.sdk.ota.vm.upgrading
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Overrides otaUpgrading from OtaUpgradeActivity and reports every outcome through that class's
 * vm.
 */
class AirohaOtaUpgradeActivity : OtaUpgradeActivity() {

    /**
     * 用来标志当前连接的UUID为SPP还是BLE
     */
    private val CURRENT_UUID = UuidTable.AIROHA_SPP_UUID.toString()
    private var airohaService: AirohaService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this;//获取Activity实例
        // The SDK must be initialized first, because connect() gets its device connector from
        // AirohaSDK.getInst().
        AirohaSDK.getInst().init(this)
        //Connect to bluetooth device
        connect()
    }

    override fun otaUpgrading() {
        val airohaDeviceConnector = AirohaSDK.getInst().getAirohaDeviceConnector()
        // Requires vm.ota to hold an OTA file: either !! throws a NullPointerException before any
        // listener or transfer is set up.
        val otaFile = vm.ota.value!!.otaFile!!
        val path = otaFile.absolutePath

        // Maps each FotaStatus onto the view model. STATUS_STARTED posts upgrading, STATUS_SUCCEED
        // posts result with true, and the listed failure statuses and any unlisted one (through
        // upgradeFail) post result with false.
        val listener: AirohaFOTAStatusListener = object : AirohaFOTAStatusListener {
            override fun onFotaStatusChanged(newStatus: FotaStatus) {
                println("FotaStatus: $newStatus")
                when (newStatus) {
                    FotaStatus.ABNORMALLY_DISCONNECTED -> {
                        vm.state.postValue(result)
                        vm.isSucceed.postValue(false)
                    }

                    FotaStatus.STATUS_STARTED -> {
                        vm.state.postValue(upgrading)
                        vm.isSucceed.postValue(true)
                        // Cancels a pending reboot watchdog, so a transfer that restarts after a
                        // reboot is not marked failed when the 30 s run out.
                        checkJob?.cancel()
                    }


                    FotaStatus.STATUS_SUCCEED -> {
                        checkJob?.cancel()
                        vm.state.postValue(result)
                        vm.isSucceed.postValue(true)
                        // The disconnect comes only after both success values are posted.
                        airohaDeviceConnector.disconnect()


                    }

                    FotaStatus.USER_CANCELLED -> {
                        println("连接超时，重试更新")
                        vm.state.postValue(result)
                        vm.isSucceed.postValue(false)
                    }

                    FotaStatus.BATTERY_LOW -> {
                        vm.state.postValue(result)
                        vm.isSucceed.postValue(false)
                    }

                    FotaStatus.STATUS_REBOOT -> {
                        AirohaSDK.getInst().getAirohaFotaControl().applyNewFirmware(20)
                        // If no success is reported within 30s, treat the upgrade as failed
                        checkJob = lifecycleScope.launch {
                            delay(30000)
                            // Fires only if no end state was posted after 30 s; STATUS_SUCCEED
                            // and STATUS_STARTED cancel this job first.
                            if (vm.state.value != result) {
                                vm.state.postValue(result)
                                vm.isSucceed.postValue(false)
                            }
                        }
                    }

                    FotaStatus.RESPONSE_TIMEOUT -> {
                        println("连接超时，重试更新")
                        // Restarts the whole otaUpgrading flow. That flow requests DFU and battery
                        // info again, registers the listener again and starts a new transfer
                        // thread.
                        otaUpgrading()
                    }

                    FotaStatus.PARTNER_NOT_FOUND -> {
                        println("连接超时，重试更新")
                        vm.state.postValue(result)
                        vm.isSucceed.postValue(false)
                    }

                    else -> upgradeFail()

                }
            }

            // Forwards the SDK's progress value into vm.percent unchanged.
            override fun onFotaProgressChanged(progress: Int) {
                vm.percent.postValue(progress)
            }
        }

        println("AirohaSDK.getInst().getChipType() " + AirohaSDK.getInst().getChipType())
        val airohaFotaControl = AirohaSDK.getInst().getAirohaFotaControl()
        // The FOTA control may not be available yet. In that case otaUpgrading retries every 3000
        // ms inside lifecycleScope, so the retries stop when the activity is destroyed.
        if (airohaFotaControl == null) {
            lifecycleScope.launch {
                delay(3000)
                otaUpgrading()
            }
            return
        }
        // Stores DFU info for the Dual target before the transfer; RequestDfuThread can overwrite
        // the same field from another thread.
        mFotaInfo = airohaFotaControl.requestDFUInfo(FotaTargetEnum.Dual);
        // A successful battery read starts a RequestDfuThread, which runs alongside the transfer
        // thread below.
        AirohaSDK.getInst().getAirohaDeviceControl()
            .getBatteryInfo(BatteryInfoListener(this));

        // The listener is registered before the transfer starts, so status changes caused by the
        // transfer reach it.
        airohaFotaControl.registerOTAStatusListener(listener)
        // The transfer is started off the calling thread. A thrown exception is logged and posted
        // as a failure.
        Thread(Runnable {
            try {
                val setting = FotaSettings(FotaTypeEnum.Typical, FotaTargetEnum.Dual, path, path)
                setting.setFotaMode(FotaSettings.FotaModeEnum.Active)
                setting.setBatteryLevelThrd(20)
                AirohaSDK.getInst().getAirohaFotaControl().startDataTransfer(setting, null)
            } catch (e: java.lang.Exception) {
                println(e.message)
                e.printStackTrace()
                upgradeFail()
            }
        }).start()
    }

    /**
     * 连接耳机
     */
    fun connect() {
        /**
         * 注册AirohaConnectionListener来监听连接状态
         */
        val airohaDeviceConnector = AirohaSDK.getInst().airohaDeviceConnector
        // Status codes only go to the log: 1011 and 1012 print CONNECTED, and 1022, 1021 and 1001
        // print their own labels. None of them changes vm state or starts the update.
        airohaDeviceConnector.registerConnectionListener(object : AirohaConnectionListener {
            override fun onStatusChanged(newStatus: Int) {
                println("状态：" + newStatus)
                when (newStatus) {
                    1011, 1012 -> {
                        println("CONNECTED")
                    }

                    1022 -> println("DISCONNECTED")
                    1021 -> println("DISCONNECTING")
                    1001 -> println("WAITING_CONNECTABLE")
                    else -> println("其他")
                }

            }

            // Sleeps delayMs on a new thread, then requests battery info and starts a
            // RequestDfuThread directly.
            fun delayedRequestDfu(delayMs: Int) {
                Thread {
                    SystemClock.sleep(delayMs.toLong())
                    AirohaSDK.getInst().getAirohaDeviceControl()
                        .getBatteryInfo(BatteryInfoListener(this@AirohaOtaUpgradeActivity))
                    RequestDfuThread(this@AirohaOtaUpgradeActivity).start()
                }.start()
            }

            override fun onDataReceived(msg: AirohaBaseMsg?) {
                //reserved
            }
        })

        /**
         * Set the object of the connected device
         */
        val device = AirohaDevice()
        //注册API响应回调,缺一不可.如果有自定义的API可以自定义
        device.setApiStrategy(TestDeviceStrategy())
        // Address and name come from the headset in appViewModel; if no headset is set, both stay
        // null.
        device.targetAddr = appViewModel.headset.value?.address
        device.deviceName = appViewModel.headset.value?.name

        //如果连接方式为SPP为 (ConnectionProtocol.PROTOCOL_SPP);
        //如果连接方式为BLE为 (ConnectionProtocol.PROTOCOL_BLE);
        device.preferredProtocol = ConnectionProtocol.PROTOCOL_SPP

        //Connect to Device
        airohaDeviceConnector.connect(
            device,
            ConnectionUUID(getCurrentUUID())
        )

        /**
         * SppLinkParam(MAC Address, UUID)
         */
        val airohaLinker = airohaDeviceConnector.airohaLinker
        // Built from the same headset address and the same SPP UUID that connect passes to the
        // connector.
        val sppLinkParam = SppLinkParam(appViewModel.headset.value?.address, getCurrentUUID())
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 用来标志当前连接的UUID为SPP还是BLE
     */
    fun getCurrentUUID(): UUID {
        // Parses CURRENT_UUID, the Airoha SPP UUID, into a new UUID on each call.
        return UUID.fromString(CURRENT_UUID)
    }

    /**
     * Posts the same failure outcome as the explicit failure statuses. Because it uses postValue,
     * it can be called from the transfer thread's catch block and from SDK callbacks.
     */
    fun upgradeFail() {
        vm.state.postValue(result)
        vm.isSucceed.postValue(false)
    }

    /**
     * BatteryInfoListener
     */
    class BatteryInfoListener(private val activity: AirohaOtaUpgradeActivity) :
        AirohaDeviceListener {
        /**
         * Only a successful read goes on. If msgContent is not an AirohaBatteryInfo, the cast
         * throws, the exception is swallowed and no DFU request follows.
         */
        override fun onRead(code: AirohaStatusCode, airohaBaseMsg: AirohaBaseMsg) {
            try {
                if (code == AirohaStatusCode.STATUS_SUCCESS) {
                    val airohaBatteryInfo = airohaBaseMsg.msgContent as AirohaBatteryInfo
                    RequestDfuThread(activity).start()
                }
            } catch (ignored: Exception) {
                //reserved
            }
        }

        override fun onChanged(code: AirohaStatusCode, airohaBaseMsg: AirohaBaseMsg) {
            //reserved
        }
    }

    /**
     * RequestDfuThread
     */
    class RequestDfuThread(private val activity: AirohaOtaUpgradeActivity) : Thread() {
        /**
         * Calls requestDFUInfo on its own thread and writes the result into the activity's
         * mFotaInfo; the flash-size branch takes no action.
         */
        override fun run() {
            val airohaFotaControl = AirohaSDK.getInst().getAirohaFotaControl()
            activity.mFotaInfo = airohaFotaControl.requestDFUInfo(FotaTargetEnum.Dual)
            if (activity.mFotaInfo != null && activity.mFotaInfo?.getFwVersion() != null) {
                if (activity.mFotaInfo?.getFlashSize() == FotaInfo.FlashSizeEnum.FLASH_2M) {
                    //reserved
                }
            }
        }
    }

    /**
     * Set to this activity in onCreate.
     */
    private var mActivity: AirohaOtaUpgradeActivity? = null
    /**
     * Latest DFU info, written by both otaUpgrading and RequestDfuThread.
     */
    private var mFotaInfo: FotaInfo? = null

    /**
     * Watchdog started on STATUS_REBOOT. If neither STATUS_STARTED nor STATUS_SUCCEED cancels it
     * and vm.state is not already result, it posts a failure.
     */
    private var checkJob: Job? = null
}
