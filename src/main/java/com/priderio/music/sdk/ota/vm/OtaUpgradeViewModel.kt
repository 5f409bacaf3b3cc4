/*
 * Holds LiveData for an OTA upgrade screen and finds the firmware entry matching the connected
 * headset. ota() fetches the list on the IO dispatcher inside viewModelScope and keeps the first
 * entry whose headphoneName equals the current headset name. Collection runs in the scope's main
 * context, so setting ota.value is allowed. Errors are only printed.
 */
package com.priderio.music.sdk.ota.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priderio.music.base.api.OtaApiData
import com.priderio.music.base.api.api
import com.priderio.music.base.vm.appViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class OtaUpgradeViewModel : ViewModel() {

    @JvmField val state = MutableLiveData<Int>()  // 状态
    @JvmField val oldVersion = MutableLiveData<String>()
    @JvmField val ota = MutableLiveData<OtaApiData.Ota>()
    @JvmField val upgradeAble = MutableLiveData<Boolean>()
    @JvmField val percent = MutableLiveData<Int>()
    @JvmField val isSucceed = MutableLiveData<Boolean>()

    init {
        // The screen starts on the info page, code 0.
        state.value = info
        upgradeAble.value = false
        percent.value = 0
    }

    fun ota() {
        viewModelScope.launch {
            flow {
                val list = api.ota().data()
                // A null list or no match emits null, clearing ota.
                val ota = list?.firstOrNull {
                    it?.headphoneName == appViewModel.headset.value?.name
                }
                emit(ota)
            }.flowOn(Dispatchers.IO).catch {
                it.printStackTrace()
            }.collect {
                ota.value = it
            }
        }
    }

}
