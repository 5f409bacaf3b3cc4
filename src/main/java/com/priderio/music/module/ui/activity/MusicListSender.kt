/*
 * Sends the music status over SPP whenever the song list changes. A null list is skipped, but any
 * non-null list, even an empty one, triggers a send.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.base.api.MusicApiData
import com.priderio.music.module.ui.cmd.sendSppMusicStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 歌曲列表更新后发送音乐状态.
 */
object MusicListSender : FlowCollector<@JvmSuppressWildcards List<MusicApiData.Music?>?> {

    override suspend fun emit(value: @JvmSuppressWildcards List<MusicApiData.Music?>?) {
        value?.let {
            sendSppMusicStatus()
        }
    }
}
