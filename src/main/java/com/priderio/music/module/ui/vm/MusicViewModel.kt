/*
 * Loads the music list for the headset whose id is in the shared appViewModel config. The request
 * runs off the main thread, and the result is published to musicList. Errors are printed and leave
 * the list as it was.
 */
package com.priderio.music.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priderio.music.base.api.MusicApiData
import com.priderio.music.base.api.api
import com.priderio.music.base.tools.logI
import com.priderio.music.base.vm.appViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MusicViewModel : ViewModel() {

    val musicList = MutableLiveData<List<MusicApiData.Music>>()

    fun music() {
        // If no headset config is loaded, the id is null and no request is made.
        val id = appViewModel.headsetConfig.value?.id
        logI("Api", "耳机id: $id")
        id?.let {
            viewModelScope.launch {
                flow {
                    // flowOn below moves this request onto the IO dispatcher. collect still runs
                    // on the view model scope's main dispatcher, so setting value directly there
                    // is allowed.
                    emit(api.music(id).data())
                }.flowOn(Dispatchers.IO)
                    .catch { it.printStackTrace() }
                    .collect { musicList.value = it }
            }
        }
    }

    val playMusic = MutableLiveData<MusicApiData.Music>()

}
