/*
 * Shows four hearing-protection levels (0 to 3) for the headset's maximum sound limit and sends
 * the level the user picks over SPP. In onCreate the four buttons are bound to setMode, a
 * collector on cmdMaxSoundLimit recolours the labels, and a query for the current limit is sent.
 * setMode throttles taps by ControlUtils.Toast_Time, requires both earbuds to report battery, and
 * skips a level equal to cmdMaxSoundLimit.value. The labels change only when cmdMaxSoundLimit
 * emits, never directly on a tap.
 */
package com.priderio.music.module.ui.activity

import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.tools.cancelSystemToast
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.utils.LanguageUtil
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.activity.utils.ControlUtils
import com.priderio.music.module.ui.cmd.cmdMaxSoundLimit
import com.priderio.music.module.ui.cmd.sendSppGetMaxSoundLimit
import com.priderio.music.module.ui.cmd.sendSppSetMaxSoundLimit
import com.priderio.music.module.ui.databinding.ActivityHearingProtectBinding
import com.priderio.music.resource.R
import hj.tools.gosn.toJson
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HearingProtectActivity :
    BaseViewBindingActivity<ActivityHearingProtectBinding>(
        ActivityHearingProtectBinding::inflate,
        LanguageUtil.getString(R.string.hearing_protection)
    ) {
    var TAG = "听力保护"
    private var lastClickTime: Long = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each button passes its level as a Byte, the same values the collector below compares
        // against.
        binding.mbOff.setOnClickListener { setMode(0.toByte()) }
        binding.mbLow.setOnClickListener { setMode(1.toByte()) }
        binding.mbMedium.setOnClickListener { setMode(2.toByte()) }
        binding.mbHigh.setOnClickListener { setMode(3.toByte()) }

        binding.topBarLayout.titleBarLayout.ivTitlePrev.setOnClickListener {
            lifecycleScope.launch {
                cancelSystemToast()
                delay(300)
                finish()
            }
        }



        // Each emission paints exactly one label red (c_fc3b1f) and the other three dark
        // (c_282828). A value outside 0 to 3 leaves all four dark.
        lifecycleScope.launchWhenCreated {
            cmdMaxSoundLimit.collect {
                binding.mbOffTxt.setTextColor(
                    ContextCompat.getColor(
                        this@HearingProtectActivity,
                        if (it == 0.toByte()) R.color.c_fc3b1f else R.color.c_282828
                    )
                )
                binding.mbLowTxt.setTextColor(
                    ContextCompat.getColor(
                        this@HearingProtectActivity,
                        if (it == 1.toByte()) R.color.c_fc3b1f else R.color.c_282828
                    )
                )
                binding.mbMediumTxt.setTextColor(
                    ContextCompat.getColor(
                        this@HearingProtectActivity,
                        if (it == 2.toByte()) R.color.c_fc3b1f else R.color.c_282828
                    )
                )
                binding.mbHighTxt.setTextColor(
                    ContextCompat.getColor(
                        this@HearingProtectActivity,
                        if (it == 3.toByte()) R.color.c_fc3b1f else R.color.c_282828
                    )
                )
            }
        }

        // The query is launched after the collector, so the reply has somewhere to show up.
        lifecycleScope.launch {
            sendSppGetMaxSoundLimit()
        }
    }

    /**
     * 设置模式
     */
    private fun setMode(mode: Byte) {
        Log.e(TAG, "====" + lastClickTime + "====" + (System.currentTimeMillis() - lastClickTime))
        // A tap counts only if at least Toast_Time ms have passed since the last counted tap. The
        // first tap always passes because lastClickTime starts at 0.
        if (System.currentTimeMillis() - lastClickTime >= ControlUtils.Toast_Time) {
            // The timestamp is set before the battery check, so a tap rejected with a toast also
            // starts the cooldown.
            lastClickTime = System.currentTimeMillis()
            Log.e(TAG, "=====Tomak=====" + mode.toJson())

            // A missing headset or a null battery counts as 0. Both sides must be above 0,
            // otherwise the wear-both-earbuds toast is shown.
            if ((appViewModel.headset.value?.leftBattery ?: 0) > 0 && (appViewModel.headset.value?.rightBattery ?: 0) > 0) {
                if (mode == cmdMaxSoundLimit.value) return
                sendSppSetMaxSoundLimit(mode)
            } else {
                showSystemToast(getString(R.string.binauralwear))
            }
        }
    }
}
