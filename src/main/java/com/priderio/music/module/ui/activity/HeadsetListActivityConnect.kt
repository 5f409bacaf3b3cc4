/*
 * Connects a chosen headset over A2DP, then after a delay opens the data link and sends a
 * handshake command. A persisted counter under Connect_TIME counts pending attempts: each call
 * adds one and each delayed check subtracts one. Only the check that brings the counter back to
 * zero decides the result, updating the loading flag and the list adapter and possibly showing a
 * help dialog.
 */
package com.priderio.music.module.ui.activity

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothProfile
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothOrderConstents
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.uitls.SPUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun HeadsetListActivity.connectA2dpProfile(
    bluetoothProfile: BluetoothProfile,
    itemName: String,
    itemAddress: String?
) {
    mBluetoothA2dp = bluetoothProfile as BluetoothA2dp
    Log.i(
        "System",
        "===蓝牙连接中......==" + tbdevice + "====" + itemName + "===" + MyApplication.bt?.isconnected()
    )
    if (null != tbdevice) {
        // The A2DP connect is skipped when the application-level link already reports connected,
        // but the counter and handshake still run.
        if (MyApplication.bt?.isconnected() != true) {
            // 判断是否有（其他设备）断开
            // (1）连接蓝牙
            val connectResult =
                connectA2dp(mBluetoothA2dp, tbdevice, true)
            Log.i("System", "=====连接A2dp=====" + tbdevice?.name + "===" + connectResult)
        }

        // The counter is stored as a string with a default of "0", so two quick taps leave it at
        // 2.
        var connect_time = SPUtil.getInstance().get(this, "Connect_TIME", "0").toString().toInt()
        connect_time += 1
        SPUtil.getInstance().put(this, "Connect_TIME", connect_time.toString())

        // 发送握手
        lifecycleScope?.launch {
            // The result is judged 1500 + 2000 + 3000 = 6500 ms after this launch.
            delay(1500)
            bt?.connect(itemAddress)
            delay(2000)
            Log.i("System", "===发送TBS指令====")
            isSendTBS = true
            bt?.send(
                BluetoothOrderConstents.getCmdByType(
                    BluetoothOrderConstents.CMD_SHAKE_HAND,
                    ""
                )
            )
            lifecycleScope?.launch {
                delay(3000)
                Log.i(
                    "System",
                    "===TBS======" + isSendTBS + "====" + isConnectlLoading + "=====" + appViewModel.headset.value
                )
                var connect_time =
                    SPUtil.getInstance().get(this@connectA2dpProfile, "Connect_TIME", "0")
                        .toString().toInt()
                // With two overlapping attempts, the first check drops the counter from 2 to 1 and
                // changes nothing; the second drops it from 1 to 0 and decides.
                connect_time -= 1
                Log.i("System", "===TTT=====" + connect_time)
                SPUtil.getInstance().put(
                    this@connectA2dpProfile,
                    "Connect_TIME",
                    connect_time.toString()
                )
                countnum = 0

                // On the failure path, the shared headset is cleared only if it exists and is not
                // connected.
                if (isSendTBS == true && isConnectlLoading == true && connect_time == 0) {
                    Log.i("System", "====headset设置null===TBS===1=")
                    if (appViewModel.headset.value?.isConnected?.not() == true) {
                        appViewModel.headset.value = null
                    }
                    isConnectlLoading = false
                    Log.i("System", "=====rv-notify=====" + itemName + "=连接失败")
                    rvAdapter.notifyDataSetChanged()
                } else if (connect_time == 0 && appViewModel.headset.value?.isConnected == true || connect_time == 0 && appViewModel.headset.value?.isConnected == true && appViewModel.headset.value?.address == itemAddress) {
                    isConnectlLoading = false
                    Log.i("System", "=====rv-notify====TTT0=" + itemName + "=连接成功")
                    rvAdapter.notifyDataSetChanged()
                }
                // This check is independent of the branches above, so the help dialog can appear
                // together with the failure update.
                if (isSendTBS == true && (appViewModel.headset.value?.isConnected?.not() == true || appViewModel?.headset == null || appViewModel.headset.value == null) && connect_time == 0) {
                    showConnectHelpDialog("$itemName==连接失败")
                }
            }
        }
    }
}
