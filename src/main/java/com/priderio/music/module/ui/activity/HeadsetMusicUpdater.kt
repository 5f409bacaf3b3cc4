package com.priderio.music.module.ui.activity

import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.cmd.MusicStatus
import com.priderio.music.module.ui.cmd.cmdMusicList
import kotlinx.coroutines.flow.FlowCollector

/**
 * 音乐播放状态监听器
 */
object HeadsetMusicUpdater : FlowCollector<@JvmSuppressWildcards MusicStatus?> {

    override suspend fun emit(value: @JvmSuppressWildcards MusicStatus?) {
        // A null status, a missing list, an out-of-range songIndex or an empty slot all clear
        // headsetMusic to null.
        val headsetMusic = value?.let { ms ->
            cmdMusicList.value?.getOrNull(ms.songIndex)?.apply {
                // apply changes the entry inside cmdMusicList itself, so that list now carries the
                // status too.
                headsetStatus = ms.status
            }
        }
        appViewModel.headsetMusic.value = headsetMusic
    }
}
