/*
 * Lets the user pick a sleep timer length from a wheel of six durations and saves the result in
 * minutes under "sleep_timer_minutes". The wheel's index is the only state the wheel listener and
 * the OK button share. The OK button turns that index back into minutes with the same per-headset
 * step that buildTimes uses. A separate headset observer closes the screen without saving once the
 * headset is gone.
 */
package com.priderio.music.module.ui.activity.sleep

import android.os.Bundle
import android.util.Log
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.activity.utils.ControlUtils
import com.priderio.music.module.ui.databinding.ActivitySetTimeBinding
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.resource.R
import hj.view.gzuliyujiang.picker.DefaultOnWheelChangedListener

class TimeActivity : BaseViewBindingActivity<ActivitySetTimeBinding>(ActivitySetTimeBinding::inflate, R.string.set_time) {

    /**
     * Sets the number of wheel entries and the default selection.
     */
    private val timesSize = 6

    private val times = ArrayList<Any>()

    /**
     * 6 / 2 = 3 picks the fourth entry: 60 minutes with 15-minute steps, or 120 with 30-minute
     * steps.
     */
    private var selectedPosition = timesSize / 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The list has to be filled before setData hands it to the wheel.
        this.buildTimes()
        observeHeadset()

        this.binding.wvTime.apply {
            setData(times, selectedPosition)
            setOnWheelChangedListener(object : DefaultOnWheelChangedListener {
                override fun onWheelSelected(view: WheelView, position: Int) {
                    // Only the index is kept, so any change to the step rule in buildTimes must
                    // also be made in the OK handler.
                    this@TimeActivity.selectedPosition = position
                }
            })
        }
        this.binding.tvOk.setOnClickListener {
            Log.e("selectedPosition", "${(selectedPosition+1)*2}")
            // The Z30 uses 30-minute steps, other headsets 15-minute steps
            val time = if (selectedPosition==12){
                0
            }else if (appViewModel.headset.value!!.name == "1MORE Z30"){
                (selectedPosition+1) * 30
            }else {
                (selectedPosition+1) * 15
            }
            // For example, index 2 on the 30-minute headset stores 90.
            SPUtil.getInstance().put(this,"sleep_timer_minutes",time)
            finish()
        }


    }

    private fun buildTimes() {
        times.clear()
        // With no headset value, the safe call gives the 15-minute steps.
        val isZ30 = appViewModel.headset.value?.name == "1MORE Z30"
        repeat(timesSize) {
            times.add((it + 1) * if (isZ30) 30 else 15)
        }
    }

    private fun observeHeadset() {
        // When the headset value becomes null or disconnected, the screen closes without saving
        // and the two ControlUtils fields are set first.
        appViewModel.headset.observe(this) {
            if (it == null || !it.isConnected){
                System.out.println("=====it======$it")
                ControlUtils.isToHeadsetActivity_s = "head"
                ControlUtils.isToHeadsetActivity = false
                finish()
            }
        }

    }

}
