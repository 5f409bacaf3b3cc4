/*
 * Turns app actions into analytics events sent through the first ISdkUmengRoute provider. Each
 * public function picks a fixed event name and one attribute, or forwards the caller's pairs, and
 * passes them to safeTrack. safeTrack stops early when modelByName() yields null; otherwise it
 * adds the model name and hands the map to the provider from getTrackService. Nullable options are
 * dropped silently, and Boolean flags become fixed strings such as on/off or succeed/fail.
 */
package com.priderio.music.base.route

import com.priderio.music.base.helper.modelByName

/**
 * Shows the underDev toast when no provider exists, yet still returns null, so safeTrack skips
 * sending.
 */
private fun getTrackService(): IFuncTrack? {
    val umengService = getUmengService()
    if (umengService == null) {
        underDev()
    }
    return umengService
}

private fun safeTrack(eventId: String, vararg params: Pair<String, Any>) {
    // A null model aborts before any provider lookup, so no toast appears and the event is lost.
    val modelName = modelByName() ?: return
    val map = mutableMapOf<String, Any>()
    // Pairs are copied in order, so a repeated key keeps its last value.
    map.putAll(params)
    // This is set after the params, so a caller pair named model is overwritten; for example,
    // trackSetVolume(5) sends {volume=5, model=<name>}.
    map["model"] = modelName
    getTrackService()?.track(eventId, map)
}

/**
 * 绑定状态：成功/失败
 */
fun trackMarkConnectionStatus(status: String) {
    // The status text is sent unchanged, with no check on its value.
    safeTrack("MarkConnectionStatus", "status" to status)
}

/**
 * 播放、暂停、上一曲、下一曲
 */
fun trackSetPlayStatus(operation: String?) {
    // A null operation sends nothing; the same null guard appears in every String? tracker below.
    if (operation != null) {
        // Sends under the key option, while trackSetPlayMusic below uses operation, so the two
        // events differ in key.
        safeTrack("SetPlayStatusForEH601", "option" to operation)
    }
}

/**
 * 播放音量大小
 */
fun trackSetPlayMusic(operation: String?) {
    if (operation != null) {
        safeTrack("SetPlayMusicForEH601", "operation" to operation)
    }
}

/**
 * 播放大小
 */
fun trackSetVolume(volume: Int) {
    // The volume goes as an Int, not a String, so the type of the map value varies by event.
    safeTrack("SetVolumeForEH601", "volume" to volume)
}

/**
 * 下滑：倒计时、自定义
 */
fun trackSetPlayTime(option: Int) {
    // Sent as the raw Int the caller passes; no mapping happens here.
    safeTrack("SetPlayTimeForEH601", "option" to option)
}

/**
 * 点击判断：增加、删除
 */
fun trackSetMusicResources(isAdd: Boolean) {
    safeTrack("SetMusicResoucesForEH601", "option" to if (isAdd) "add" else "delete")
}

/**
 * 监听模式：ANC、aware、正常
 */
fun trackSetListeningMode(option: String?) {
    if (option != null) {
        safeTrack("SetListeningMode", "option" to option)
    }
}

/**
 * SoundId打开
 */
fun trackClickSoundID(vararg params: Pair<String, Any>) {
    // Pairs are forwarded as given via spread; an empty call still sends the event with only the
    // model attribute.
    safeTrack("ClickSoundID", *params)
}

/**
 * EQ切换
 */
fun trackSetEqName(option: String?) {
    if (option != null) {
        safeTrack("SetEqName", "option" to option)
    }
}

/**
 * 自定义EQ
 */
fun trackSetCustomizedEQ(operation: String) {
    safeTrack("SetCustomizedEQ", "operation" to operation)
}

/**
 * 双击：播放、暂停、上一曲、下一曲、打开Siri
 */
fun trackSetDoubleClick(option: String?) {
    if (option != null) {
        safeTrack("SetDoubleClick", "option" to option)
    }
}

/**
 * 三击：播放、暂停、上一曲、下一曲、打开Siri
 */
fun trackSetTripleClick(option: String?) {
    if (option != null) {
        safeTrack("SetTripleClick", "option" to option)
    }
}

/**
 * 响度开关
 */
fun trackSetLoudness(option: Boolean) {
    // The same on/off mapping is used by trackSetAD and trackSetPopupWindow.
    safeTrack("SetLoudness", "option" to if (option) "on" else "off")
}

/**
 * 补位指令
 */
fun trackSetMusicMode(option: String?) {
    if (option != null) {
        safeTrack("SetMusicModeForEH601", "option" to option)
    }
}

/**
 * 自动播放实时状态
 */
fun trackSetAutoPlay(option: String?) {
    if (option != null) {
        safeTrack("SetAutoPlay", "option" to option)
    }
}

/**
 * 空间音频：Disable、head tracker、media 4D
 */
fun trackSetSpatialAudio(option: String?) {
    if (option != null) {
        safeTrack("SetSpatialAudio", "option" to option)
    }
}

/**
 * 游戏模式开关：on/off
 */
fun trackSetGameMode(option: String?) {
    if (option != null) {
        safeTrack("SetGameMode", "option" to option)
    }
}

/**
 * 点击设备使用指南
 */
fun trackClickDeviceUserGuide(vararg params: Pair<String, Any>) {
    safeTrack("ClickDeviceUserGuide", *params)
}

/**
 * 智能燃烧开关
 */
fun trackSmartBurnStatus(status: String) {
    safeTrack("SmartBurnStatus", "status" to status)
}

/**
 * OTA结果
 */
fun trackOtaResult(isSucceed: Boolean) {
    // Uses the status key with succeed/fail, matching the mapping in trackPopupWindowData.
    safeTrack("OtaResult", "status" to if (isSucceed) "succeed" else "fail")
}

/**
 * 事件名：SetSleepMusicPlayStatus，如果上报的是播放，多一个参数type，值为音乐类型，如果上报的是停止，多一个参数time，值为播放时间：秒
 */
fun trackSetSleepMusicPlayStatus(vararg params: Pair<String, Any>) {
    // Nothing here checks that type or time is present; whatever pairs arrive are sent.
    safeTrack("SetSleepMusicPlayStatus", *params)
}

/**
 * 事件名：SetPlaySleepMusicType，值为音乐名称
 */
fun trackSetPlaySleepMusicType(vararg params: Pair<String, Any>) {
    safeTrack("SetPlaySleepMusicType", *params)
}

/**
 * 点击链接：H5用户手册链接、意见反馈
 */
fun trackClickLink(option: String?) {
    if (option != null) {
        safeTrack("ClickLink", "option" to option)
    }
}

/**
 * 选择耳机颜色
 */
fun trackChooseHeadsetColor(option: String?) {
    if (option != null) {
        safeTrack("ChooseHeadsetColor", "option" to option)
    }
}

/**
 * 佩戴检测
 */
fun trackSetAD(option: Boolean) {
    safeTrack("SetAD", "option" to if (option) "on" else "off")
}

/**
 * AD页面点击：跳过、阅读更多
 */
fun trackShowAD(isSkip: Boolean) {
    // The key is operation, unlike the option key of trackSetAD above.
    safeTrack("showAD", "operation" to if (isSkip) "skip" else "finish")
}

/**
 * 双设备连接
 */
fun trackSetDualDeviceConnection(option: String?) {
    if (option != null) {
        safeTrack("SetDualDeviceConnection", "option" to option)
    }
}

/**
 * HotWord
 */
fun trackSetHotWord(option: String?) {
    if (option != null) {
        safeTrack("SetHotWord", "option" to option)
    }
}

/**
 * 睡眠监测
 */
fun trackSetSleepMonitoring(option: String?) {
    if (option != null) {
        safeTrack("SetSleepMonitoring", "option" to option)
    }
}

/**
 * 弹窗开关的数据
 */
fun trackSetPopupWindow(option: Boolean) {
    safeTrack("SetPopupWindow", "option" to if (option) "on" else "off")
}

/**
 * 弹窗的数据
 */
fun trackPopupWindowData(isSucceed: Boolean) {
    safeTrack("PopupWindowData", "status" to if (isSucceed) "succeed" else "fail")
}

/**
 * 耳返
 */
fun trackSetEarReturn(option: String?) {
    if (option != null) {
        safeTrack("SetEarReturn", "option" to option)
    }
}

/**
 * 耳返深度
 */
fun trackSetEarReturnDepth(option: String?) {
    if (option != null) {
        safeTrack("SetEarReturnDepth", "option" to option)
    }
}

/**
 * 极限音量
 */
fun trackSetMaxSoundLimit(option: String?) {
    if (option != null) {
        safeTrack("SetMaxSoundLimit", "option" to option)
    }
}

/**
 * 人声增强
 */
fun trackSetVocalEnhancement(option: String?) {
    if (option != null) {
        safeTrack("SetVocalEnhancement", "option" to option)
    }
}
