/*
 * Applies a headset configuration to the headset screen. Card visibility follows the config's
 * capability flags. The activity adapter's feature list is then rebuilt from those flags and the
 * headset's name. A null config hides every flag-driven card and adds only the features that no
 * flag gates.
 */
package com.priderio.music.module.ui.activity

import android.view.View
import com.priderio.music.base.api.HeadsetConfigListApiData
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding

internal class HeadsetConfigSetter(private val binding: ActivityHeadsetBinding, private val headsetActivity: HeadsetActivity) : (HeadsetConfigListApiData.HeadsetConfig?) -> Unit {

    override fun invoke(config: HeadsetConfigListApiData.HeadsetConfig?) {
        binding.cvAsleepMusic.visibility = if (config?.isSoothingMusicAble() == true) View.VISIBLE else View.GONE
        // This card depends on the stored headset name alone, not on the config.
        binding.cvAsleepMusicQ50.visibility = if (appViewModel.headset.value?.name == "1MORE Q50") View.VISIBLE else View.GONE
        binding.ancCl.visibility = if (config?.isListenModeAble() == true) View.VISIBLE else View.GONE

        binding.cvStyleSound.visibility = if (config?.isStyleSoundAble() == true) View.VISIBLE else View.GONE
        // The insertion order here sets the order of features shown by the adapter.
        val features: MutableList<HeadsetActivity.Feature> = arrayListOf()
        if (config?.isCustomOperationAble() == true) {
            features.add(headsetActivity.operationsCustomFeature)
        }
        // The shortcut feature is left out only for these two names; a null headset still gets it.
        if (appViewModel.headset.value?.name != "1MORE S-31") {
            if (appViewModel.headset.value?.name != "1MORE NANO") {
                features.add(headsetActivity.shortcutActionsFeature)
            }
        }
        if (config?.isTutorialAble() == true) {
            features.add(headsetActivity.productTutorialFeature)
        }

        // Always appended last, so the list given to the adapter is never empty.
        features.add(headsetActivity.moreSettingsFeature)
        headsetActivity.rvAdapter.setList(features)

    }

}
