/*
 * Waits 2000 ms in the calling coroutine, then observes musicList with the activity as lifecycle
 * owner, calling sendSppGetMusicList on each update.
 */
package com.priderio.music.module.ui.activity.music

import com.priderio.music.base.vm.AppViewModel
import com.priderio.music.module.ui.cmd.sendSppGetMusicList
import kotlinx.coroutines.delay

/**
 * 延迟后观察音乐列表数据变化
 * 延迟2秒后开始观察音乐列表数据
 *
 * @param model AppViewModel实例
 * @param activity 当前Activity实例
 */
internal suspend fun observeMusicListAfterDelay(model: AppViewModel, activity: SoothingMusicActivity) {
    delay(2000)
    model.musicList.observe(activity) {
        sendSppGetMusicList()
    }
}
