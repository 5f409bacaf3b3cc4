/*
 * Lets the user pick a play time on a wheel, passes the chosen value to sendSppSetPlayTime and
 * closes the screen. buildTimes must fill the list before setData reads it. The wheel listener
 * keeps selectedPosition current for the OK button's handler.
 */
package com.priderio.music.module.ui.activity.music

import android.os.Bundle
import android.util.Log
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.cmd.sendSppSetPlayTime
import com.priderio.music.module.ui.databinding.ActivitySetTimeBinding
import com.priderio.music.resource.R
import hj.view.gzuliyujiang.picker.DefaultOnWheelChangedListener

class SetTimeActivity : BaseViewBindingActivity<ActivitySetTimeBinding>(ActivitySetTimeBinding::inflate, R.string.set_time) {
    private val timesSize = 12
    /**
     * Holds twelve numeric labels and then one string label at index timesSize, so the wheel has
     * thirteen entries.
     */
    private val times: MutableList<Any> = mutableListOf()
    /**
     * Starts at 6, the seventh entry, and is passed to setData as the initial wheel position.
     */
    private var selectedPosition = timesSize / 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        buildTimes()

        binding.wvTime.apply {
            setData(times, selectedPosition)
            setOnWheelChangedListener(object : DefaultOnWheelChangedListener {
                override fun onWheelSelected(view: WheelView, position: Int) {
                    selectedPosition = position
                }

            })
        }

        binding.tvOk.setOnClickListener {
            Log.e("selectedPosition", "${(selectedPosition + 1) * 2}")
            // The last entry is "unlimited", which is sent as 0
            if (selectedPosition == timesSize) {
                sendSppSetPlayTime(0)
            } else {
                // The sent value comes only from the position, not from the label: position 6
                // sends (6+1)*2 = 14.
                sendSppSetPlayTime((selectedPosition + 1) * 2)
            }
            finish()
        }
    }


    private fun buildTimes() {
        // Clearing first keeps a repeated call from appending a second set of entries.
        times.clear()
        // With no headset value, isZ30 is false and the 15-step labels are used.
        val headset = appViewModel.headset.value
        val isZ30 = headset?.name == "1MORE Z30"
        repeat(timesSize) {
            // Labels step by 30 for one headset name and by 15 otherwise, so entry 11 is 360 or
            // 180.
            times.add((it + 1) * if (isZ30) 30 else 15)
        }
        times.add(getString(com.priderio.music.module.ui.R.string.unlimited))
    }
}
