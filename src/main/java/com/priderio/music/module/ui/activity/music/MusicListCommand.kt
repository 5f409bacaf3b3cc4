package com.priderio.music.module.ui.activity.music

import com.priderio.music.base.api.MusicApiData
import com.priderio.music.module.ui.cmd.sendSppGetMusicList

/**
 * 观察音乐列表数据的命令
 * 当音乐列表数据变化时执行的回调
 * (on the screen, so that each screen's observer is its own: LiveData refuses one observer on two screens)
 */
internal fun SoothingMusicActivity.onMusicListChanged(@Suppress("UNUSED_PARAMETER") list: List<MusicApiData.Music>) {
    sendSppGetMusicList()
}
