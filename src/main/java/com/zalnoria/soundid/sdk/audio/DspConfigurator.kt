/*
 * Wraps a native DSP configuration. Construction runs the external init(), and the setters pass
 * the mode, headphone profile, preference data and bypass state to native code. commitTo takes a
 * Processor, and finalize calls dispose().
 */
package com.zalnoria.soundid.sdk.audio

import java.nio.ByteBuffer

class DspConfigurator() {
    enum class Mode(code: Int) {
        Any(0),
        Internal(1),
        PreferenceTest(2);

        companion object
    }

    external fun init()

    private var ptr: Long = 0

    /**
     * Kotlin runs initializers in declaration order, so ptr is already 0 when the native init() is
     * called.
     */
    init {
        init()
    }

    external fun setMode(newMode: Int)

    external fun setHeadphonesProfileData(profile: ByteBuffer)

    external fun setPreferencePeriodogram(periodogram: String)

    external fun setPreferenceResponses(responseLeft: String, responseRight: String)

    external fun setPreferenceBiquads(data: String)

    external fun setEnableBypass(bypass: Boolean)

    external fun commitTo(processor: Processor)

    external fun dispose()

    fun finalize() {
        dispose()
    }
}
