/*
 * Chooses between the sleep music and soothing music screens based on the system language and the
 * connected headset's name, then starts the chosen one.
 */
package com.priderio.music.module.ui.activity

import android.content.Intent
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.activity.music.SoothingMusicActivity
import com.priderio.music.module.ui.activity.sleep.SleepMusicActivity
import com.priderio.music.module.ui.activity.utils.HeadsetUtils
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

/**
 * 助眠/舒缓音乐导航：非简体中文环境下的 1MORE Z30 进入舒缓音乐，其余进入助眠音乐
 */
internal class SoothingOrSleepNavigation(
    private val activity: HeadsetActivity
) : () -> Unit {

    override fun invoke() {
        // Soothing music opens only for a language other than Simplified Chinese with a headset
        // named 1MORE Z30. A null headset counts as not Z30, so it gets sleep music.
        if (HeadsetUtils.isSimplifiedChinese() || appViewModel.headset.value?.name != "1MORE Z30") {
            activity.startActivity(Intent(activity, SleepMusicActivity::class.java).params().newTaskIfNotActivity(activity))
        } else {
            activity.startActivity(Intent(activity, SoothingMusicActivity::class.java).params().newTaskIfNotActivity(activity))
        }
    }
}
