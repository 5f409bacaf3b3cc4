/*
 * Runs a firmware upgrade over an SPP link. otaUpgrading resets the retry count, stops the app's
 * Bluetooth service and calls start. start waits, opens SPP to the current device address, then on
 * a worker thread replaces any earlier OTAViewModel and starts the upgrade with the OTA file.
 * CustomUpdateCallback forwards each SDK event both to the OTAViewModel's state LiveData and to
 * the shared OtaUpgradeViewModel's state, success flag and percent. If startOTA throws
 * IllegalStateException, start runs again; otaViewModel is shared across attempts and destroyed in
 * onDestroy.
 */
package com.priderio.music.sdk.ota.jieli.activity

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback
import com.jieli.jl_bt_ota.model.base.BaseError
import com.jieli.otasdk.model.ota.OTAEnd
import com.jieli.otasdk.model.ota.OTAReconnect
import com.jieli.otasdk.model.ota.OTAStart
import com.jieli.otasdk.model.ota.OTAWorking
import com.jieli.otasdk.viewmodel.OTAViewModel
import com.priderio.music.base.api.OtaApiData
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.sdk.ota.activity.OtaUpgradeActivity
import com.priderio.music.sdk.ota.jieli.tool.ota.spp.SppManager
import com.priderio.music.sdk.ota.vm.OtaUpgradeViewModel
import com.priderio.music.sdk.ota.vm.result
import com.priderio.music.sdk.ota.vm.upgrading

class JLOtaUpgradeActivity : OtaUpgradeActivity() {
    private var otaViewModel: OTAViewModel?=null
    /**
     * Reset to 0 by otaUpgrading, so each upgrade gets at most four start attempts: the first try
     * plus three retries.
     */
    private var times=0
    private var isOTA=false
    override fun otaUpgrading() {
        times=0
        isOTA=true
        MyApplication.bt.stopService()
        start()
    }

    private fun start(){
        // Both !! assertions throw here, on the calling thread, before any connection is
        // attempted, if the OTA value or its file is missing.
        val ota = vm.ota.value!! as OtaApiData.Ota
        val filePath = ota.otaFile!!.absolutePath
        // These sleeps block whichever thread called start; on a retry that is the previous worker
        // thread.
        Thread.sleep(2000)
        SppManager.getInstance().connectSpp(appViewModel.device?.address)
        val otaThread= Thread{
            // The earlier instance is destroyed before the replacement is made, so only the newest
            // OTAViewModel receives the callback.
            otaViewModel?.destroy()
            otaViewModel = OTAViewModel()
            try {
                Thread.sleep(3000)
                Log.e("OTA升级","调用升级：$filePath")
                // connectedDevice is read once here and then labels every OTA state the callback
                // publishes.
                otaViewModel!!.startOTA(
                    filePath,
                    CustomUpdateCallback(
                        MyApplication.application,
                        otaViewModel!!.connectedDevice,
                        otaViewModel!!,
                        vm
                    )
                )
            } catch (e: IllegalStateException) {
                Log.e("OTA升级","升级连接失败: ${e.message}")
                // retry the connection up to 3 times before reporting failure
                if(times<3){
                    times++
                    Thread.sleep(2000)
                    // The retry runs inside the failing worker, so it sleeps again and starts
                    // another worker thread.
                    start()
                }else{
                    // postValue is used because this runs off the main thread.
                    this.vm.state.postValue(result)
                    this.vm.isSucceed.postValue(false)
                }
            }
        }
        otaThread.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        otaViewModel?.destroy()
    }
    /**
     * Each SDK event updates otaStateMLD with setValue and the OtaUpgradeViewModel with postValue.
     */
    private class CustomUpdateCallback(
        val context: Context, val device: BluetoothDevice?,
        val viewModel: OTAViewModel,
        val vm:OtaUpgradeViewModel
    ) : IUpgradeCallback {
        override fun onStartOTA() {
            Log.e("OTA升级","开始升级")
            viewModel.otaStateMLD.value=OTAStart(device)
            vm.state.postValue(upgrading)
            // The upgrading state carries true here; each ending callback later overwrites the
            // flag with its own result.
            vm.isSucceed.postValue(true)
        }

        override fun onNeedReconnect(addr: String?, isNewReconnectWay: Boolean) {
            Log.e("OTA升级","onNeedReconnect")
            viewModel.otaStateMLD.value=OTAReconnect(device,addr,isNewReconnectWay)
            // Reconnection happens only when isUseReconnectWay is set; otherwise just the
            // reconnect state is published.
            if (viewModel.isUseReconnectWay) viewModel.reconnectDev(addr, isNewReconnectWay)
        }

        override fun onProgress(type: Int, progress: Float) {
            Log.e("OTA升级","onProgress")
            viewModel.otaStateMLD.value=OTAWorking(device,type,progress)
            // Fractions are truncated, so a progress of 57.9 shows as 57.
            vm.percent.postValue(progress.toInt())
        }

        override fun onStopOTA() {
            Log.e("OTA升级","onStopOTA")
            // Code 0 with an empty message marks a normal finish.
            viewModel.otaStateMLD.value=OTAEnd(device,0,"")
            vm.state.postValue(result)
            vm.isSucceed.postValue(true)
            // The disconnect waits one second on the main looper and checks isConnected first, so
            // a link that has already dropped is left alone.
            Handler(Looper.getMainLooper()).postDelayed({
                Log.d("ZHM", "onStopOTA: disconnectDevice connected : ${viewModel.bluetoothHelper.isConnected} getConnectedDevice: ${viewModel.bluetoothHelper.connectedDevice}")
                if (viewModel.bluetoothHelper.isConnected) {
                    Log.d("ZHM", "onStopOTA: disconnectDevice")
                    viewModel.bluetoothHelper.disconnectDevice(viewModel.otaManager.connectedDevice)
                }
            }, 1000)
        }

        override fun onCancelOTA() {
            Log.e("OTA升级","onCancelOTA")
            viewModel.otaStateMLD.value=OTAEnd(device,1048575,"升级关闭")
            vm.state.postValue(result)
            // A cancel is reported to the screen as a failure.
            vm.isSucceed.postValue(false)
        }

        override fun onError(error: BaseError?) {
            Log.e("OTA升级","onError")
            // A null error still ends the upgrade as failed; only the OTAViewModel state update is
            // skipped.
            error?.let {
                viewModel.otaStateMLD.value = OTAEnd(device, it.subCode, it.message)
            }
            vm.state.postValue(result)
            vm.isSucceed.postValue(false)
            // Unlike onStopOTA, this disconnect is immediate and is not guarded by isConnected.
            viewModel.bluetoothHelper.disconnectDevice(viewModel.otaManager.connectedDevice)
        }

    }
}
