package com.priderio.music.sdk.ota.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priderio.music.base.api.OtaApiData
import com.priderio.music.base.api.getApi
import com.priderio.music.base.vm.getAppViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class OtaUpgradeViewModel : ViewModel() {

    val state = MutableLiveData<Int>()  // 状态
    val oldVersion = MutableLiveData<String>()
    val ota = MutableLiveData<OtaApiData.Ota>()
    val upgradeAble = MutableLiveData<Boolean>()
    val percent = MutableLiveData<Int>()
    val isSucceed = MutableLiveData<Boolean>()

    init {
        // Every new instance opens on the info page; state holds one of info, upgrading or result.
        state.value = info
        upgradeAble.value = false
        percent.value = 0
    }

    fun ota() {
        viewModelScope.launch {
            flow {
                val api = getApi()
                val list = api.ota().data()
                // Null when the list is null, empty or has no entry matching the connected
                // headset's name.
                val ota = list?.firstOrNull {
                    it.headphoneName == getAppViewModel().headset.value?.name
                }
                emit(ota)
            }.flowOn(Dispatchers.IO).catch {
                it.printStackTrace()
            }.collect {
                // Collected on viewModelScope's main dispatcher, so value can be set directly.
                ota.value = it
            }
        }
    }

}
