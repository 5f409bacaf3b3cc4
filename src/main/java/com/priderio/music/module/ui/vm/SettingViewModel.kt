/*
 * Finds the OTA entry for the connected headset. It fetches all entries on the IO dispatcher and
 * keeps the first whose headphoneName equals the shared headset's name. That result goes into
 * otaInfo on the main thread, and failures are only printed.
 */
package com.priderio.music.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priderio.music.base.api.OtaApiData
import com.priderio.music.base.api.api
import com.priderio.music.base.vm.appViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SettingViewModel : ViewModel() {

    val otaInfo = MutableLiveData<OtaApiData.Ota>()

    fun ota() {
        viewModelScope.launch {
            flow {
                // OTA entry matching the connected headset's name
                emit(api
                    .ota()
                    .data()
                    ?.firstOrNull {
                        // With no headset the name is null, so null entries or ones without a name
                        // match. If nothing matches, otaInfo becomes null.
                        it?.headphoneName == appViewModel.headset.value?.name
                    })
            }.flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .collect { otaInfo.value = it }
        }
    }

}
