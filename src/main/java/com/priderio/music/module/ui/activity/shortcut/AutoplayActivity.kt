/*
 * Lets the user pick one of three autoplay modes and shows the mode reported through
 * cmdAutoplayStatus on the three buttons. Each click sends its byte code through
 * sendSppSetAutoplay. One coroutine collects cmdAutoplayStatus and sets every button's checked
 * state from each value, while a second calls sendSppGetAutoplay once after creation.
 */
package com.priderio.music.module.ui.activity.shortcut

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.module.ui.cmd.cmdAutoplayStatus
import com.priderio.music.module.ui.cmd.sendSppGetAutoplay
import com.priderio.music.module.ui.cmd.sendSppSetAutoplay
import com.priderio.music.module.ui.databinding.ActivityAutoplayBinding
import com.priderio.music.resource.R

class AutoplayActivity : BaseViewBindingActivity<ActivityAutoplayBinding>(
    ActivityAutoplayBinding::inflate,
    R.string.smart_playback
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Autoplay modes: 0 = pause only, 1 = pause or play, 2 = none
        binding.mbPauseOnly.setOnClickListener {
            sendSppSetAutoplay(0.toByte())
            showSystemToast(getString(R.string.settingsuccessful))
        }
        binding.mbPauseOrPlay.setOnClickListener {
            sendSppSetAutoplay(1.toByte())
            showSystemToast(getString(R.string.settingsuccessful))
        }
        binding.mbNone.setOnClickListener {
            sendSppSetAutoplay(2.toByte())
            showSystemToast(getString(R.string.settingsuccessful))
        }
        lifecycleScope.launchWhenCreated {
            // Every emission sets all three buttons, so 1 checks only mbPauseOrPlay, and a value
            // outside 0 to 2 leaves none checked.
            cmdAutoplayStatus.collect {
                binding.mbPauseOnly.setChecked(0.toByte() == it)
                binding.mbPauseOrPlay.setChecked(1.toByte() == it)
                binding.mbNone.setChecked(2.toByte() == it)
            }
        }

        // This runs in its own coroutine because collect above suspends until the flow completes,
        // so a call placed after it would wait for that.
        lifecycleScope.launchWhenCreated {
            sendSppGetAutoplay()
        }

    }

}
