/*
 * Shows the ear-return setting as four exclusive buttons (off, low, medium, high) and sends
 * changes over SPP. Two collectors watch the shared cmdEarReturn switch and cmdEarReturnDepth
 * level flows and redraw the selection whenever either changes; the screen then asks the device
 * for both values. setMode throttles clicks, requires both earbuds to report battery, and turns
 * the feature on before sending a depth when it is off. Clicks never set the selection themselves;
 * it follows the flows.
 */
package com.priderio.music.module.ui.activity

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.tools.cancelSystemToast
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.utils.LanguageUtil
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.activity.utils.ControlUtils
import com.priderio.music.module.ui.cmd.cmdEarReturn
import com.priderio.music.module.ui.cmd.cmdEarReturnDepth
import com.priderio.music.module.ui.cmd.earReturnName
import com.priderio.music.module.ui.cmd.sendSppGetEarReturn
import com.priderio.music.module.ui.cmd.sendSppGetEarReturnDepth
import com.priderio.music.module.ui.cmd.sendSppSetEarReturn
import com.priderio.music.module.ui.cmd.sendSppSetEarReturnDepth
import com.priderio.music.module.ui.databinding.ActivityEarReturnBinding
import com.priderio.music.resource.R
import hj.tools.gosn.toJson
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EarReturnActivity : BaseViewBindingActivity<ActivityEarReturnBinding>(
	ActivityEarReturnBinding::inflate,
	LanguageUtil.getString(R.string.ear_return_function)
) {
	var TAG = "耳返功能"
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Each button passes its level as a byte: 0 turns the feature off, and 1–3 pick the depth.
		binding.mbOff.setOnClickListener {
			setMode(0)
		}
		binding.mbLow.setOnClickListener {
			setMode(1)
		}
		binding.mbMedium.setOnClickListener {
			setMode(2)
		}
		binding.mbHigh.setOnClickListener {
			setMode(3)
		}
		//标题栏左侧按钮监听
		binding.topBarLayout.titleBarLayout.ivTitlePrev.setOnClickListener {
			//回退页面
			lifecycleScope.launch() {
				cancelSystemToast()
				delay(300)
				finish()
			}
		}
		//监听耳返开关状态并刷新按钮选中状态
		lifecycleScope.launchWhenCreated {
			// Off is shown only when the switch is exactly 0, so a null switch falls to the depth
			// branch. A depth outside 1–3 leaves no button selected.
			cmdEarReturn.collect {
				Log.e(TAG, "接收到cmdEarReturn数据 = " + it + " _ " + it.earReturnName() + "--" + cmdEarReturn.value.earReturnName())
				if (it == 0.toByte()) {
					binding.mbOff.isSelected = true
					binding.mbLow.isSelected = false
					binding.mbMedium.isSelected = false
					binding.mbHigh.isSelected = false
				} else {
					binding.mbOff.isSelected = false
					binding.mbLow.isSelected = cmdEarReturnDepth.value == 1.toByte()
					binding.mbMedium.isSelected = cmdEarReturnDepth.value == 2.toByte()
					binding.mbHigh.isSelected = cmdEarReturnDepth.value == 3.toByte()
				}
			}
		}
		lifecycleScope.launch() {
			// Same rule as above, but with the roles of the flows swapped, so whichever flow emits
			// last decides the buttons.
			cmdEarReturnDepth.collect {
				Log.e(TAG, "接收到cmdEarReturnDepth数据+" + it.earReturnName() + "--" + cmdEarReturn.value.earReturnName())
				if (cmdEarReturn.value != null && cmdEarReturn.value == 0.toByte()) {
					binding.mbOff.isSelected = true
					binding.mbLow.isSelected = false
					binding.mbMedium.isSelected = false
					binding.mbHigh.isSelected = false
				} else {
					binding.mbOff.isSelected = false
					binding.mbLow.isSelected = it == 1.toByte()
					binding.mbMedium.isSelected = it == 2.toByte()
					binding.mbHigh.isSelected = it == 3.toByte()
				}
			}

		}
		lifecycleScope.launch() {
			// Queries the switch first, then the depth 80 ms later.
			sendSppGetEarReturn()
			delay(80)
			sendSppGetEarReturnDepth()
		}
	}

	private fun setMode(mode: Byte) {
		Log.e(TAG, "====" + lastClickTime + "====" + (System.currentTimeMillis() - lastClickTime))
		// Drops clicks that come sooner than ControlUtils.Toast_Time after the last accepted one.
		if (System.currentTimeMillis() - lastClickTime >= ControlUtils.Toast_Time) {
			lastClickTime = System.currentTimeMillis()
			Log.e(TAG, "=====Rivel=====" + mode.toJson())
			// A missing headset or a battery of 0 on either side shows a toast instead.
			if ((appViewModel.headset.value?.leftBattery ?: 0) > 0 && (appViewModel.headset.value?.rightBattery ?: 0) > 0) {
				if (mode == 0.toByte()) {
					Log.e(TAG, "关闭耳返")
					sendSppSetEarReturn(0)
				} else {
					// With the feature off, it is switched on first and the depth follows 60 ms
					// later; for example, tapping high while off sends on, then depth 3.
					if (cmdEarReturn.value != null && cmdEarReturn.value == 0.toByte()) {
						Log.e(TAG, "开启耳返")
						sendSppSetEarReturn(1)
						//开启耳返后稍等再设置深度
						lifecycleScope.launch {
							delay(60)
							Log.e(TAG, "设置耳返深度 = " + mode)
							sendSppSetEarReturnDepth(mode)
						}
					} else {
						Log.e(TAG, "设置耳返深度 = " + mode)
						sendSppSetEarReturnDepth(mode)
					}
				}
			} else {
				showSystemToast(getString(R.string.binauralwear))
			}
		}
	}

	/**
	 * Time of the last accepted click in epoch milliseconds; starting at 0 lets the first click
	 * pass.
	 */
	private var lastClickTime: Long = 0
}
