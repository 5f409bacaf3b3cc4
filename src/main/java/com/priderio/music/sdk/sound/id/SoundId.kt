package com.priderio.music.sdk.sound.id

import android.os.Handler
import android.os.Looper
import com.zalnoria.soundid.sdk.ErrorCode
import com.zalnoria.soundid.sdk.SoundIdApiContext

/**
 * The smart loudness (ELC) calls of the Sound ID context. The context answers on any thread; these hand
 * each answer to the main thread, where the callers set LiveData values. Without a context (built by
 * SoundIdSdkActivity) nothing is asked and nothing answers.
 */
private val main = Handler(Looper.getMainLooper())

fun getElcState(callback: (ErrorCode, Boolean) -> Unit) {
    SoundIdApiContext.getInstance()?.requestGetElcState { code, enabled -> main.post { callback(code, enabled) } }
}

fun getElcAggression(callback: (ErrorCode, Int) -> Unit) {
    SoundIdApiContext.getInstance()?.requestGetElcAggression { code, aggression -> main.post { callback(code, aggression) } }
}

fun setElcState(enabled: Boolean, callback: (ErrorCode) -> Unit) {
    SoundIdApiContext.getInstance()?.requestSetElcState(enabled) { code -> main.post { callback(code) } }
}

fun setElcAggression(value: Int, callback: (ErrorCode) -> Unit) {
    SoundIdApiContext.getInstance()?.requestSetElcAggression(value) { code -> main.post { callback(code) } }
}
