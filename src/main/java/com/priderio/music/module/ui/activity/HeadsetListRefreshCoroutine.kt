/*
 * Rebuilds the list of saved headsets and looks for a newly connected one. Detected devices are
 * matched against a JSON array of saved addresses, given config pictures, and given battery data
 * from the current headset. While the activity is in front, the first connected unsaved device
 * becomes newHeadset and may start a delayed list refresh. Finally the saved list is published to
 * appViewModel.headsets. A pending newDevice is handed to tbdevice only when a target address is
 * given.
 */
package com.priderio.music.module.ui.activity

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.priderio.music.base.data.Headset
import com.priderio.music.base.utils.PublicParameterUtils
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.activity.utils.ActicityIsForeground
import com.priderio.music.module.ui.cmd.isForeground
import com.priderio.music.module.ui.temp.getHeadsets
import com.priderio.music.module.ui.uitls.SPUtil
import hj.tools.gosn.defaultGson
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class HeadsetListRefreshCoroutine(
    private val activity: HeadsetListActivity,
    private val deviceAddress: String?,
    private val str: String,
) {
    suspend fun run() {
        var devices: List<Headset>? = activity.getHeadsets()
        val localList = arrayListOf<Headset>()
        // An empty list is read once more after a short wait
        if (devices?.isNullOrEmpty() == true) {
            delay(1000)
            devices = activity.getHeadsets()
        }
        Log.i("System", "===devices====2="+devices)
        // Saved addresses are kept as a JSON string array; the default "[]" parses to an empty
        // list, and then localList stays empty.
        val localdeviceaddress = SPUtil.getInstance()
            .get(activity, "localdeviceaddress", "[]").toString()
        val localdeviceType = object : TypeToken<MutableList<String>>() {}.type
        val localAddresses: MutableList<String>? = defaultGson.fromJson(localdeviceaddress, localdeviceType)
        // Config entries match on exact headset name. A device is added to localList once per
        // saved address equal to its own, so a duplicated saved address adds it twice.
        devices?.forEach { item ->
            val list = appViewModel.headsetConfigList?.value
            list?.forEach {
                if (it.headphoneName == item.name) {
                    appViewModel.headsetPicInfo(item.name, item.address, it)
                }
            }
            localAddresses?.forEach { value ->
                if (value.toString() == item.address.toString()) {
                    localList.add(item)
                }
            }
        }
        Log.i("System", "===localList==$localAddresses")
        // Battery fields change only while the current headset reports connected. The device with
        // the same address takes its data through upDate, and every other device has all three
        // battery levels set to 0.
        if(appViewModel.headset.value!=null){
            if(appViewModel.headset.value?.isConnected == true)
                devices?.forEach {
                    if (appViewModel.headset.value?.address==it.address){
                        Log.i("System","====换已连接的设备数据===="+MyApplication.bt.isconnected())
                        it.upDate(appViewModel.headset.value)
                    }else{
                        it.leftBattery=0
                        it.rightBattery=0
                        it.boxBattery=0
                    }
                }
        }
        Log.i("System","====eeeee===="+devices)

        Log.i("System","====eeeee=4==="+localList+"===="+deviceAddress)
        Log.i("System","====eeeee=5==="+ ActicityIsForeground.isForeground(activity))
        if (ActicityIsForeground.isForeground(activity)) {
            devices?.forEach {
                // A device counts as saved when its address appears anywhere in the string form of
                // localList. Once newHeadset is set, later devices fail this check, so the first
                // qualifying device is kept.
                if (!localList.toString().contains(it.address.toString()) &&  activity.newHeadset==null) {
                    Log.i("设备连接","==newHeadset====55="+activity.newHeadset)
                    Log.i("设备连接", "=====新设备是否已连接=======" + it.name +"==="+checkLinkState.isconnected(it.address))
                    val isconnect = checkLinkState.isconnected(it.address)
                    // A null deviceAddress accepts any connected new device; otherwise only that
                    // address is accepted.
                    if (isconnect &&   (it.address == deviceAddress || deviceAddress == null)  ) {
                        activity.newHeadset = it
                    }
                }
            }
            Log.i(
                "设备连接", "==newHeadset===223=="+ activity.newHeadset?.name + "===" + activity.isConnectlLoading+"=="+
                        localAddresses?.size +"==="+ activity.connectAddress + "=====" + isForeground + "===")
            // isForeground is the imported top-level value, separate from the ActicityIsForeground
            // check above; isFront, refreshData and flag are only logged.
            if (activity.newHeadset != null && activity.isConnectlLoading == false && isForeground ) {
                val isFront = PublicParameterUtils.isHeadsetListFront
                val refreshData = activity.deviceConnectDialog?.isAdded
                val flag = ActicityIsForeground.isForeground(activity)
                Log.i("System","====isFront===="+isFront+"====="+refreshData+"======"+flag)
                // The refresh runs in a new coroutine on the activity's lifecycle scope, so run()
                // carries on without waiting for it; the saved addresses are passed wrapped in a
                // Ref.ObjectRef.
                activity.lifecycleScope.launch {
                    refreshDeviceListDelay(Ref.ObjectRef<List<String>?>().apply { element = localAddresses },activity)
                }

            }
        }
        Log.i("System", "==newDevice=======" + activity.newDevice)
        // The pending newDevice is moved to tbdevice and cleared, so the handoff happens once and
        // only when deviceAddress is given.
        if (activity.newDevice != null && deviceAddress != null) {
            activity.tbdevice = activity.newDevice
            activity.isConnectlLoading = true
            activity.newDevice = null
        }
        // Assignment is unconditional, so every run replaces the published list, even with an
        // empty one.
        appViewModel.headsets.value = localList
        Log.i("System", "==newDevice====3===" + localList)
        Log.i("System", "==newDevice====4===" + appViewModel.headsets.value)
        Log.i("System", "==newDevice====5===" + appViewModel.headsets.value.isNullOrEmpty().not())
        Log.i("System", "==newDevice====6===" + activity.newHeadset)
        // This is reached only with at least one saved device and no new headset pending.
        if (appViewModel.headsets.value.isNullOrEmpty().not() && activity.newHeadset == null)
            activity.isDeviceConnected(str)
    }
}
