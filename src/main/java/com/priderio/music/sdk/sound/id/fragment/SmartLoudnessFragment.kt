/*
 * Shows the headset's loudness-compensation (ELC) switch and aggression slider, and animates three
 * icons to reflect both settings. Each setting is written to the headset first, and the view model
 * is updated only after the headset confirms success. The view model's LiveData observers then
 * drive the switch, the slider and the animator's pause or resume. Headset calls are made only
 * when both earbuds report battery above zero. The animator is created only once the initial state
 * read returns.
 */
package com.priderio.music.sdk.sound.id.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.viewModels
import com.google.android.material.slider.Slider
import com.priderio.music.base.base.BaseViewBindingFragment
import com.priderio.music.base.route.trackSetLoudness
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.sdk.sound.id.R
import com.priderio.music.sdk.sound.id.databinding.FragmentSmartLoudnessBinding
import com.priderio.music.sdk.sound.id.getElcAggression
import com.priderio.music.sdk.sound.id.getElcState
import com.priderio.music.sdk.sound.id.setElcAggression
import com.priderio.music.sdk.sound.id.setElcState
import com.priderio.music.sdk.sound.id.vm.SmartLoudnessViewModel
import com.zalnoria.soundid.sdk.ErrorCode

class SmartLoudnessFragment :
    BaseViewBindingFragment<FragmentSmartLoudnessBinding>(R.layout.fragment_smart_loudness, FragmentSmartLoudnessBinding::bind) {
    private var lastClickTime = 0L
    internal val vm by viewModels<SmartLoudnessViewModel>()
    /**
     * True while the user drags the slider; it freezes the animated pulse so the drag can preview
     * the mid icon.
     */
    private var isTracking = false
    /**
     * The last aggression the headset confirmed, or 0 before any read, so drag previews never
     * change it.
     */
    internal val curAggression: Int get() = vm.elcAggression.value ?: 0
    private var ivAnimator: ValueAnimator? = null
    /**
     * Latest pulse value in 0..1, kept so a drag preview can reuse the frozen pulse.
     */
    private var scaleA = 1f
    private val mid = 1000f
    private val max = 2000f
    private val scaleStart = 0.333f
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBarLayout.run {
            ivTitlePrev.setOnClickListener {
                activity?.finish()
            }
            tvTitleText.setText(com.priderio.music.resource.R.string.smart_loudness)
        }
        binding.run {
            flSwitch.setOnClickListener {
                // A missing headset or an earbud with zero battery blocks the write and shows a
                // toast instead.
                if ((appViewModel.headset.value?.leftBattery ?: 0) > 0 && (appViewModel.headset.value?.rightBattery ?: 0) > 0) {
                    // Starts from the switch's shown state; the switch itself flips only through
                    // the isElcAble observer after success.
                    val newState = !smSwitch.isChecked
                    trackSetLoudness(newState)
                    setElcState(newState) {
                        when (it) {
                            ErrorCode.NoErrors -> {
                                vm.isElcAble.value = newState
                            }
                            else -> showSystemToast(getString(com.priderio.music.resource.R.string.toast_sound_id_ecl_set_state_failed))
                        }
                    }
                } else {
                    showSystemToast(getString(com.priderio.music.resource.R.string.binauralwear))
                }
            }
            smSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    resumeAnimator()
                } else {
                    pauseAnimator()
                }
            }

            // Only user drags are previewed, so setValue from the aggression observer does not
            // redraw here.
            sPercent.addOnChangeListener { _, value, fromUser ->
                if (fromUser && isTracking) {
                    updateImg(scaleA, value / 100f)
                }
            }
            sPercent.addOnSliderTouchListener(object :
                Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    isTracking = true
                    pauseAnimator()
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    isTracking = false
                    resumeAnimator()
                    // The aggression is committed only on release, not on each drag step.
                    val value = slider.value.toInt()
                    setElcAggression(value) {
                        when (it) {
                            ErrorCode.NoErrors -> {
                                vm.elcAggression.value = value
                            }
                            else -> {
                                // Sets the same confirmed value again so the observer moves the
                                // slider back from the rejected position.
                                vm.elcAggression.value = curAggression
                                showSystemToast(getString(com.priderio.music.resource.R.string.toast_sound_id_ecl_set_pro_failed))
                            }
                        }
                    }
                }
            })
        }

        vm.run {
            isElcAble.observe(viewLifecycleOwner) {
                binding.smSwitch.setChecked(it)
                // The slider is disabled while ELC is off, so aggression can change only when it
                // is on.
                binding.sPercent.isEnabled = it
                if (it) {
                    resumeAnimator()
                } else {
                    pauseAnimator()
                }
            }

            elcAggression.observe(viewLifecycleOwner) {
                binding.sPercent.setValue(it.toFloat())
            }
        }

        if ((appViewModel.headset.value?.leftBattery ?: 0) > 0 && (appViewModel.headset.value?.rightBattery ?: 0) > 0) {
            // initIfNeed runs before isElcAble is set, so the observer's resumeAnimator finds an
            // animator to start, even when the read fails.
            getElcState { code, value ->
                initIfNeed()
                when (code) {
                    ErrorCode.NoErrors -> {
                        vm.isElcAble.value = value
                        if (!value) {
                            // With ELC off the animator is paused, so the icons are set to one
                            // static pose. For example, with both inputs 1, the low, high and mid
                            // icons all get scale 1.
                            updateImg(1f, 1f)
                        }
                    }
                    else -> {
                        showSystemToast(getString(com.priderio.music.resource.R.string.toast_sound_id_ecl_get_state_failed))
                    }
                }
            }
            getElcAggression { code, value ->
                when (code) {
                    ErrorCode.NoErrors -> {
                        vm.elcAggression.value = value
                    }
                    else -> {
                        showSystemToast(getString(com.priderio.music.resource.R.string.toast_sound_id_ecl_get_pro_failed))
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops update callbacks that would otherwise touch the binding after the view
        // is gone.
        ivAnimator?.cancel()
        ivAnimator = null
    }

    private fun initIfNeed() {
        // Runs 0..max and maps it to a 0..1..0 pulse for scaleA
        ivAnimator = ValueAnimator.ofFloat(0f, max).apply {
            duration = 2500
            interpolator = AccelerateDecelerateInterpolator()
            // -1 is ValueAnimator.INFINITE, so the pulse loops until it is cancelled.
            repeatCount = -1
            addUpdateListener { animator ->
                val scaleB = curAggression / 100f
                // During a drag scaleA keeps its value, yet the icons are still redrawn with the
                // confirmed aggression.
                if (!isTracking) {
                    val value = animator.animatedValue as Float
                    // Example: animated values 500 and 1500 both give 0.5, 1000 gives 1, and 0 or
                    // 2000 give 0.
                    scaleA = if (value <= mid) {
                        value / mid
                    } else {
                        (max - value) / mid
                    }
                }
                updateImg(scaleA, scaleB)
            }
        }
    }

    internal fun pauseAnimator() {
        ivAnimator?.pause()
    }

    internal fun resumeAnimator() {
        ivAnimator?.run {
            // A paused animator is resumed; one not yet started is started.
            if (isStarted) {
                resume()
            } else {
                start()
            }
        }
    }

    // a: pulse progress for the low/high icons, b: aggression share for the mid icon
    private fun updateImg(a: Float, b: Float) {
        // Maps a in 0..1 to scaleStart..1, so a=0.5 gives 0.333+0.667*0.5≈0.667.
        val scaleLow = scaleStart + (1 - scaleStart) * a
        binding.ivLow.scaleX = scaleLow
        binding.ivLow.scaleY = scaleLow
        binding.ivHigh.scaleX = scaleLow
        binding.ivHigh.scaleY = scaleLow
        // At b=0 the mid icon moves opposite to the others (1.333−scaleLow), at b=1 it equals
        // scaleLow, and at b=0.5 it stays near 0.667.
        val scaleMid = (1 - b) - (1 - 2 * b) * scaleLow + scaleStart * (1 - b)
        binding.ivMid.scaleX = scaleMid
        binding.ivMid.scaleY = scaleMid
    }
}
