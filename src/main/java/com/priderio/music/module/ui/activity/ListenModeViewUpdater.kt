/*
 * Restyles the headset screen's listen-mode controls from each collected mode byte and records the
 * last noise-reduction and transparent modes on the HeadsetActivity. The byte runs through
 * fixed-order blocks: a reset for 0, a noise-reduction block, its depth choices, a transparent
 * block and its depth choices. Membership in listenModeNoiseReductionModes or
 * listenModeTransparentModes picks which of rbNoiseReduction, rbTransparency and rbNormal gets the
 * gradient background and white icon, while the other two go grey with black icons.
 * isHasNoiseReductionChild and isHasTransparentChild decide whether the matching depth row may be
 * shown.
 */
package com.priderio.music.module.ui.activity

import android.util.Log
import android.view.View
import com.priderio.music.module.ui.cmd.listenModeName
import com.priderio.music.module.ui.cmd.listenModeNoiseReductionModes
import com.priderio.music.module.ui.cmd.listenModeTransparentModes
import com.priderio.music.resource.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听模式状态视图更新监听
 */
class ListenModeViewUpdater(private val headsetActivity: HeadsetActivity) :
    FlowCollector<@JvmSuppressWildcards Byte?> {

    override suspend fun emit(value: @JvmSuppressWildcards Byte?) {
        Log.e("Lis", "接收到cmdListenMode数据+${value.listenModeName()}")
        // Mode 0 highlights rbTransparency and hides both depth rows. It still runs through the
        // set checks below, so if either set holds 0, that later block overrides this styling.
        if (value == 0.toByte()) {
            headsetActivity.binding.rbNoiseReduction.background =
                headsetActivity.resources.getDrawable(R.drawable.bg_circular_solid_grey)
            headsetActivity.binding.rbNoiseReduction.setImageResource(R.drawable.ic_anc_on_black)
            headsetActivity.binding.rbTransparency.background =
                headsetActivity.resources.getDrawable(R.drawable.bg_circular_gradient)
            headsetActivity.binding.rbTransparency.setImageResource(R.drawable.ic_anc_off_white)
            headsetActivity.binding.rbNormal.background =
                headsetActivity.resources.getDrawable(R.drawable.bg_circular_solid_grey)
            headsetActivity.binding.rbNormal.setImageResource(R.drawable.ic_pass_black)
            headsetActivity.binding.ancDepthLabel.visibility = View.GONE
            headsetActivity.binding.passDepthLabel.visibility = View.GONE
        }
        var isNoiseReduction = listenModeNoiseReductionModes.contains(value)
        // The null check narrows Byte? to Byte so it can be stored. A null value never replaces
        // the remembered mode.
        if (isNoiseReduction && value != null) headsetActivity.prevNoiseReduction = value

        Log.i("聆听模式", "修改数据：$isNoiseReduction:${headsetActivity.isHasNoiseReductionChild}")
        if (isNoiseReduction) {
            headsetActivity.binding.rbNoiseReduction.background =
                headsetActivity.resources.getDrawable(R.drawable.bg_circular_gradient)
            headsetActivity.binding.rbNoiseReduction.setImageResource(R.drawable.ic_anc_on_white)
            headsetActivity.binding.rbTransparency.background =
                headsetActivity.resources.getDrawable(R.drawable.bg_circular_solid_grey)
            headsetActivity.binding.rbTransparency.setImageResource(R.drawable.ic_anc_off_black)
            headsetActivity.binding.rbNormal.background =
                headsetActivity.resources.getDrawable(R.drawable.bg_circular_solid_grey)
            headsetActivity.binding.rbNormal.setImageResource(R.drawable.ic_pass_black)
            headsetActivity.binding.ancDepthLabel.visibility = View.VISIBLE
            headsetActivity.binding.passDepthLabel.visibility = View.GONE
        }

        // These two checks give the final ancDepthLabel state for a noise-reduction mode: it is
        // visible only when isHasNoiseReductionChild is set, which overrides the VISIBLE set
        // above. For other modes, the label is hidden when the flag is unset and left as earlier
        // steps set it when the flag is set.
        if (!headsetActivity.isHasNoiseReductionChild || isNoiseReduction) {
            headsetActivity.binding.ancDepthLabel.visibility = View.GONE
        }
        if (headsetActivity.isHasNoiseReductionChild && isNoiseReduction) {
            headsetActivity.binding.ancDepthLabel.visibility = View.VISIBLE
        }
        // Depth buttons are checked from the exact byte, whatever the set checks found. The values
        // 7, 1, 2 and 4 select deep, light, medium and wnr, and any other value leaves the checked
        // button untouched.
        if (value == 7.toByte())
            headsetActivity.binding.rbDepthDeep.isChecked = true
        if (value == 1.toByte())
            headsetActivity.binding.rbDepthLight.isChecked = true
        if (value == 2.toByte())
            headsetActivity.binding.rbDepthMedium.isChecked = true
        if (value == 4.toByte())
            headsetActivity.binding.rbWnr.isChecked = true

        // Recorded as prevTransparent under the same null guard as prevNoiseReduction.
        var isTransparent = listenModeTransparentModes.contains(value)
        if (isTransparent && value != null) {
            headsetActivity.prevTransparent = value
        }
        // This block runs after the noise-reduction block, so a byte found in both sets ends with
        // rbNormal highlighted and only passDepthLabel allowed.
        if (isTransparent) {
            headsetActivity.binding.rbNoiseReduction.background =
                headsetActivity.resources.getDrawable(R.drawable.bg_circular_solid_grey)
            headsetActivity.binding.rbNoiseReduction.setImageResource(R.drawable.ic_anc_on_black)
            headsetActivity.binding.rbTransparency.background =
                headsetActivity.resources.getDrawable(R.drawable.bg_circular_solid_grey)
            headsetActivity.binding.rbTransparency.setImageResource(R.drawable.ic_anc_off_black)
            headsetActivity.binding.rbNormal.background =
                headsetActivity.resources.getDrawable(R.drawable.bg_circular_gradient)
            headsetActivity.binding.rbNormal.setImageResource(R.drawable.ic_pass_white)
            headsetActivity.binding.tvNormal.setTextColor(headsetActivity.resources.getColor(R.color.black))
            headsetActivity.binding.ancDepthLabel.visibility = View.GONE
            headsetActivity.binding.passDepthLabel.visibility = View.VISIBLE
        }

        // Same pattern as for ancDepthLabel: a transparent mode shows passDepthLabel only when
        // isHasTransparentChild is set.
        if (!headsetActivity.isHasTransparentChild || isTransparent) {
            headsetActivity.binding.passDepthLabel.visibility = View.GONE
        }

        if (headsetActivity.isHasTransparentChild && isTransparent) {
            headsetActivity.binding.passDepthLabel.visibility = View.VISIBLE
        }

        // The values 5 and 6 check rbDepthPass and rbDepthHelp.
        if (value == 5.toByte())
            headsetActivity.binding.rbDepthPass.isChecked = true
        if (value == 6.toByte())
            headsetActivity.binding.rbDepthHelp.isChecked = true
    }
}
