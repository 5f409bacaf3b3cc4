/*
 * Calls the view model's music(); reloadMusic makes the identical call.
 */
package com.priderio.music.module.ui.activity.music

import com.priderio.music.base.vm.AppViewModel

/**
 * 加载音乐列表
 */
internal fun loadMusic(model: AppViewModel) {
    model.music()
}
