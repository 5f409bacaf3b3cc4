/*
 * Both counters are Ref.IntRef, so the increment carries over to the caller between calls. Once
 * the threshold is met, the current headset status picks a control code to send. The activity's
 * playing flag and highlighted row are then updated, and its countdown timer restarts. Nothing
 * here resets checkCount, so every call after the threshold acts again.
 */
package com.priderio.music.module.ui.activity.music

import com.priderio.music.base.vm.AppViewModel
import com.priderio.music.module.ui.cmd.sendSppPlayControl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

 /**
  * Called repeatedly; each call waits 200 ms and acts only once checkCount reaches count.
  */
 suspend fun checkHeadsetStatus(
    checkCount: Ref.IntRef,
    count: Ref.IntRef,
    activity: SoothingMusicActivity,
    model: AppViewModel
) {

    delay(200)
    // With count 5 and checkCount starting at 0, calls one to four only log, and the fifth sees 5
    // and acts.
    checkCount.element++

    if (checkCount.element < count.element) {
        println("=========000000000000000======")
    } else {

        println("=========09999999999======" + activity.rvPlaying + "====")
        // When there is no headset music value or it has no headsetIndex, nothing is sent and the
        // timer is not restarted.
        model.headsetMusic.value?.apply {
            headsetIndex?.let {
                println("=========headsetStatus======" + headsetStatus)
                // Status 0 sends code 1 and status 2 sends code 3, and both set playing to true.
                // Statuses 1 and 3 both send 2 and set playing to false. Any other status sends
                // nothing but still restarts the timer.
                when (headsetStatus) {
                    0 -> {
                        sendSppPlayControl(1, it)
                        activity.rvPlaying = true
                        activity.rvPosition = headsetIndex
                        // The whole adapter is rebound, so both the previously and the newly
                        // highlighted rows redraw.
                        activity.rvAdapter.notifyDataSetChanged()
                    }
                    1 -> {
                        sendSppPlayControl(2, it)
                        activity.rvPlaying = false
                        activity.rvPosition = headsetIndex
                        activity.rvAdapter.notifyDataSetChanged()
                    }
                    2 -> {
                        sendSppPlayControl(3, it)
                        activity.rvPlaying = true
                        activity.rvPosition = headsetIndex
                        activity.rvAdapter.notifyDataSetChanged()
                    }
                    3 -> {
                        sendSppPlayControl(2, it)
                        activity.rvPlaying = false
                        activity.rvPosition = headsetIndex
                        activity.rvAdapter.notifyDataSetChanged()
                    }
                }
                activity.startCountDownTimer()
            }
        }
    }
}
