/*
 * Shows the current listen mode as text. Each byte collected from cmdListenMode is turned into a
 * name by listenModeName and written to tvListeningModes.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.module.ui.cmd.listenModeName
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听模式文字提示监听器
 */
class ListenModeTextUpdater(private val binding: ActivityHeadsetBinding) :
    FlowCollector<@JvmSuppressWildcards Byte?> {
    override suspend fun emit(value: @JvmSuppressWildcards Byte?) {
        // listenModeName is called without a safe call, so it extends the nullable byte and a null
        // mode is passed to it unchanged.
        binding.tvListeningModes.text = value.listenModeName()
    }
}
