/*
 * Holds one playback status snapshot and derives the remaining seconds and their MM:SS text from
 * it.
 */
package com.priderio.music.module.ui.cmd

import com.priderio.music.base.tools.secondToMMSS
import kotlin.math.max

data class MusicStatus(
    val status: Int,
    val sequence: Int,
    val volume: Int,
    val currentTime: Int,
    val totalTime: Int,
    val songIndex: Int,
) {
    /**
     * Clamped at zero, so currentTime 200 with totalTime 180 gives 0 rather than -20.
     */
    val leftTime: Int
        get() = max(totalTime - currentTime, 0)

    val leftTimeText: String
        get() = leftTime.secondToMMSS()
}
