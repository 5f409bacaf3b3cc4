/*
 * Opens the custom settings screen that matches the current headset config, either monaural or
 * binaural.
 */
package com.priderio.music.module.ui.activity

import android.content.Intent
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.activity.custom.CustomSettingsBinauralActivity
import com.priderio.music.module.ui.activity.custom.CustomSettingsMonauralActivity
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

internal class MonauralOrBinauralLauncher(private val activity: HeadsetActivity) : () -> Unit {
    override fun invoke() {
        // Monaural is tested first, so a config that passes both checks opens the monaural screen.
        // A null config value, or one that passes neither check, opens nothing.
        when {
            appViewModel.headsetConfig.value?.isMonauralOperationAble() == true ->
                activity.startActivity(Intent(activity, CustomSettingsMonauralActivity::class.java).params().newTaskIfNotActivity(activity))
            appViewModel.headsetConfig.value?.isBinauralOperationAble() == true ->
                activity.startActivity(Intent(activity, CustomSettingsBinauralActivity::class.java).params().newTaskIfNotActivity(activity))
        }
    }
}
