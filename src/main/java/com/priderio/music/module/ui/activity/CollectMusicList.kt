/*
 * Passes each song list from cmdMusicList to MusicListSender.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.module.ui.cmd.cmdMusicList

/**
 * 监听歌曲列表.
 */
suspend fun collectMusicList() {
    cmdMusicList.collect(MusicListSender)
}
