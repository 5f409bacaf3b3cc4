/*
 * Same single call to the view model's music() as loadMusic.
 */
package com.priderio.music.module.ui.activity.music

import com.priderio.music.base.vm.AppViewModel

/**
 * 重新加载音乐列表
 */
internal fun reloadMusic(model: AppViewModel) {
    model.music()
}
