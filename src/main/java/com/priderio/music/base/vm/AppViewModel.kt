/*
 * Holds app-wide state for the connected headset, its server-side configuration, its picture and
 * its music lists, all exposed as LiveData. Connecting a headset sets its matching config and
 * picture first and the current headset last. Setting the current headset also copies its data
 * into the entry with the same address in the connected-headsets list. Network loads run as flows
 * on Dispatchers.IO and print their errors. Results are written on the main thread, and the
 * headset config list is also cached in AppKV.
 */
package com.priderio.music.base.vm

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priderio.music.base.api.HeadsetConfigListApiData
import com.priderio.music.base.api.LastTimeApiData
import com.priderio.music.base.api.MusicApiData
import com.priderio.music.base.api.MusicApiData.Music
import com.priderio.music.base.api.api
import com.priderio.music.base.data.Headset
import com.priderio.music.base.ext.i
import com.priderio.music.base.kv.AppKV
import com.priderio.music.base.kv.HeadsetKV
import com.priderio.music.base.tools.dateTimeStringToEpochMilli
import com.priderio.music.base.tools.epochMilliToLocalDateTime
import com.priderio.music.base.tools.logI
import hj.tools.gosn.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A single shared instance created on first access, rather than one taken from a
 * ViewModelProvider.
 */
val appViewModel: AppViewModel by lazy { AppViewModel() }

class AppViewModel : ViewModel() {

    var device: BluetoothDevice? = null
    var socket: BluetoothSocket? = null

    var language = "en"

    //耳机配置列表
    val headsetConfigList = MutableLiveData<List<HeadsetConfigListApiData.HeadsetConfig>>()

    //耳机配置列表
    var list =  emptyList<HeadsetConfigListApiData.HeadsetConfig>()

    //耳机配置
    @JvmField
    val headsetConfig = MutableLiveData<HeadsetConfigListApiData.HeadsetConfig>()

    //耳机图片
    @JvmField
    val headsetPicInfo = MutableLiveData<HeadsetConfigListApiData.PicInfo?>()

    /**
     * 已连接耳机
     */
    val headsets = MutableLiveData<List<Headset>>()



    /**
     * 当前耳机
     * 设置时同步更新已连接耳机列表中地址相同的耳机
     */
    @JvmField
    val headset = object :MutableLiveData<Headset>(){

        // The matching entries in headsets are updated in place. Reassigning the same list
        // notifies headsets observers too.
        override fun setValue(value: Headset?) {
            super.setValue(value)
            headsets.value = headsets.value?.apply {
                forEach {
                    if (it.address == value?.address) {
                        Log.i("双耳信息-AppViewModel", "value = $value")
                        it.upDate(value!!)
                    }
                }
            }
        }

    }



    //耳机序号
    var headsetIndex = -1

    //音乐列表
    val musicList = MutableLiveData<List<Music>>()

    // 用来观察耳机音乐（当前选中的音乐）
    val headsetMusic = MutableLiveData<Music?>().apply { value = null }

    val musicDataList = MutableLiveData<MusicApiData>()
    val musicItem = MutableLiveData<Music>()

    /**
     * @param newHeadset 连接的耳机
     */
    fun connectHeadset(newHeadset: Headset) {

        ("耳机的配置信息是------"+headsetConfigList.value.toString()).i("devlog")

        /**
         * 从配置列表中拦截与连接的耳机名字相同的配置
         */
        val headsetConfig =
            headsetConfigList.value?.firstOrNull { it.headphoneName != null && it.headphoneName == newHeadset.name }

        logI(tag = "Connect", msg = "耳机连接: $newHeadset")
        logI(tag = "Connect", msg = "耳机连接配置: $headsetConfig")

        // The config and picture are set before headset.value, so headset observers already see
        // the matching config when they are called.
        this.headsetConfig.value = headsetConfig
        headsetPicInfo.value = headsetPicInfo(newHeadset.name, newHeadset.address, headsetConfig)

        val list = headsets.value
        //不为空返回index事件，为空返回-1
        headsetIndex = list?.indexOf(newHeadset) ?: -1
        headset.value = newHeadset

    }

    /**
     * @param address 断开的耳机
     */
    fun disconnectHeadset(address: String?,src:String) {
        // The current headset is skipped even when its address matches. Only other entries with
        // that address have their batteries reset to 0.
        headsets.value =  headsets.value?.apply {
            forEach {
                println("==disconnectHeadset==1==断开耳机连接===断开设备：${address}====连接设备：${headset.value?.address}===src:${src}")
                if (headset.value?.address != it.address &&it.address == address ) {
                    println("==disconnectHeadset==2==断开耳机连接=${it}")
                    it.leftBattery = 0
                    it.rightBattery = 0
                    it.boxBattery = 0
                }
            }
        }
    }

    /**
     * 先读取本地存储的，再读取动态配置列表的
     */
    fun headsetPicInfo(
        name: String?,
        address: String?,
        headsetConfig: HeadsetConfigListApiData.HeadsetConfig? = null
    ): HeadsetConfigListApiData.PicInfo? {

        //优先读取本地存储的
        val headSetKv = HeadsetKV.addressOrNull(address)
        // A picture stored locally for this address takes priority over any config.
        headSetKv?.headsetPicInfo?.let { return it }

        //其次读取动态配置列表的
       var config:HeadsetConfigListApiData.HeadsetConfig? = null
        // The list is searched by name only when no config was passed in. The result is the first
        // picture of that config, or null.
        if (headsetConfig == null){
            config = headsetConfigList.value?.firstOrNull { it.headphoneName != null && it.headphoneName == name }
        }

        return (headsetConfig ?: config)?.getPicInfoList()?.getOrNull(0)
    }

    fun advertisement(){
        viewModelScope.launch {
            flow {
                // A failure in this fetch is caught and printed, so AppKV keeps its previous
                // advertisement.
                val data = api.advertisement().data()
                logI(tag = "Api", msg = "开屏广告: ${data.toJson()}")
                emit(data)
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                }
                .collect {
                    //缓存数据
                    AppKV.advertisement = it
                }
        }
    }
    /**
     * 耳机配置为空或者数量为0时 重新获取
     */
    fun updateHeadsetConfigListIfNull(){
        // Fetches when the list is null or empty, and does nothing when it already has entries.
        if (!(headsetConfigList.value != null && headsetConfigList.value?.size != 0)){
            Log.i("headsetConfigList","获取列表")
            updateHeadsetConfigListIfNeed()
        }
    }

    fun updateHeadsetConfigListIfNeed() {

        viewModelScope.launch {
            flow {

                val data = LastTimeApiData()
                //后台最后更新时间
                val lastUpdateTime = data.updateTime.dateTimeStringToEpochMilli().epochMilliToLocalDateTime()
                //本地最后更新时间
                val lastSaveTime = AppKV.lastHeadsetConfigListSaveTime.epochMilliToLocalDateTime()

                logI(tag = "Api", msg = "需要从服务加载更新 服务器最后更新时: $lastUpdateTime 本地最后保存时间: $lastSaveTime")

                var apiData  = api.headphoneList().data()

                ("网络获取的配置信息是------"+apiData.toString()).i("devlog")

                //保存数据到缓存
                AppKV.headsetConfigList = apiData

                // The save time comes from the server's current time in LastTimeApiData, not from
                // the device clock.
                AppKV.lastHeadsetConfigListSaveTime = data.nowTime.dateTimeStringToEpochMilli()
                logI(tag = "devlog", msg = "emit之前从网络更新耳机配置列表信息 : ${apiData.toJson()}")
                emit(apiData)

            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                }
                .collect {
                    // The result goes to list, and a non-empty one also to the headsetConfigList LiveData.
                    it?.apply {
                        this@AppViewModel.list = this
                        if (isNotEmpty()) headsetConfigList.value = this
                        forEach {
                            Log.i("耳机配置参数",it.toString())
                        }
                    }
                }
        }

    }

    fun loadMusicList(headphoneId:Int){
        viewModelScope.launch{

            flow {
                val data = api.music(headphoneId)
                emit(data)
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                }
                .collect {
                    musicDataList.value =it
                }

        }
    }

    /**
     * 音乐列表展示
     */
    fun music() {

        // Returns early when no headset config is set, so no request is made.
        val headsetId = appViewModel.headsetConfig.value?.id.also {
            logI(tag = "Api", msg = "耳机id: $it")
        } ?: return

        viewModelScope.launch {

            flow {

                val music = api.music(headsetId).data()

                emit(music)

            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                }
                .collect {
                    // On a failed request, nothing is emitted and musicList keeps its old value.
                    musicList.value = it
                }

            // collect suspends until the flow completes, so this log shows the value after the
            // load has finished.
            logI(tag = "Api", msg = "音乐列表: ${musicList.value.toString()}")

        }

    }

}
