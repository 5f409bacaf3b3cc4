/*
 * Lets the user pick the headset's listening mode from buttons grouped under a noise-reduction
 * card and a transparency card. The headset config LiveData decides which buttons are shown. The
 * cmdListenMode flow decides which button is selected, so the screen reflects the mode reported
 * back, not the one tapped. Taps go through setMode, which throttles clicks, checks both earbud
 * batteries, skips the current mode and then sends the new one. The two prev fields are written by
 * the config observer and the flow collector and read by the card clicks, so a card tap restores
 * that group's last sub-mode.
 */
package com.priderio.music.module.mode.activity

import android.os.Bundle
import android.util.Log
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.tools.cancelSystemToast
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.mode.databinding.ActivityListeningModesBinding
import com.priderio.music.module.ui.activity.utils.ControlUtils
import com.priderio.music.module.ui.cmd.cmdListenMode
import com.priderio.music.module.ui.cmd.listenModeAdaption
import com.priderio.music.module.ui.cmd.listenModeMild
import com.priderio.music.module.ui.cmd.listenModeName
import com.priderio.music.module.ui.cmd.listenModeNoiseReductionModes
import com.priderio.music.module.ui.cmd.listenModeOff
import com.priderio.music.module.ui.cmd.listenModePassThrough
import com.priderio.music.module.ui.cmd.listenModeStrong
import com.priderio.music.module.ui.cmd.listenModeTransparent
import com.priderio.music.module.ui.cmd.listenModeTransparentModes
import com.priderio.music.module.ui.cmd.listenModeVoiceEnhancement
import com.priderio.music.module.ui.cmd.listenModeWNR
import com.priderio.music.module.ui.cmd.sendSppSetListenMode
import com.priderio.music.resource.R
import hj.tools.gosn.toJson
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ListeningModesActivity : BaseViewBindingActivity<ActivityListeningModesBinding>(ActivityListeningModesBinding::inflate, R.string.listening_modes) {
    /**
     * Noise-reduction sub-mode the card sends when tapped; starts at strong and is replaced by
     * each noise-reduction mode reported through cmdListenMode.
     */
    var prevNoiseReduction: Byte = listenModeStrong
    /**
     * Transparency sub-mode the card sends; set by config support and by reported transparency
     * modes, whichever ran last.
     */
    var prevTransparent: Byte = listenModeTransparent

    /**
     * False while no config has arrived, which hides the sub-mode arrow and row for the
     * noise-reduction group.
     */
    private val isHasNoiseReductionChild: Boolean
        get() = appViewModel.headsetConfig.value?.isHasNoiseReductionChild() ?: false

    private val isHasTransparentChild: Boolean
        get() = appViewModel.headsetConfig.value?.isHasTransparentChild() ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            mbOff.setOnClickListener {
                setMode(listenModeOff)
            }
            // The finish runs in lifecycleScope after cancelling any toast and a 300 ms pause, so
            // it is dropped if the scope ends first.
            topBarLayout.titleBarLayout.ivTitlePrev.setOnClickListener {
                lifecycleScope.launch {
                    println("====finish==1======")
                    cancelSystemToast()
                    delay(300L)
                    finish()
                }
            }
            // Tapping the card resends the last remembered sub-mode of its group rather than a
            // fixed mode.
            ctvNoiseReduction.setOnClickListener {
                setMode(prevNoiseReduction)
            }
            mbAdaption.setOnClickListener {
                setMode(listenModeAdaption)
            }
            mbStrong.setOnClickListener {
                setMode(listenModeStrong)
            }
            mbMild.setOnClickListener {
                setMode(listenModeMild)
            }
            mbWNR.setOnClickListener {
                setMode(listenModeWNR)
            }
            ctvTransparent.setOnClickListener {
                setMode(prevTransparent)
            }
            mbPassThrough.setOnClickListener {
                setMode(listenModePassThrough)
            }
            mbVoiceEnhancement.setOnClickListener {
                setMode(listenModeVoiceEnhancement)
            }
        }
        // A null config makes every capability check false, so all mode buttons and both cards are
        // hidden.
        appViewModel.headsetConfig.observe(this) { config ->
            binding.apply {
                mbOff.isVisible = config?.isListenModeOffAble() ?: false
                Log.i("mcvNoiseReduction", "${config?.isListenModeNoiseReductionAble()}")
                Log.i("mbAdaption", "${config?.isListenModeAdaptionAble()}")
                mcvNoiseReduction.isGone = !(config?.isListenModeNoiseReductionAble() ?: false)
                mbAdaption.isGone = !(config?.isListenModeAdaptionAble() ?: false)
                mbStrong.isGone = !(config?.isListenModeStrongAble() ?: false)
                mbMild.isGone = !(config?.isListenModeMildAble() ?: false)
                mbWNR.isGone = !(config?.isListenModeWNRAble() ?: false)
                mcvTransparent.isVisible = config?.isListenModeTransparentAble() ?: false
                (config?.isListenModePassThroughAble() ?: false).also { hasPassThrough ->
                    if (hasPassThrough) {
                        prevTransparent = listenModePassThrough
                    }
                    mbPassThrough.isVisible = hasPassThrough
                }
                (config?.isListenModeVoiceEnhancementAble() ?: false).also { hasVoiceEnhancement ->
                    if (hasVoiceEnhancement) {
                        // Checked after pass-through, so when both are supported voice enhancement
                        // becomes the card default; a later config emission overwrites any value
                        // stored from cmdListenMode.
                        prevTransparent = listenModeVoiceEnhancement
                    }
                    mbVoiceEnhancement.isVisible = hasVoiceEnhancement
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            // Every emitted mode refreshes all selection states; listenMode can be null, in which
            // case nothing is selected or remembered.
            cmdListenMode.collect { listenMode ->
                Log.e("Lis", "接收到cmdListenMode数据+${listenMode.listenModeName()}")
                binding.apply {
                    mbOff.isSelected = listenMode == listenModeOff
                    listenModeNoiseReductionModes.contains(listenMode).also {
                        if (it && listenMode != null) {
                            prevNoiseReduction = listenMode
                        }
                        Log.i("聆听模式", "修改数据：$it:${isHasNoiseReductionChild}")
                        ctvNoiseReduction.isChecked = it
                        // The arrow shows only when the group has children and is inactive, and
                        // the sub-mode row only when it has children and is active; for example,
                        // with children and mode mild, the arrow is invisible and the row is
                        // visible.
                        ivNoiseReduction.isInvisible = (!isHasNoiseReductionChild) || it
                        mbtgNoiseReduction.isGone = (!isHasNoiseReductionChild) || (!it)
                    }
                    mbAdaption.isChecked = listenMode == listenModeAdaption
                    mbStrong.isChecked = listenMode == listenModeStrong
                    mbMild.isChecked = listenMode == listenModeMild
                    mbWNR.isChecked = listenMode == listenModeWNR
                    listenModeTransparentModes.contains(listenMode).also {
                        if (it && listenMode != null) {
                            prevTransparent = listenMode
                        }
                        ctvTransparent.isChecked = it
                        ivTransparent.isInvisible = (!isHasTransparentChild) || it
                        mbtgTransparent.isGone = (!isHasTransparentChild) || (!it)
                    }
                    mbPassThrough.isChecked = listenMode == listenModePassThrough
                    mbVoiceEnhancement.isChecked = listenMode == listenModeVoiceEnhancement


                }
            }
        }
    }


    private var lastClickTime = 0L
    /**
     * Only sends the command; the UI changes when the headset's mode comes back through
     * cmdListenMode.
     */
    private fun setMode(mode: Byte) {
        println("====${lastClickTime}====${(System.currentTimeMillis() - lastClickTime)}")
        // Clicks within ControlUtils.Toast_Time ms of the last accepted click are ignored; the
        // timestamp is set before the battery check, so a rejected click also restarts the window.
        if (System.currentTimeMillis() - lastClickTime < ControlUtils.Toast_Time) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        println("=====Tomak=====${mode.toJson()}")
        // A missing headset or battery value counts as 0, so either earbud at 0 or below shows the
        // toast and sends nothing.
        if ((appViewModel.headset.value?.leftBattery ?: 0) <= 0 || (appViewModel.headset.value?.rightBattery ?: 0) <= 0) {
            showSystemToast(getString(R.string.binauralwear))
            return
        }
        // Selecting the already active mode sends nothing but still uses up the throttle window.
        if (mode == cmdListenMode.value) {
            return
        }
        sendSppSetListenMode(mode)
    }
}
