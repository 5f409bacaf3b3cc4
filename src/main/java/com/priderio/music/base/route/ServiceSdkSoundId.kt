/*
 * Routes two screens through the first ISdkSoundIdRoute provider, and shows the underDev toast
 * when none is registered.
 */
package com.priderio.music.base.route

import android.content.Context

/**
 * Sound ID
 */
fun routeSoundIdActivity(context: Context) = getService()?.toSoundIdActivity(context) ?: underDev()

fun routeSmartLoudnessActivity(context: Context) = getService()?.toSmartLoudnessActivity(context) ?: underDev()

private fun getService(): ISdkSoundIdRoute? {
    return service()
}
