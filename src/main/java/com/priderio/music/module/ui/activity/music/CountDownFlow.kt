/*
 * Builds a cold countdown flow, so each collector gets its own run; for example, time 3 yields 3,
 * 2, 1, 0.
 */
package com.priderio.music.module.ui.activity.music

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 创建一个从[time]开始的倒计时[Flow]
 * 每秒钟一次的刷新频率
 */
 fun countDownFlow(time: Int): Flow<Int> =
    flow {
        // A negative time gives an empty range, so nothing is emitted.
        for (i in time downTo 0) {
            emit(i)
            delay(1000)
        }
    }
