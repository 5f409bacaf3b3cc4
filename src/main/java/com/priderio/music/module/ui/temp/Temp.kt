package com.priderio.music.module.ui.temp

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.priderio.music.base.data.Headset
import com.priderio.music.base.ext.i
import com.priderio.music.base.vm.appViewModel
import hj.tools.android.bluetooth.bluetoothAdapter

/**
 * Keeps only bonded devices whose name contains the marker and equals a configured headphoneName.
 * Returns an empty list if there is no adapter or no match.
 */
fun Context.getHeadsets(): MutableList<Headset> {
    "当前本地配置的信息是：：：：${appViewModel.headsetConfigList.value}".i("devtag")
    val temp = mutableListOf<BluetoothDevice>()
    // 获取已配对的 bluetooth 设备
    bluetoothAdapter?.bondedDevices?.asSequence()
        ?.forEach {
            println("====RR===cc===" + it + "====" + it.name)
        if (!it.name.isNullOrEmpty() && it.name.contains("1MORE")) {
            temp.add(it)
        } }
    println("====RR===777===" + temp)
    // 过滤本地配置表内型号
    val temp36 = mutableListOf<BluetoothDevice>()
    temp.forEach { device ->
        appViewModel.headsetConfigList?.value?.run {
            // A device matching several config entries is added once per match, so the result can
            // contain duplicates.
            forEach {
                if (device.name == it.headphoneName) {
                    temp36.add(device)
                }
            }
        }
    }
    val temp37 = mutableListOf<Headset>()
    temp36.map {
        println("=====it.name=====temp36===" + it)
        temp37.add(Headset(it.name, it.address))
    }
    return temp37
}
