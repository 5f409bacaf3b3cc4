/*
 * Publishes each decoded device reply as a top-level hot flow that any code can collect or set.
 * Every StateFlow starts at null, meaning no value has arrived yet. Collectors get the latest
 * value at once. Assigning a value equal to the current one re-notifies no one, so a repeated
 * identical reply is dropped. cmdVocalEnhancement differs: as a SharedFlow with replay of one, it
 * delivers every emitted value, repeats included. A new collector of it gets only the last value,
 * and nothing before the first emit. The Byte flows hold raw codes whose meaning their producers
 * and consumers decide.
 */
package com.priderio.music.module.ui.cmd

import com.priderio.music.base.api.MusicApiData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 音乐状态
 */
val cmdMusicStatus: MutableStateFlow<MusicStatus?> =
    MutableStateFlow(null)

/**
 * 音乐列表
 */
val cmdMusicList: MutableStateFlow<List<MusicApiData.Music?>?> =
    MutableStateFlow(null)

/**
 * eq 模式
 */
val cmdEqMode: MutableStateFlow<Byte?> = MutableStateFlow(null)

/**
 * 握手
 */
val cmdHandshake: MutableStateFlow<Boolean?> = MutableStateFlow(null)

/**
 * ai license
 */
val cmdAiLicense: MutableStateFlow<Byte?> = MutableStateFlow(null)

/**
 * 双耳音频信息
 */
val cmdBinauralInfo: MutableStateFlow<BinauralInfo?> = MutableStateFlow(null)

/**
 * 聆听模式
 */
val cmdListenMode: MutableStateFlow<Byte?> = MutableStateFlow(null)

/**
 * 自动播放状态
 */
val cmdAutoplayStatus: MutableStateFlow<Byte?> = MutableStateFlow(null)

/**
 * 双击
 */
val cmdDoubleClick: MutableStateFlow<Byte?> = MutableStateFlow(null)

/**
 * 三击
 */
val cmdTripleClick: MutableStateFlow<Byte?> = MutableStateFlow(null)

/**
 * 连接状态
 */
val cmdConnect: MutableStateFlow<Byte?> = MutableStateFlow(null)

/**
 * 睡眠检测模式
 */
val cmdSleepDetection: MutableStateFlow<Byte?> = MutableStateFlow(null)

/**
 * 帧
 */
val cmdFrame: MutableStateFlow<Frame?> = MutableStateFlow(null)

/**
 * completion
 */
val cmdCompletion: MutableStateFlow<Completion?> = MutableStateFlow(null)

/**
 * dual device
 */
val cmdDualDevice: MutableStateFlow<Byte?> = MutableStateFlow(null)

/**
 * hot word
 */
val cmdHotWord: MutableStateFlow<Byte?> = MutableStateFlow(null)

/**
 * spatial audio 3d
 */
val cmdSpatialAudio: MutableStateFlow<Byte?> = MutableStateFlow(null)

/**
 * ear return
 */
val cmdEarReturn: MutableStateFlow<Byte?> = MutableStateFlow(null)

/**
 * ear return depth
 */
val cmdEarReturnDepth: MutableStateFlow<Byte?> = MutableStateFlow(null)

/**
 * max sound limit
 */
val cmdMaxSoundLimit: MutableStateFlow<Byte?> = MutableStateFlow(null)

/**
 * vocal enhancement, 人声增强
 */
val cmdVocalEnhancement: MutableSharedFlow<Byte?> = MutableSharedFlow(replay = 1)

/**
 * Holds the combined custom settings. Like the other StateFlows, it stays null until first set and
 * does not re-emit equal values.
 */
val cmdAllCustom: MutableStateFlow<AllCustom?> = MutableStateFlow(null)
