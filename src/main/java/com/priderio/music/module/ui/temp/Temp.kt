/*
 * Builds the headset list from the Bluetooth adapter's bonded devices in three passes: keep
 * devices whose name contains a fixed model substring, keep those whose name equals a
 * headphoneName in the view model's config list, then map each one to a Headset of name and
 * address. A null adapter yields an empty list.
 */
package com.priderio.music.module.ui.temp

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.priderio.music.base.data.Headset
import com.priderio.music.base.ext.i
import com.priderio.music.base.vm.appViewModel
import hj.tools.android.bluetooth.bluetoothAdapter

fun Context.getHeadsets(): MutableList<Headset> {
    "当前本地配置的信息是：：：：${appViewModel.headsetConfigList.value}".i("devtag")
    val candidates = mutableListOf<BluetoothDevice>()
    // 获取已配对的 bluetooth 设备
    bluetoothAdapter?.bondedDevices?.asSequence()
        ?.forEach {
            println("====RR===cc===" + it + "====" + it.name)
        if (!it.name.isNullOrEmpty() && it.name.contains("1MORE")) {
            candidates.add(it)
        } }
    println("====RR===777===" + candidates)
    // 过滤本地配置表内型号
    val configuredDevices = mutableListOf<BluetoothDevice>()
    // A device is added once for every config entry with a matching name, so duplicate names in
    // the config list yield duplicate headsets; a null config list leaves the result empty.
    candidates.forEach { device ->
        appViewModel.headsetConfigList?.value?.run {
            forEach {
                if (device.name == it.headphoneName) {
                    configuredDevices.add(device)
                }
            }
        }
    }
    val headsets = mutableListOf<Headset>()
    configuredDevices.map {
        println("=====it.name=====temp36===" + it)
        headsets.add(Headset(it.name, it.address))
    }
    return headsets
}
