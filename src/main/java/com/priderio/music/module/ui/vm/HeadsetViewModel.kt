/*
 * Keeps Bluetooth headset state for the UI: a StateFlow list of known headsets, LiveData for the
 * selected headset, its picture info and config list, and StateFlow flags for bonding progress.
 * Known headsets are tracked as a JSON array of address strings under the SPUtil key
 * "localdeviceaddress". saveDeviceAddress and removeDeviceAddress rewrite that array, and
 * refreshDeviceList reads it, so a device shows up only after its address has been saved.
 * Connection and bond callbacks update the flags and post device addresses on LiveEventBus
 * channels. Each method launches on viewModelScope, so pending work is cancelled when the
 * ViewModel is cleared.
 */
package com.priderio.music.module.ui.vm

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.api.HeadsetConfigListApiData.HeadsetConfig
import com.priderio.music.base.api.HeadsetConfigListApiData.PicInfo
import com.priderio.music.base.data.Headset
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.uitls.SPUtil
import hj.tools.gosn.defaultGson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HeadsetViewModel : ViewModel() {
 private val _headsets = MutableStateFlow<List<Headset>>(emptyList())
    val headsets: StateFlow<List<Headset>> = _headsets

    private val _selectedHeadset = MutableLiveData<Headset?>()
    val selectedHeadset: MutableLiveData<Headset?> = _selectedHeadset

    private val _headsetPicInfo = MutableLiveData<PicInfo?>()
    val headsetPicInfo: MutableLiveData<PicInfo?> = _headsetPicInfo

    private val _headsetConfigList = MutableLiveData<List<HeadsetConfig?>?>()
    val headsetConfigList: MutableLiveData<List<HeadsetConfig?>?> = _headsetConfigList

    private val _isConnecting = MutableStateFlow(false)
    val isConnecting: StateFlow<Boolean> = _isConnecting

    private val _isBonded = MutableStateFlow(false)
    val isBonded: StateFlow<Boolean> = _isBonded

    /**
     * A null or empty input clears the list; otherwise the result keeps the input order and holds
     * each device once for every matching saved address, which stays one because saveDeviceAddress
     * never stores duplicates.
     */
    fun refreshDeviceList(devices: List<Headset>?) {
        viewModelScope.launch {
            if (!devices.isNullOrEmpty()) {
                val newDevices= arrayListOf<Headset>()
                // Only devices whose address was saved locally are kept
                val listStr = SPUtil.getInstance().get(MyApplication.application, "localdeviceaddress","[]").toString()
                // If the stored text parses to null, the safe calls below skip the filter and no
                // device is kept.
                val list : List<String>? = defaultGson.fromJson(listStr,object : TypeToken<List<String>>(){}.type)
                devices.forEach {
                    // Picture info is set for any device whose name matches a config, saved or
                    // not; with several matches the last one wins, e.g. devices A then B both
                    // matching leave B's info.
                    appViewModel.headsetConfigList?.value?.forEach{
                        cfg->
                        if (cfg.headphoneName == it.name){
                            val info = appViewModel.headsetPicInfo(it.name,
                                it.address,cfg)
                           // viewModelScope runs on the main dispatcher, so setting LiveData value
                           // directly is allowed here.
                           _headsetPicInfo.value = info
                        }

                    }
                    list?.forEach { addr->
                        if (addr==it.address){
                            newDevices.add(it)
                        }
                    }
                }
                _headsets.value = newDevices
            } else {
                _headsets.value = emptyList()
            }
        }

    }

    /**
     * A connect event with a null device changes nothing, while a disconnect clears the selection
     * and may post a null address.
     */
    fun handleBluetoothStateChange(device: BluetoothDevice?,isConnected: Boolean) {
        viewModelScope.launch {
            if (isConnected){
                if (device != null) {
                    // A device without a name is stored with an empty name.
                    _selectedHeadset.value = Headset(device.name?:"",device.address)

                    LiveEventBus.get("BLUETOOTH_CONNECT_SUCCESS", String::class.java).post(device.address)
                }
            }else{
                _selectedHeadset.value = null
                LiveEventBus.get("BLUETOOTH_STATE_DISCONNECT", String::class.java).post(device?.address)
            }
        }

    }

    /**
     * Bond states other than these three fall through the when and leave the state unchanged.
     */
    fun handleBondStateChange(device: BluetoothDevice?, bondState: Int) {
        viewModelScope.launch {
            when (bondState) {
                BluetoothDevice.BOND_BONDING ->{
                    _isConnecting.value = true
                }


                BluetoothDevice.BOND_BONDED -> {
                    _isBonded.value = true
                    _isConnecting.value = false
                    LiveEventBus.get("REFRESH_DEVICE_STATUS", String::class.java).post(device?.address)

                }


                BluetoothDevice.BOND_NONE -> {
                    _isBonded.value = false
                    _isConnecting.value = false
                    // A new list is built instead of mutating in place; StateFlow emits only when
                    // the new value is not equal to the old one, so nothing is emitted if no
                    // address matched.
                    _headsets.value = _headsets.value.toMutableList().apply {
                        removeAll { it.address == device?.address }
                    }
                }
            }
        }
    }

    fun saveDeviceAddress(address: String) {
        viewModelScope.launch {
            val listStr = SPUtil.getInstance().get(MyApplication.application, "localdeviceaddress","[]").toString()
            // A stored value that parses to null starts a fresh empty list.
            val list: MutableList<String> = defaultGson.fromJson(listStr,object : TypeToken<MutableList<String>>(){}.type) ?: mutableListOf()
            if (!list.contains(address)){
                list.add(address)
                val listJson = defaultGson.toJson(list)
                SPUtil.getInstance().put(MyApplication.application, "localdeviceaddress",listJson)
            }

        }
    }

    fun removeDeviceAddress(address: String) {
        viewModelScope.launch {
            val listStr = SPUtil.getInstance().get(MyApplication.application,"localdeviceaddress","[]").toString()
            val list: MutableList<String> = defaultGson.fromJson(listStr,object : TypeToken<MutableList<String>>(){}.type) ?: mutableListOf()
            // Only the first matching entry is removed, and the array is rewritten even when the
            // address was absent; the current headsets flow changes only on the next refresh.
            list.remove(address)
            val listJson = defaultGson.toJson(list)
            SPUtil.getInstance().put(MyApplication.application, "localdeviceaddress",listJson)
        }
    }

}
