/*
 * Applies each emitted playback status to the screen. It first cancels any running countdown and
 * resets progress when the total time changes. For statuses 1 and 3 it restarts the countdown; for
 * any other status it shows a static time. It then maps the volume onto the slider and a
 * percentage label.
 */
package com.priderio.music.module.ui.activity.music

import android.util.Log
import com.priderio.music.base.ext.i
import com.priderio.music.base.tools.secondToMMSS
import com.priderio.music.module.ui.cmd.MusicStatus
import com.priderio.music.module.ui.databinding.ActivitySoothingMusicBinding
import com.priderio.music.resource.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * 音乐状态收集器
 */
class MusicStatusCollector(
    private val activity: SoothingMusicActivity,
    private val binding: ActivitySoothingMusicBinding
) : FlowCollector<MusicStatus?> {

    override suspend fun emit(value: MusicStatus?) {
        // Cancelling first keeps at most one countdown job running after each emit.
        activity.countDownJob?.cancel()
        // Progress restarts from the total only when the total changes, so repeated emits with the
        // same total resume from the current progress.
        if (activity.totalprogress != value?.totalTime) {
            activity.totalprogress = value?.totalTime
            activity.progress = activity.totalprogress
        }
        if (value?.status == 1 || value?.status == 3) {
            activity.countDownJob = activity.progress?.let { activity.countDown(it) }
        } else {
            // A total of zero shows the no-limit text instead of a time; no status yet (null) shows no time.
            if (activity.totalprogress == 0) {
                Log.i("totalprogress", "${activity.totalprogress}")
                binding.tvTime.text = activity.getString(R.string.no_limit)
            } else {
                binding.tvTime.text =
                    (activity.progress?.secondToMMSS() ?: activity.totalprogress?.secondToMMSS())
            }

        }


        val volume = activity.fixVolume(value?.volume)
        binding.sVolumePercent.setValue(volume)
        activity.volumevalue = volume
        // 滑块值(0-16)换算为百分比
        val percent = (volume * (100 / 16f)).toInt()
        ("当前的百分比是------$percent-------" + volume.toInt()).i("devlog")
        // For example, volume 8 gives 8 × 6.25 = 50, so 50 is formatted into the volume_x string.
        binding.tvVolume.text = activity.getString(R.string.volume_x, percent)
    }

}
