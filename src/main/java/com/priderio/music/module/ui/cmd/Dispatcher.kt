/*
 * Turns each reply from the earbuds, keyed by a four-character type code, into app state. The
 * reply bytes are parsed, logged and published to the matching shared cmd* flow or LiveEventBus
 * channel. Replies to set-commands carry only a result byte. That byte goes through onResult: on
 * success the app usually sends the paired query and refreshes the matching screen on Main, and on
 * failure a message is shown on Main. The query's own reply then comes back through this same
 * dispatcher and is emitted, so a setting change takes a set-ack, then a query, then a get-reply.
 * Shared state read or changed here includes appViewModel's headset, headsets and musicList and
 * MyApplication.conectedAddress.
 */
package com.priderio.music.module.ui.cmd

import android.os.Handler
import android.os.Looper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.api.MusicApiData
import com.priderio.music.base.app.app
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.tools.toDecInt
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.resource.R
import hj.tools.gosn.toJson
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 命令分发：按 type 解析 bytes，调用 updateXxx 更新 UI、emit 到 sharedflow
 */
suspend fun dispatchReceiveData(type: String?, bytes: List<Byte>?) {
    // A null type returns before any bytes are read. A type that matches no branch does nothing,
    // because the when has no else branch.
    if (type == null) return
    when (type) {
        //当前播放状态
        typeMusicStatus -> {
            // Payload layout (taken in MusicStatus field order): byte 0 is status, 1 is sequence, 2 is
            // volume, 3-4 is current time, 5-6 is total time, 7-8 is song index. Each two-byte pair
            // is joined by toDecInt.
            val status = MusicStatus(
                status = bytes.index(0).toInt(),
                sequence = bytes.index(1).toInt(),
                volume = bytes.index(2).toInt(),
                currentTime = byteArrayOf(bytes.index(3), bytes.index(4)).toDecInt(),
                totalTime = byteArrayOf(bytes.index(5), bytes.index(6)).toDecInt(),
                songIndex = byteArrayOf(bytes.index(7), bytes.index(8)).toDecInt()
            )
            cmdMusicStatus.emit(status)
            log("MusicStatus:${status.toJson()}")
        }
        //获取歌曲列表
        typeGetMusicList -> {
            // The list always gets exactly six entries, one per headset slot, with entry i read
            // from payload bytes i*2 and i*2+1 (for example, slot 2 uses bytes 4 and 5). An
            // unmatched id adds null, so each Music object keeps its slot position.
            val musicList = ArrayList<MusicApiData.Music?>()
            for (i in 0..5) {
                // A missing byte becomes -1, so a short or null payload still yields six lookups
                // instead of throwing.
                val byte1 = bytes?.getOrNull((i * 2)) ?: -1
                val byte2 = bytes?.getOrNull((i * 2) + 1) ?: -1
                val musicId = byteArrayOf(byte1, byte2).toDecInt()
                println("=musicId===$i===$musicId")
                // Looks the id up in the app-wide music list and writes slot i into that shared
                // Music object's headsetIndex. Any other holder of the same object sees the
                // change.
                val music = appViewModel.musicList.value?.find { it.musicId == musicId }
                music?.headsetIndex = i
                musicList.add(music)
            }
            println("=musicList===$musicList")
            cmdMusicList.emit(musicList)
            // Songs not found show as null in this log line.
            log("MusicList:${musicList.map { it?.chinese }}")
        }
        //播放、暂停、上一曲、下一曲
        typePlayControl -> {
            val result = bytes?.getOrNull(0)
            log("PlayControl:${result.resultName()}")
            // A successful ack does not change the UI directly. It asks for a fresh music status,
            // which comes back through the typeMusicStatus branch and is emitted there.
            onResult(result) { sendSppMusicStatus() }
        }
        //音量控制
        typeVolumeControl -> {
            val result = bytes?.getOrNull(0)
            log("VolumeControl:${result.resultName()}")
            // Volume failures use the binauralwear text in place of the default settingfailure
            // text.
            onResult(result, app.getString(R.string.binauralwear)) { sendSppMusicStatus() }
        }
        //删除音乐
        typeDelMusic -> {
            val result = bytes?.getOrNull(0)
            log("DelMusic:${result.resultName()}")
            // After a successful delete the song list is fetched again, so cmdMusicList is
            // refreshed by the typeGetMusicList reply.
            onResult(result, app.getString(R.string.Deletion_failure)) { sendSppGetMusicList() }
        }
        //设置播放时间
        typeSetPlayTime -> {
            val result = bytes?.getOrNull(0)
            log("SetPlayTime:${result.resultName()}")

            onResult(result) { sendSppMusicStatus() }
        }
        //获取空间音频状态
        typeGetSpatialAudio -> {
            val s = bytes?.getOrNull(0)
            log("GetSpatialAudioStatus:${s.switchName()}")
            // The raw byte is emitted as is, and it is null when the payload is null or empty.
            cmdSpatialAudio.emit(s)
        }
        //设置空间音频状态
        typeSetSpatialAudio -> {
            val result = bytes?.getOrNull(0)
            log("SetSpatialAudioStatus:${result.resultName()}")
            // The query is sent before the screen is refreshed on Main. The new value itself
            // arrives later as a typeGetSpatialAudio reply.
            onResult(result) {
                sendSppGetSpatialAudio()
                withContext(Main) { updateSpatialAudioOnMain() }
            }
        }
        //设置人声增强状态
        typeSetVocalEnhancement -> {
            val result = bytes?.getOrNull(0)
            log("SetMaxSoundLimit:${result.resultName()}")
            onResult(result) {
                sendSppGetVocalEnhancement()
                withContext(Main) { updateVocalEnhancementOnMain() }
            }
        }
        //查询人声增强状态
        typeGetVocalEnhancement -> {
            val s = bytes?.getOrNull(0)
            log("GetMaxSoundLimitStatus:${s.switchName()}")
            cmdVocalEnhancement.emit(s)
        }
        //设置最大声音限制
        typeSetMaxSoundLimit -> {
            val result = bytes?.getOrNull(0)
            log("SetMaxSoundLimit:${result.resultName()}")
            onResult(result) {
                sendSppGetMaxSoundLimit()
                withContext(Main) { updateMaxSoundLimitOnMain() }
            }
        }
        //获取最大声音限制
        typeGetMaxSoundLimit -> {
            val s = bytes?.getOrNull(0)
            log("GetMaxSoundLimitStatus:${s.switchName()}")
            cmdMaxSoundLimit.emit(s)
        }
        //设置耳返深度
        typeSetEarReturnDepth -> {
            val result = bytes?.getOrNull(0)
            log("SetEarReturnDepth:${result.resultName()}")
            onResult(result) {
                sendSppGetEarReturnDepth()
                withContext(Main) { updateEarReturnDepthOnMain() }
            }
        }
        //查询耳返深度
        typeGetEarReturnDepth -> {
            val s = bytes?.getOrNull(0)
            log("GetEarReturnDepth:${s.earReturnName()}")
            // The depth byte is emitted unchanged; earReturnName is used only for the log text.
            cmdEarReturnDepth.emit(s)
        }
        //获取耳返状态
        typeGetEarReturn -> {
            val s = bytes?.getOrNull(0)
            log("GetEarReturnStatus:${s.earReturnStateName()}")
            cmdEarReturn.emit(s)
        }
        //设置耳返状态
        typeSetEarReturn -> {
            val result = bytes?.getOrNull(0)
            log("SetEarReturn:${result.resultName()}")
            // cmdEarReturn.value is the state stored by an earlier typeGetEarReturn reply, not a
            // reply to the query sent just below.
            log("当前状态: "+cmdEarReturn.value.toString())
            onResult(result) {
                sendSppGetEarReturn()
                // The Main-thread refresh is skipped while that stored state is 0x00.
                if (cmdEarReturn.value != 0x00.toByte()){
                    withContext(Main) { updateEarReturnOnMain() }
                }

            }
        }
        //获取AI授权
        typeAiLicense -> {
            val s = bytes?.getOrNull(0)
            log("GetAiLicense:${s}")
            cmdAiLicense.emit(s)
        }
        //获取设置自定义按钮
        typeGetAllCustom -> {
            log("当前自定义按钮: $bytes")
            // Bytes 0 to 3 map in order to double-left, double-right, triple-left and
            // triple-right. A missing byte leaves that name null instead of failing.
            val doubleLeftName = bytes?.getOrNull(0)?.let { it.clickMonauralName() }
            val doubleRightName = bytes?.getOrNull(1)?.let { it.clickMonauralName() }
            val tripleLeftName = bytes?.getOrNull(2)?.let { it.clickMonauralName() }
            val tripleRightName = bytes?.getOrNull(3)?.let { it.clickMonauralName() }
            val allCustom = AllCustom(doubleLeftName, doubleRightName, tripleLeftName, tripleRightName)
            log("GetAllCustom:${allCustom.toJson()}")
            cmdAllCustom.emit(allCustom)
        }
        //自定义按钮设置
        typeSetCustom -> {
            val result = bytes?.getOrNull(0)
            log("SetCustom:${result.resultName()}")
            onResult(result, app.getString(R.string.binauralwear)) {
                // Suspends this coroutine for 20 ms before sending the query; the thread is not
                // blocked.
                delay(20)
                sendSppGetAllCustom()
                withContext(Main) { updateCustomOnMain() }
            }
        }
        //获取耳机连接状态
        typeGetDualDeviceConnection -> {
            val s = bytes?.getOrNull(0)
            log("GetDualDeviceConnection:${s.switchName()}")
            cmdDualDevice.emit(s)
        }
        //设置耳机连接状态
        typeSetDualDeviceConnection -> {
            val result = bytes?.getOrNull(0)
            log("SetDualDeviceConnection:${result.resultName()}")
            onResult(result, app.getString(R.string.settingfailure)) {
                sendSppGetDualDeviceConnection()
                withContext(Main) { updateDualDeviceOnMain() }
            }
        }
        //获取AI助手监听状态
        typeGetHotWord -> {
            val s = bytes?.getOrNull(0)
            log("GetHotWordMonitoring:${s.switchName()}")
            cmdHotWord.emit(s)
        }
        //设置AI助手监听状态
        typeSetHotWord -> {
            val result = bytes?.getOrNull(0)
            log("SetHotWordMonitoring:${result.resultName()}")
            onResult(result) { sendSppGetHotWord() }
        }
        //获取娱乐模式状态
        typeGetEntertainmentMode -> {
            val s = bytes?.getOrNull(0)
            log("GetEntertainmentMode:${s.connectTypeName()}")
            cmdConnect.emit(s)
        }
        //设置娱乐模式状态
        typeSetEntertainmentMode -> {
            val result = bytes?.getOrNull(0)
            log("SetEntertainmentMode:${result.resultName()}")
            onResult(result) {
                // This is the only branch whose success refreshes the UI without sending a
                // follow-up query.
                withContext(Main) { updateEntertainmentOnMain() }
            }
        }
        //获取EQ模式状态
        typeGetEQMode -> {
            val s = bytes?.getOrNull(0)
            log("GetEQMode:${s.eqModeName()}")
            cmdEqMode.emit(s)
        }
        //设置EQ模式状态
        typeSetEQMode -> {
            val result = bytes?.getOrNull(0)
            log("SetEQMode:${result.resultName()}")
            // A successful EQ set only re-queries; the new mode reaches cmdEqMode through the
            // typeGetEQMode reply.
            onResult(result) { sendSppGetEQMode() }
        }
        //获取监听模式
        typeGetListenMode -> {
            val s = bytes?.getOrNull(0)
            log("GetListenMode:${s.listenModeName()}")
            cmdListenMode.emit(s)
        }
        //设置监听模式
        typeSetListenMode -> {
            val result = bytes?.getOrNull(0)
            log("SetListenMode:${result.resultName()}")
            onResult(result, app.getString(R.string.settingfailure)) {
                sendSppGetListenMode()
                withContext(Main) { updateListenModeOnMain() }
            }
        }
        //获取入睡检测状态
        typeGetSleepDetection -> {
            val s = bytes?.getOrNull(0)
            log("GetSleepDetection:${s.switchName()}")
            cmdSleepDetection.emit(s)
        }
        //设置入睡检测状态
        typeSetSleepDetection -> {
            val result = bytes?.getOrNull(0)
            log("SetSleepDetection:${result.resultName()}")
            onResult(result) { sendSppGetSleepDetection() }
        }
        //设置入耳检测状态
        typeSetAutoplay -> {
            val result = bytes?.getOrNull(0)
            log("SetAutoplay:${result.resultName()}")
            // In-ear detection failures use the binauralwear text. On success the new state is
            // queried and emitted from the typeGetAutoplay branch.
            onResult(result, app.getString(R.string.binauralwear)) { sendSppGetAutoplay() }
        }
        //获取入耳检测状态
        typeGetAutoplay -> {
            val s = bytes?.getOrNull(0)
            log("GetAutoplay:${s}")
            cmdAutoplayStatus.emit(s)
        }
        //设置双击功能状态
        typeSetDoubleClick -> {
            val result = bytes?.getOrNull(0)
            log("SetDoubleClick:${result.resultName()}")
            onResult(result, app.getString(R.string.binauralwear)) {
                sendSppGetDoubleClick()
                withContext(Main) { updateDoubleClickOnMain() }
            }
        }
        //获取双击功能状态
        typeGetDoubleClick -> {
            val s = bytes?.getOrNull(0)
            log("GetDoubleClick:${s.clickBinauralName(true)}")
            cmdDoubleClick.emit(s)
        }
        //设置三击功能状态
        typeSetTripleClick -> {
            val result = bytes?.getOrNull(0)
            log("SetTripleClick:${result.resultName()}")
            onResult(result, app.getString(R.string.binauralwear)) {
                sendSppGetTripleClick()
                withContext(Main) { updateTripleClickOnMain() }
            }
        }
        //获取三击功能状态
        typeGetTripleClick -> {
            val s = bytes?.getOrNull(0)
            log("GetTripleClick:${s.clickBinauralName(true)}")
            cmdTripleClick.emit(s)
        }

        //开始传输固件
        typeStartFrame -> {
            val result = bytes?.getOrNull(0)
            // The raw result is posted on the Transmission channel before the result check, so
            // listeners receive failure codes as well as successes. It is null if the payload is
            // empty.
            LiveEventBus.get("Transmission", Int::class.java).post(result?.toInt())
            var msg = app.getString(R.string.Transmission_failure)
            // Either earbud at zero or below switches the failure text to the pairing message. A
            // missing headset or battery level keeps the default failure text.
            if (appViewModel.headset.value?.leftBattery?.let { it <= 0 } == true || appViewModel.headset.value?.rightBattery?.let { it <= 0 } == true) {
                msg = app.getString(R.string.Binaural_pairing)
            }
            // The frame fields are parsed only on success. Bytes 1-2 form the next package size
            // and bytes 3-5 form a three-byte data offset.
            onResult(result, msg) {
                val frame = Frame(
                    nextPackageSize = byteArrayOf(bytes.index(1), bytes.index(2)).toDecInt(),
                    dataOffset = byteArrayOf(bytes.index(3), bytes.index(4), bytes.index(5)).toDecInt()
                )
                log("StartFrame:${result.resultName()} ${frame.toJson()}")
                cmdFrame.emit(frame)
            }
        }
        //传输固件
        typeTransferFrame -> {
            val result = bytes?.getOrNull(0)
            LiveEventBus.get("Transmission", Int::class.java).post(result?.toInt())
            val msg = app.getString(R.string.Transmission_failure)
            // Same layout and order as the start frame, but the failure text is always
            // Transmission_failure with no battery check.
            onResult(result, msg) {
                val frame = Frame(
                    nextPackageSize = byteArrayOf(bytes.index(1), bytes.index(2)).toDecInt(),
                    dataOffset = byteArrayOf(bytes.index(3), bytes.index(4), bytes.index(5)).toDecInt()
                )
                log("TransferFrame:${result.resultName()} ${frame.toJson()}")
                cmdFrame.emit(frame)
            }

        }
        //完成传输固件
        typeCompletionFrame -> {
            val result = bytes?.getOrNull(0)
            log("CompletionFrame:${result.resultName()}")
            LiveEventBus.get("Transmission", Int::class.java).post(result?.toInt())
            val msg = app.getString(R.string.Transmission_failure)
            onResult(result, msg) {
                // On success, bytes 1-2 are read as the CRC value carried in Completion.
                val crc = byteArrayOf(bytes.index(1), bytes.index(2)).toDecInt()
                val completion = Completion(crc)
                log("CompletionFrame:${result.resultName()} ${completion.toJson()}")
                cmdCompletion.emit(completion)
            }
        }
        //双耳连接信息
        typeBinauralInfo -> {
            // The left-earbud flag is true only when byte 0 is exactly 0x00.
            val isLeftHeadset = bytes.index(0) == 0x00.toByte()//是否是左耳机
            // Byte.toString(16) formats the signed value without padding. So 0x0A gives "a" and
            // 0xAB gives "-55", and the address parts can vary in length.
            val leftBTAddr =
                bytes.index(1).toString(16) + "." + bytes.index(2).toString(16) + "." + bytes.index(3).toString(16)
            // Battery bytes are rounded to the nearest ten by roundUpToNearestTen, so a reading of
            // 73 becomes 70 and 75 becomes 80.
            val leftBattery = roundUpToNearestTen(bytes.index(4).toInt())
            val rightBTAddr =
                bytes.index(5).toString(16) + "." + bytes.index(6).toString(16) + "." + bytes.index(7).toString(16)
            val rightBattery = roundUpToNearestTen(bytes.index(8).toInt())
            // Only the box battery is clamped, to at most 100, before rounding. A byte of 120
            // therefore becomes 100, while the earbud values are not clamped.
            val boxBattery = roundUpToNearestTen(bytes.index(9).coerceAtMost(100).toInt())
            val binauralInfo = BinauralInfo(isLeftHeadset, leftBTAddr, leftBattery, rightBTAddr, rightBattery, boxBattery)
            println("=====BLUETOOTH_BinauralInfo==S===:${appViewModel.headset.value?.address}====$binauralInfo====${MyApplication.conectedAddress}")
            // postValue hands the value to the main thread later, so headset.value can still be
            // null at the next check. A match found in the list still lets this packet's info
            // through.
            var found = false
            if (appViewModel.headset.value == null){
                appViewModel.headsets.value?.forEach {
                    // The loop does not stop at the first match. If several saved headsets share
                    // the address, each one is posted and the last one posted wins.
                    if (it.address == MyApplication.conectedAddress){
                        appViewModel.headset.postValue(it)
                        found = true
                    }
                }
            }
            if (appViewModel.headset.value != null || found) {
                cmdBinauralInfo.emit(binauralInfo)
                log("BinauralInfo:${binauralInfo.toJson()}")
                LiveEventBus.get("BLUETOOTH_BinauralInfo", BinauralInfo::class.java).post(binauralInfo)
            }
        }
        //握手
        typeHandshake -> {
            val result = bytes?.getOrNull(0)
            log("Handshake:${result.resultName()}")
            // This emits true only for resultSucceed. Null, failure and any other code all emit
            // false.
            cmdHandshake.emit(result != null && result == resultSucceed)
            // A successful handshake starts the flow by asking for binaural info, which the
            // typeBinauralInfo branch handles.
            onResult(result) { sendSppGetBinauralInfo() }
        }

    }
}

/**
 * 切换主线程更新ui
 */
private suspend fun onResult(
    result: Byte?,
    failMsg: String = app.getString(R.string.settingfailure),
    onSuccess: suspend () -> Unit
) {
    // Wraps failMsg in a failure action that switches to Main before showFailureMessage, so
    // callers may run on any dispatcher.
    onResult(
        result,
        { withContext(Main) { showFailureMessage(failMsg) } },
        onSuccess
    )
}

/**
 * resultFailure is checked first, then resultSucceed, then resultFailure2. Null or any other byte
 * value runs neither action and shows no message.
 */
private suspend fun onResult(
    result: Byte?, onFailure: suspend () -> Unit, onSuccess: suspend () -> Unit
) {
    if (result == resultFailure) {
        onFailure()
    } else if (result == resultSucceed) {
        onSuccess()
    } else if (result == resultFailure2){
        onFailure2()
    }
}

/**
 * Shows the binauralwearL toast by posting to the main looper through a Handler. It is a plain
 * function, so it works from any thread without a coroutine.
 */
fun onFailure2(){
    Handler(Looper.getMainLooper()).post(java.lang.Runnable {
        val msg = app.getString(R.string.binauralwearL)
        showSystemToast(msg)
    })
}


/**
 * Integer division truncates, so values round half up toward the next ten: 44 gives 40, 45 gives
 * 50 and 100 stays 100. A negative input such as -15 gives -10.
 */
fun roundUpToNearestTen(number: Int): Int {
    return (number + 5) / 10 * 10
}

//SPP数据类型。可以类比BLE的特征
const val typeMusicStatus: String = "0038" //当前播放状态
/**
 * These codes are compared by exact string equality in dispatchReceiveData, so letter case matters
 * ("003A" does not match "003a").
 */
const val typeGetMusicList: String = "0039"   //获取你的歌曲列表
const val typePlayControl: String = "003A"    //控制播放模式
const val typeSetEQMode: String = "003B"   //设置EQ模式
const val typeGetEQMode: String = "003C" //获取EQ模式
const val typeDelMusic: String = "0049"    //删除音频
const val typeVolumeControl: String = "004C" //音量增大减小
const val typeHandshake: String = "004D"     //握手
const val typeGetMaxSoundLimit: String = "0095" //获取最大声音限制状态
const val typeGetVocalEnhancement: String = "0097" //获取人声增强状态
const val typeAiLicense: String = "004F" //获取AI授权状态
const val typeGetDualDeviceConnection: String = "0077" //获取耳机连接状态
const val typeGetHotWord: String = "0081" //获取AI助手监听状态
const val typeGetAutoplay: String = "0063" //获取入耳检测状态
const val typeGetDoubleClick: String = "0065" //获取双击功能状态
const val typeGetTripleClick: String = "0067" //获取三击功能状态
const val typeGetSpatialAudio: String = "0083" //获取空间音频状态
const val typeGetSleepDetection: String = "0070" //获取入睡检测状态
const val typeBinauralInfo: String = "004E" //双耳信息同步
const val typeSetPlayTime: String = "0068" //设置播放时间
const val typeSetDualDeviceConnection: String = "0076" //设置耳机连接状态
const val typeSetHotWord: String = "0080"  //设置AI助手监听状态
const val typeSetTripleClick: String = "0066"  //设置三击功能状态
/**
 * The start, transfer and completion codes all post their result byte on the shared Transmission
 * LiveEventBus channel before their own result checks.
 */
const val typeStartFrame: String = "0071"  //开始传输
const val typeTransferFrame: String = "0072"   //传输
const val typeCompletionFrame: String = "0073"  //完成传输
const val typeSetDoubleClick: String = "0064"   //设置双击功能状态
const val typeSetAutoplay: String = "0062"      //设置入耳检测状态
const val typeSetSpatialAudio: String = "0082"  //设置空间音频状态
const val typeSetSleepDetection: String = "006F" //设置入睡检测状态
const val typeGetEntertainmentMode: String = "006C" //获取娱乐模式状态
const val typeSetEntertainmentMode: String = "006B" //设置娱乐模式状态
const val typeSetPresetSound: String = "0069"  //设置预设声音状态
const val typeGetPresetSound: String = "006A"  //获取预设声音状态
const val typeSetListenMode: String = "005E"   //设置监听模式
const val typeGetListenMode: String = "005F"   //获取监听模式
const val typeGetEQParameters: String = "0054" //获取EQ参数
const val typeSetEQParameters: String = "0053" //设置EQ参数
/**
 * Each setter code has a paired getter code. The setter's success branch sends the paired query,
 * and that query's reply updates the matching cmd* flow.
 */
const val typeSetEarReturn: String = "0090"  //设置耳返状态
const val typeGetEarReturn: String = "0091"  //获取耳返状态
const val typeSetEarReturnDepth: String = "0092" //设置耳返深度
const val typeGetEarReturnDepth: String = "0093" //获取耳返深度
const val typeSetMaxSoundLimit: String = "0094" //设置最大声音限制状态
const val typeSetVocalEnhancement: String = "0096" //设置人声增强状态
const val typeGetAllCustom: String = "0087" //获取自定义按钮
const val typeSetCustom: String = "0084" //设置自定义按钮
