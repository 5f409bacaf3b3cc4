package com.priderio.music.module.ui.activity.music

import kotlinx.coroutines.flow.FlowCollector

/**
 * 无操作
 */
 suspend fun FlowCollector<Int>.noOpOnCatch(th: Throwable?) {
}
