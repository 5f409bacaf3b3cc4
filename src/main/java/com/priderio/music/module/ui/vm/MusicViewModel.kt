package com.priderio.music.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priderio.music.base.api.MusicApiData
import com.priderio.music.base.api.getApi
import com.priderio.music.base.tools.logI
import com.priderio.music.base.vm.getAppViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MusicViewModel : ViewModel() {

    val musicList = MutableLiveData<List<MusicApiData.Music>>()

    fun music() {
        val id = getAppViewModel().headsetConfig.value?.id
        logI("Api", "耳机id: $id")
        // Without a headset id no request is made, and musicList keeps its last value.
        id?.let {
            viewModelScope.launch {
                flow {
                    // flowOn moves only this request to IO; collect stays on the main thread, so
                    // setting value directly is allowed. On failure the error is only printed.
                    emit(getApi().music(id).data())
                }.flowOn(Dispatchers.IO)
                    .catch { it.printStackTrace() }
                    .collect { musicList.value = it }
            }
        }
    }

    val playMusic = MutableLiveData<MusicApiData.Music>()

}
