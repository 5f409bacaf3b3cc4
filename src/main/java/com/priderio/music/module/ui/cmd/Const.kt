/*
 * Defines the one-byte codes the app exchanges with the headset, and turns each code into text.
 * The codes cover command replies, switches, playback, EQ, listening modes, tap and long-press
 * actions, auto pause, ear return, the volume limit and the connection mode. The same byte means
 * different things in different groups (0x00 is failure, off, stop, music and more), so its
 * meaning comes only from the extension that reads it. The "Name" extensions return display
 * strings from resources and fall back to a default string for null or unknown codes, while most
 * "TrackName" extensions return null in that case. The arrays and lists group codes into the
 * option sets the settings offer.
 */
package com.priderio.music.module.ui.cmd

import com.priderio.music.base.app.app
import com.priderio.music.base.utils.LanguageUtil
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.resource.R

/**
 * 应答结果
 **/
const val resultFailure = 0x00.toByte()  //设置失败
const val resultSucceed = 0x01.toByte()  //设置成功
/**
 * resultName shows this code as the binaural pairing text, not the failure text, even though it is
 * grouped with the failure codes.
 */
const val resultFailure2 = 0x02.toByte() //设置失败

/**
 * 开关
 **/
const val switchClose = 0x00.toByte()  //关
const val switchOpen = 0x01.toByte()   //开

/**
 * 播放控制
 **/
const val stop = 0x00.toByte()             //停止控制
const val play = 0x01.toByte()             //播放控制
const val pause = 0x02.toByte()            //暂停控制
const val resume = 0x03.toByte()           //恢复播放控制

/**
 * oneMoreEQ
 **/
const val eqMusic = 0x00.toByte()         //音乐
const val eqSleep = 0x01.toByte()         //助眠

/**
 * 降噪
 **/
const val listenModeOff = 0x00.toByte()                 //关降噪模式
const val listenModeStrong = 0x01.toByte()              //强降噪模式
const val listenModeMild = 0x02.toByte()                //弱降噪模式
const val listenModeTransparent = 0x03.toByte()         //透传模式
const val listenModeWNR = 0x04.toByte()                 //wnr模式

/**
 * 主动降噪
 **/
const val listenModePassThrough = 0x05.toByte()         //穿透模式
const val listenModeVoiceEnhancement = 0x06.toByte()   //通话降噪模式
const val listenModeAdaption = 0x07.toByte()            //适应噪音模式

/**
 *双击模式
 */
const val doubleLeft = 0x01.toByte()         // 左双击模式
const val doubleRight = 0x02.toByte()        // 右双击模式

/**
 *三击模式
 */
const val tripleLeft = 0x03.toByte()         // 左三击模式
const val tripleRight = 0x04.toByte()        // 右三击模式

/**
 * 双耳长按
 **/
const val clickBinauralClose = 0x00.toByte()          //长按关
const val clickBinauralPlayOrPause = 0x01.toByte()    //播放/暂停
const val clickBinauralPrevOrNext = 0x02.toByte()     //上/下一曲
const val clickBinauralVolume = 0x03.toByte()         //音量+/-
const val clickBinauralAssistant = 0x04.toByte()      //助手

/**
 * 自动暂停/播放
 **/
const val autoPauseOnly = 0x00.toByte()        //仅断连暂停
const val autoPauseOrPlay = 0x01.toByte()      //断连暂停/连接恢复
const val autoNone = 0x02.toByte()             //无

/**
 * 单耳长按
 **/
const val clickMonauralClose = 0x00.toByte()           //长按关
const val clickMonauralNext = 0x01.toByte()            //下一曲
const val clickMonauralPrev = 0x02.toByte()            //上一曲
const val clickMonauralVolDown = 0x03.toByte()         //音量-
const val clickMonauralVolUp = 0x04.toByte()           //音量+
const val clickMonauralPlayOrPause = 0x05.toByte()     //播放/暂停
const val clickMonauralAssistant = 0x06.toByte()       //助手

/**
 * 耳返模式
 **/
const val earReturnClose = 0x00.toByte()           //关闭耳返
const val earReturnDepthLow = 0x01.toByte()        //低耳返
const val earReturnDepthMedium = 0x02.toByte()     //中耳返
const val earReturnDepthHigh = 0x03.toByte()       //高耳返


/**
 * 最大音量限制
 **/
const val cmdMaxSoundLimitClose = 0x00.toByte()   //关
const val cmdMaxSoundLimitLow = 0x01.toByte()     //低
const val cmdMaxSoundLimitMedium = 0x02.toByte()  //中
const val cmdMaxSoundLimitHigh = 0x03.toByte()    //高

/**
 * 连接模式
 **/
const val connectStandard = 0x00.toByte()         //标准模式
const val connectEntertainment = 0x01.toByte()    //游戏模式
const val connectLDAC = 0x02.toByte()             //LDAC模式


/**
 * The array is built once, on first access. Its order (adaptive, strong, mild, WNR) is not the
 * byte order. Off is in neither this array nor the transparent one, so a membership test on both
 * arrays returns false for it.
 */
val listenModeNoiseReductionModes by lazy {
    arrayOf(listenModeAdaption, listenModeStrong, listenModeMild, listenModeWNR)
}

val listenModeTransparentModes by lazy {
    arrayOf(listenModeTransparent, listenModePassThrough, listenModeVoiceEnhancement)
}

/**
 * This is a single lazy instance that is mutable and shared, so any change a caller makes stays
 * visible to every later reader. Its entries are in byte order, 0x00 to 0x04.
 */
val clickBinauralActions by lazy {
    mutableListOf(
        clickBinauralClose,
        clickBinauralPlayOrPause,
        clickBinauralPrevOrNext,
        clickBinauralVolume,
        clickBinauralAssistant
    )
}

// 这些型号不支持单耳长按唤醒助手
val clickMonauralActions: MutableList<Byte> get() = run {
    // Evaluated on every access, so the list follows the headset connected at that moment and
    // changes when another model connects later. Names are compared
    // case-sensitively. With no headset or no name every comparison is false, so the full list
    // with the assistant is used.
    if (appViewModel.headset.value?.name.equals("1MORE S-31")
        || appViewModel.headset.value?.name.equals("1MORE S51")
        || appViewModel.headset.value?.name.equals("1MORE S70")
        || appViewModel.headset.value?.name.equals("1MORE HQ20")
        || appViewModel.headset.value?.name.equals("1MORE S25")
    ) {
        // The matched models get six actions, with no assistant. The list starts with previous and
        // next rather than following byte order, and close comes last.
        mutableListOf(
            clickMonauralPrev,
            clickMonauralNext,
            clickMonauralVolDown,
            clickMonauralVolUp,
            clickMonauralPlayOrPause,
            clickMonauralClose
        )

    } else {
        // The list has the same order with the assistant added before close, seven entries in all.
        // A new list is built on each read, so edits to one result never carry over to the next.
        mutableListOf(
            clickMonauralPrev,
            clickMonauralNext,
            clickMonauralVolDown,
            clickMonauralVolUp,
            clickMonauralPlayOrPause,
            clickMonauralAssistant,
            clickMonauralClose
        )
    }
}


/**
 * Returns fixed literals instead of resources, so this text is not localized. Null or any byte
 * other than 0x00 to 0x02 gives the abnormal-reply text.
 */
fun Byte?.resultName() = when (this) {
    resultFailure -> "失败"
    resultSucceed -> "成功"
    resultFailure2 -> "双耳配对"
    else -> "应答异常"
}

/**
 * Known codes are resolved through LanguageUtil, but the fallback for null or other bytes uses
 * app.getString with known_error.
 */
fun Byte?.switchName() = when (this) {
    switchOpen -> LanguageUtil.getString(R.string.on)
    switchClose -> LanguageUtil.getString(R.string.off)
    else -> app.getString(R.string.known_error)
}

/**
 * Returns plain on/off keys for tracking. Null signals an unrecognised value to the caller.
 */
fun Byte?.switchTrackName() = when (this) {
    switchOpen -> "on"
    switchClose -> "off"
    else -> null
}

/**
 * Unknown or null gives an empty string, not null.
 */
fun Byte?.controlName() = when (this) {
    stop -> "stop"
    play -> "play"
    pause -> "pause"
    resume -> "resume"
    else -> ""
}

/**
 * Folds four codes into two keys. Stop (0x00) and pause (0x02) both give "pause", and play (0x01)
 * and resume (0x03) both give "play".
 */
fun Byte?.controlTrackName() = when (this) {
    stop -> "pause"
    pause -> "pause"
    play -> "play"
    resume -> "play"
    else -> null
}

/**
 * Null or any byte other than 0x00 and 0x01 gives the known_error string.
 */
fun Byte?.eqModeName(): String = when (this) {
    eqMusic -> app.getString(R.string.style_music)
    eqSleep -> app.getString(R.string.style_soothing)
    else -> app.getString(R.string.known_error)
}

fun Byte?.eqModeTrackName() = when (this) {
    eqMusic -> "music"
    eqSleep -> "sleep"
    else -> null
}

/**
 * Null or unknown codes fall back to the off text, the same as 0x00, so the display cannot tell
 * them apart. listenModeTrackName returns null for them instead.
 */
fun Byte?.listenModeName(): String = when (this) {
    listenModeAdaption -> app.getString(R.string.adaptive)
    listenModeOff -> app.getString(R.string.off)
    listenModeStrong -> app.getString(R.string.strong)
    listenModeMild -> app.getString(R.string.mild)
    listenModeTransparent -> app.getString(R.string.transparent)
    listenModePassThrough -> app.getString(R.string.pass_through)
    listenModeVoiceEnhancement -> app.getString(R.string.voice_enhancement)
    listenModeWNR -> app.getString(R.string.wnr)
    else -> app.getString(R.string.off)
}

/**
 * The keys match the resource names used by listenModeName, one for each of the eight codes.
 */
fun Byte?.listenModeTrackName() = when (this) {
    listenModeAdaption -> "adaptive"
    listenModeOff -> "off"
    listenModeStrong -> "strong"
    listenModeMild -> "mild"
    listenModeTransparent -> "transparent"
    listenModePassThrough -> "pass_through"
    listenModeVoiceEnhancement -> "voice_enhancement"
    listenModeWNR -> "wnr"
    else -> null
}

/**
 * Unlike the other TrackName functions, this returns localized resource strings, not fixed keys.
 * Anything outside 0x00 to 0x02 gives null.
 */
fun Byte?.autoPlayTrackName() = when (this) {
    autoPauseOnly -> app.getString(R.string.pause_only)
    autoPauseOrPlay -> app.getString(R.string.play_or_pause)
    autoNone -> app.getString(R.string.none)
    else -> null
}

/**
 * isLeft picks the direction. For 0x02, the left ear gets previous track and the right gets next
 * track. For 0x03, left gets volume down and right gets volume up. Unknown codes show as off.
 */
fun Byte?.clickBinauralName(isLeft: Boolean): String = when (this) {
    clickBinauralClose -> app.getString(R.string.off)
    clickBinauralPlayOrPause -> app.getString(R.string.play_or_pause)
    clickBinauralPrevOrNext -> app.getString(if (isLeft) R.string.previous_track else R.string.next_track)
    clickBinauralVolume -> app.getString(if (isLeft) R.string.vol_down else R.string.vol_up)
    clickBinauralAssistant -> app.getString(R.string.voice_control)
    else -> app.getString(R.string.off)
}

/**
 * There is no side parameter, so 0x02 always gives the next-track text and 0x03 the volume-down
 * text, whichever ear is set.
 */
fun Byte?.clickBinauralTrackName() = when (this) {
    clickBinauralClose -> app.getString(R.string.off)
    clickBinauralPlayOrPause -> app.getString(R.string.play_or_pause)
    clickBinauralPrevOrNext -> app.getString(R.string.next_track)
    clickBinauralVolume -> app.getString(R.string.vol_down)
    clickBinauralAssistant -> app.getString(R.string.voice_control)
    else -> app.getString(R.string.off)
}

/**
 * Only two codes are mapped here. 0x00 gives off and 0x01 gives on, and the medium and high depths
 * (0x02 and 0x03) fall through to R.string.known.
 */
fun Byte?.earReturnStateName() = when (this) {
    earReturnClose -> LanguageUtil.getString(R.string.off)
    earReturnDepthLow -> LanguageUtil.getString(R.string.on)
    else -> LanguageUtil.getString(R.string.known)
}

/**
 * Each of the four depths has its own label. Null or any other byte gives R.string.known.
 */
fun Byte?.earReturnName() = when (this) {
    earReturnClose -> LanguageUtil.getString(R.string.off)
    earReturnDepthLow -> LanguageUtil.getString(R.string.low)
    earReturnDepthMedium -> LanguageUtil.getString(R.string.medium)
    earReturnDepthHigh -> LanguageUtil.getString(R.string.high)
    else -> LanguageUtil.getString(R.string.known)
}

/**
 * Uses the same off, low, medium and high pattern as earReturnName, and the same R.string.known
 * fallback.
 */
fun Byte?.maxSoundLimitName() = when (this) {
    cmdMaxSoundLimitClose -> LanguageUtil.getString(R.string.off)
    cmdMaxSoundLimitLow -> LanguageUtil.getString(R.string.low)
    cmdMaxSoundLimitMedium -> LanguageUtil.getString(R.string.medium)
    cmdMaxSoundLimitHigh -> LanguageUtil.getString(R.string.high)
    else -> LanguageUtil.getString(R.string.known)
}

/**
 * Unknown connection codes, and null, give the known_error string.
 */
fun Byte?.connectTypeName() = when (this) {
    connectStandard -> LanguageUtil.getString(R.string.standard_mode)
    connectEntertainment -> LanguageUtil.getString(R.string.entertainment_mode)
    connectLDAC -> LanguageUtil.getString(R.string.ldac_mode)
    else -> LanguageUtil.getString(R.string.known_error)
}

/**
 * Standard (0x00) gives the off text, entertainment (0x01) gives the on text and LDAC gives its
 * mode text. Other codes give null.
 */
fun Byte?.connectTypeTrackName() = when (this) {
    connectStandard -> LanguageUtil.getString(R.string.off)
    connectEntertainment -> LanguageUtil.getString(R.string.on)
    connectLDAC -> LanguageUtil.getString(R.string.ldac_mode)
    else -> null
}

/**
 * Unknown or null gives an empty string, while clickMonauralTrackName gives null for the same
 * input.
 */
fun Byte?.clickMonauralName(): String = when (this) {
    clickMonauralClose -> app.getString(R.string.off)
    clickMonauralNext -> app.getString(R.string.next_track)
    clickMonauralPrev -> app.getString(R.string.previous_track)
    clickMonauralVolDown -> app.getString(R.string.vol_down)
    clickMonauralVolUp -> app.getString(R.string.vol_up)
    clickMonauralPlayOrPause -> app.getString(R.string.play_or_pause)
    clickMonauralAssistant -> app.getString(R.string.voice_control)
    else -> ""
}

fun Byte?.clickMonauralTrackName() = when (this) {
    clickMonauralClose -> app.getString(R.string.off)
    clickMonauralNext -> app.getString(R.string.next_track)
    clickMonauralPrev -> app.getString(R.string.previous_track)
    clickMonauralVolDown -> app.getString(R.string.vol_down)
    clickMonauralVolUp -> app.getString(R.string.vol_up)
    clickMonauralPlayOrPause -> app.getString(R.string.play_or_pause)
    clickMonauralAssistant -> app.getString(R.string.voice_control)
    else -> null
}
