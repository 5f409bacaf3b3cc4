/*
 * Loads the product tutorial list for the current headset and publishes it through guidanceList
 * for observers. A flow on the IO dispatcher asks the API for the headset's guidance items. It
 * falls back to bundled JSON from DefaultHeadsetConfig when the result is null or empty. If
 * anything upstream throws, the catch block parses that same bundled JSON. Collection runs in
 * viewModelScope, so no results arrive once the ViewModel is cleared.
 */
package com.priderio.music.module.tutorial.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.priderio.music.base.api.GuidanceApiData
import com.priderio.music.base.api.api
import com.priderio.music.base.tools.logI
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.tutorial.activity.DefaultHeadsetConfig
import hj.tools.gosn.defaultGson
import hj.tools.gosn.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ProductTutorialViewModel : ViewModel() {
    val guidanceList = MutableLiveData<List<GuidanceApiData.GuidanceItem>?>()

    fun guidance() {
        viewModelScope.launch {
            flow {

                // When no headset config or id is set, the API call is skipped and data stays
                // null, which leads straight to the fallback.
                var data: List<GuidanceApiData.GuidanceItem>? =
                    appViewModel.headsetConfig.value?.id?.let { api.guidance(it).data() }
                logI("Api", "产品教程 : ${data.toJson()}")
                if (data.isNullOrEmpty()) {
                    // Fall back to the built-in tutorial data for this headset
                    data = defaultGson.fromJson<List<GuidanceApiData.GuidanceItem>>(
                        DefaultHeadsetConfig.getProductTutorialData(appViewModel.headsetConfig.value?.id.toString())
                            .toString(),
                        object : TypeToken<List<GuidanceApiData.GuidanceItem>>() {}.type
                    )
                }
                emit(data)
            }.flowOn(Dispatchers.IO).catch { exception ->
                exception.printStackTrace()
                // Because catch sits downstream of flowOn, this parse runs in the collector's
                // context rather than on IO. A null result emits nothing, and guidanceList keeps
                // its previous value.
                val productTutorialData: List<GuidanceApiData.GuidanceItem>? =
                    defaultGson.fromJson<List<GuidanceApiData.GuidanceItem>>(
                        DefaultHeadsetConfig.getProductTutorialData(appViewModel.headsetConfig.value?.id.toString())
                            .toString(),
                        object : TypeToken<List<GuidanceApiData.GuidanceItem>>() {}.type
                    )
                productTutorialData?.let { emit(it) }
            }.collect {
                guidanceList.value = it

            }

        }
    }
}
