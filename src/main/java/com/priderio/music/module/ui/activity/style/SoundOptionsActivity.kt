/*
 * Shows up to three sound-option entries and opens the matching screen when one is tapped. Which
 * entries are visible follows the shared headsetConfig LiveData, but those updates are ignored
 * while the shared isRefreshSound flag is set. A RECONNECT_DEVICE bus event sets that flag and
 * reconnects to the current device's address. Every onResume sends a preset-sound query over
 * Bluetooth.
 */
package com.priderio.music.module.ui.activity.style

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.route.routeSoundIdActivity
import com.priderio.music.base.route.trackClickSoundID
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothOrderConstents
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.cmd.curDevice
import com.priderio.music.module.ui.cmd.isRefreshSound
import com.priderio.music.module.ui.databinding.ActivitySoundOptionsBinding
import com.priderio.music.resource.R
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

class SoundOptionsActivity :
    BaseViewBindingActivity<ActivitySoundOptionsBinding>(ActivitySoundOptionsBinding::inflate, R.string.sound_options) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {

            // The headset value and each battery default to 0 when null, so a missing headset
            // shows the toast. For example, left 80 and right 0 also shows the toast, because both
            // sides must be above zero.
            tvSoundId.setOnClickListener {
                // Sound ID needs both earbuds worn (battery reported on both sides)
                if ((appViewModel.headset.value?.leftBattery ?: 0) > 0 && (appViewModel.headset.value?.rightBattery ?: 0) > 0) {
                    trackClickSoundID()
                    routeSoundIdActivity(this@SoundOptionsActivity)
                } else {
                    showSystemToast(getString(R.string.binauralwear))
                }
            }

            // The observer is bound to this activity's lifecycle. It sets the flag before
            // connecting, so the visibility updates below are skipped from then on. If bt is null,
            // nothing is connected.
            LiveEventBus.get("RECONNECT_DEVICE", Boolean::class.java).observe(this@SoundOptionsActivity) {
                isRefreshSound = true
                MyApplication.bt?.connect(curDevice?.address)
            }
            tvDefaultSound.setOnClickListener {
                startActivity(
                    Intent(this@SoundOptionsActivity, DefaultSoundActivity::class.java).params()
                        .newTaskIfNotActivity(this@SoundOptionsActivity)
                )
            }

            tvCustomSound.setOnClickListener {
                startActivity(
                    Intent(this@SoundOptionsActivity, CustomSoundActivity::class.java).params()
                        .newTaskIfNotActivity(this@SoundOptionsActivity)
                )
            }

            appViewModel.headsetConfig.observe(this@SoundOptionsActivity) {
                if (!isRefreshSound) {
                    // A null config hides all three entries. Each entry is checked on its own, so
                    // any mix of the three can be visible.
                    tvSoundId.visibility = if (it?.isSoundIdAble() == true) View.VISIBLE else View.GONE
                    tvDefaultSound.visibility = if (it?.isPresetSoundAble() == true) View.VISIBLE else View.GONE
                    tvCustomSound.visibility = if (it?.isCustomSoundAble() == true) View.VISIBLE else View.GONE
                }

            }
        }
    }
    override fun onResume() {
        super.onResume()
        println("======\u98ce\u683c\u97f3\u6548==onResume===")
        // This runs on every resume, including when the user returns from the child screens, so
        // the query is sent again each time. The payload is an empty string. If bt is null,
        // nothing is sent.
        MyApplication.bt?.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_GET_PRESET_SOUND, ""))
    }
}
