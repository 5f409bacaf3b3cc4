/*
 * Handles each emitted byte: 1 sets isSleepDetection, shows a 40-minute countdown and sends EQ
 * mode 1 plus sendSppMusicStatus; other values and null only relabel.
 */
package com.priderio.music.module.ui.activity.music

import com.priderio.music.module.ui.cmd.sendSppMusicStatus
import com.priderio.music.module.ui.cmd.sendSppSetEQMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * 睡眠检测数据收集器类
 * 用于收集睡眠模式状态并更新UI
 */
class SleepDetectionCollector(private val activity: SoothingMusicActivity) : FlowCollector<Byte?> {
    override suspend fun emit(value: Byte?) {
        if (value != null && value == 1.toByte()) {
            activity.isSleepDetection = true
            activity.binding.tvdjs.text = "倒计时:40分0秒"
            sendSppSetEQMode(1)
            sendSppMusicStatus()
        } else {
            // isSleepDetection keeps its previous value on this path.
            activity.binding.tvdjs.text = "未开启睡眠模式"
        }
    }
}
