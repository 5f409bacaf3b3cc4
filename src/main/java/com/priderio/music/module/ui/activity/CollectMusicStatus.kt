/*
 * Passes each music status from cmdMusicStatus to HeadsetMusicUpdater.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.module.ui.cmd.cmdMusicStatus

/**
 * 监听音乐状态.
 */
suspend fun collectMusicStatus() {
    cmdMusicStatus.collect(HeadsetMusicUpdater)
}
