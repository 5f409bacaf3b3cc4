/*
 * Provider contract found by service(); both methods are reached through routeSoundIdActivity and
 * routeSmartLoudnessActivity.
 */
package com.priderio.music.base.route

import android.content.Context

/**
 * Sound ID
 */
interface ISdkSoundIdRoute {

    fun toSoundIdActivity(context: Context)

    fun toSmartLoudnessActivity(context: Context)
}
