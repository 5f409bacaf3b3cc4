/*
 * Models an API response that lists headset configurations, and turns each configuration's integer
 * flags into yes/no capability checks. HeadsetConfigListApiData implements IApiData: it hands back
 * rows as the data and passes msg through, and it counts as successful only when code is 200. Each
 * HeadsetConfig stores nullable Int flags. Every single-flag check goes through one private
 * helper, which accepts only the value 1. The pictureList JSON string is parsed with gson into
 * PicInfo entries when it is asked for. Two grouping checks combine several flags so callers can
 * tell whether a parent listening mode offers any sub-option.
 */
package com.priderio.music.base.api

import com.google.gson.reflect.TypeToken
import hj.tools.gosn.defaultGson

/**
 * Every field is a nullable var, so any part of the response may be missing; the overrides below
 * either pass a null through or turn it into false.
 */
data class HeadsetConfigListApiData(
    var code: Int?,
    var msg: String?,
    var rows: List<HeadsetConfig>?
) : IApiData<List<HeadsetConfigListApiData.HeadsetConfig>> {

    /**
     * rows is returned as is, so a response without rows gives null rather than an empty list.
     */
    override fun data(): List<HeadsetConfig>? {
        return rows
    }

    override fun isOk(): Boolean {
        // A null code counts as failure. Any code other than 200 also fails, including other 2xx
        // values: code 201 gives false.
        return code?.let {
            200 == it
        } ?: false
    }

    override fun msg(): String? {
        return msg
    }


    /**
     * Holds one headset model's capability record. Per the inline notes, most Int fields are 0/1
     * support flags, and the checks below read them through getAble.
     */
    data class HeadsetConfig(
        var actionCustomization: Int?, // 动作自定义支持  0 否  1是
        var antiwindNoise: Int?, // 监听模式：防风  0不支持 1 支持
        var autoplay: Int?, // 入耳检测  0不支持 1 支持
        var binauralOperation: Int?, // 左右耳双触，单触不同指令的动作支持
        var close: Int?, // 监听模式：开关  0不支持 1 支持
        var comfortableMelody: Int?, // 舒缓音乐  0不支持 1 支持
        var comfortableNoise: Int?, // 监听模式：舒适  0不支持 1 支持
        var customizesoundEffects: Int?, // 自定义音效支持  0 否  1是
        var deepnoiseReduction: Int?, // 监听模式：深度  0不支持 1 支持
        var dobleConnection: Int?, // 双设备连接  0不支持 1 支持
        var dynamicNoise: Int?, // 监听模式：动态  0不支持 1 支持
        var entertainmentMode: Int?, // 生活娱乐模块图标支持  0不支持 1 支持
        var headphoneColor: String?,
        var headphoneModel: String?,
        var headphoneName: String?,
        var hotwordMonitoring: Int?, // 语音助手  0不支持 1 支持
        var id: Int?,
        var intelligentHearing: Int?, // 智能听声  0不支持 1 支持
        var ldma: Int?, // LDAC  0不支持 1 支持
        var listeningMode: Int?, // 监听模式 0不支持 1 支持
        var minotaVersion: Any?,
        var model: String?,
        var monauralOperation: Int?, // 左右耳单触，单触不同指令的动作支持
        var noiseReduction: Int?, // 降噪  0不支持 1 支持
        var otaUpgrade: Int?, // OTA升级  0不支持 1 支持
        var penetrability: Int?, // 	监听模式：通透  0不支持 1 支持
        var pictureList: String?,
        var presetsoundEffects: Int?, // 预设音效支持  0 否  1是
        var productColor: Int?,
        var productGuidance: Int?, // 产品引导支持  0 否  1是
        var sleepDetection: Int?, // 睡眠检测  0不支持 1 支持
        var soothingMelody: Int?, // 舒缓音乐  0不支持 1 支持
        var soundStyle: Int?, // 设备音效  0不支持 1 支持
        var soundid: Int?, // soundid  0不支持 1 支持
        var spatialAudio: Int?, // 空间音频  0不支持 1 支持
        var stylesoundEffect: Int?, // 音效风格支持  0 否  1是
        var transparentEnvironment: Int?, // 监听模式：通透环境  0不支持 1 支持
        var vocalEnhancement: Int?, // 监听模式：人声增强  0不支持 1 支持
        var windowOpen: Int?// 配对窗支持  0 否  1是
    ) {
        // Parses the JSON picture list; null when absent or malformed
        fun getPicInfoList(): List<PicInfo>? {
            // Starts as null so that a null pictureList skips the parse and returns null without
            // touching gson.
            var picList: List<PicInfo>? = null
            pictureList?.let { pictureList ->
                val gson = defaultGson
                picList = try {
                    // The anonymous TypeToken subclass keeps the full List<PicInfo> type at
                    // runtime. A plain class literal would lose the element type to erasure, and
                    // gson could then not build PicInfo objects for the list.
                    gson.fromJson<List<PicInfo>>(pictureList, object : TypeToken<List<PicInfo>>() {}.type)
                } catch (e: Throwable) {
                    // Catching Throwable means any failure during parsing gives null instead of
                    // propagating to the caller.
                    null
                }
            }
            return picList
        }

        fun isListenModeAble(): Boolean {
            return getAble(listeningMode)
        }

        fun isListenModeOffAble(): Boolean {
           return getAble(close)
        }

        fun isListenModeNoiseReductionAble(): Boolean {
            return getAble(noiseReduction)
        }

        fun isListenModeStrongAble(): Boolean {
            return getAble(deepnoiseReduction)
        }

        fun isListenModeMildAble(): Boolean {
            return getAble(comfortableNoise)
        }

        fun isListenModeAdaptionAble(): Boolean {
            return getAble(dynamicNoise)
        }

        fun isListenModeWNRAble(): Boolean {
            return getAble(antiwindNoise)
        }

        fun isListenModeTransparentAble(): Boolean {
            return getAble(penetrability)
        }

        fun isListenModePassThroughAble(): Boolean {
            return getAble(transparentEnvironment)
        }

        fun isListenModeVoiceEnhancementAble(): Boolean {
            return getAble(vocalEnhancement)
        }

        // Only the four noise-reduction sub-mode flags are checked; the noiseReduction flag itself
        // is not. For example, noiseReduction = 0 with dynamicNoise = 1 still returns true.
        fun isHasNoiseReductionChild(): Boolean {
            return isListenModeStrongAble() || isListenModeMildAble() ||
                    isListenModeAdaptionAble() || isListenModeWNRAble()
        }

        // The penetrability flag is not consulted; only pass-through and voice enhancement decide
        // the result.
        fun isHasTransparentChild(): Boolean {
            return isListenModePassThroughAble() || isListenModeVoiceEnhancementAble()
        }

        fun isStyleSoundAble(): Boolean {
            return getAble(stylesoundEffect)
        }

        fun isSoundIdAble(): Boolean {
            return getAble(soundid)
        }

        fun isPresetSoundAble(): Boolean {
            return getAble(presetsoundEffects)
        }

        fun isCustomSoundAble(): Boolean {
            return getAble(customizesoundEffects)
        }

        // Reads the same actionCustomization flag as isShortcutAble, so the two checks always
        // return the same value.
        fun isCustomOperationAble(): Boolean {
            return getAble(actionCustomization)
        }

        fun isMonauralOperationAble(): Boolean {
            return getAble(monauralOperation)
        }

        fun isBinauralOperationAble(): Boolean {
            return getAble(binauralOperation)
        }

        // Shares actionCustomization with isCustomOperationAble, so changing this flag affects
        // both checks.
        fun isShortcutAble(): Boolean {
            return getAble(actionCustomization)
        }

        fun isSmartHearingAble(): Boolean {
            return getAble(intelligentHearing)
        }

        fun isSoundStyleAble(): Boolean {
            return getAble(soundStyle)
        }

        fun isAutoplayAble(): Boolean {
            return getAble(autoplay)
        }

        fun isSpatialAudioAble(): Boolean {
            return getAble(spatialAudio)
        }

        fun isEntertainmentModeAble(): Boolean {
            return getAble(entertainmentMode)
        }

        fun isLDACAble(): Boolean {
            return getAble(ldma)
        }

        fun isTutorialAble(): Boolean {
            return getAble(productGuidance)
        }

        fun isOtaUpgradeAble(): Boolean {
            return getAble(otaUpgrade)
        }

        // Reads soothingMelody, a different field from the comfortableMelody flag behind
        // isSoothingMusicAble, even though both carry the same inline note.
        fun isSoothingSoundsAble(): Boolean {
            return getAble(soothingMelody)
        }

        fun isSoothingMusicAble(): Boolean {
            return getAble(comfortableMelody)
        }

        fun isProductColorAble(): Boolean {
            return getAble(productColor)
        }

        fun isHotWordMonitoringAble(): Boolean {
            return getAble(hotwordMonitoring)
        }

        fun isPairingWindowAble(): Boolean {
            return getAble(windowOpen)
        }

        fun isSleepDetectionAble(): Boolean {
            return getAble(sleepDetection)
        }

        fun isDualDeviceConnectionAble(): Boolean {
            return getAble(dobleConnection)
        }

        // Only exactly 1 means supported. Null, 0, 2 and negative values all return false, so an
        // unexpected server value disables the feature instead of enabling it.
        private fun getAble(value: Int?): Boolean {
            value?.let {
                return it == 1
            }
            return false
        }
    }

    /**
     * Describes one element of the JSON array that getPicInfoList parses from pictureList. Every
     * field is a nullable String, so an image missing from an entry stays null.
     */
    data class PicInfo(
        var dialogGif: String?,
        var dialogImg: String?,
        var earColorImg: String?,
        var earColorName: String?,
        var earImg: String?,//列表的耳机背景图
        var homeImg: String?,//首页  全部耳机的列表
        var leftImg: String?,
        var listImg: String?,//弹窗列表
        var rightImg: String?
    )

}
