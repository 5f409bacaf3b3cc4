/*
 * Feeds each listen-mode byte from cmdListenMode to a ListenModeTextUpdater, which rewrites the
 * headset screen's mode label.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.module.ui.cmd.cmdListenMode
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding

/**
 * 监听模式文字提示处理
 */
suspend fun collectListenMode(binding: ActivityHeadsetBinding) {
    cmdListenMode.collect(ListenModeTextUpdater(binding))
}
