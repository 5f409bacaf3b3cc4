/*
 * Starts SoundIdSdkActivity in one of two modes, told apart only by the boolean stored under the
 * "EXTRA_KEY_DATA" extra: false from toSoundIdActivity and true from toSmartLoudnessActivity.
 */
package com.priderio.music.sdk.sound.id.route

import android.content.Context
import android.content.Intent

import com.priderio.music.base.route.ISdkSoundIdRoute
import com.priderio.music.sdk.sound.id.activity.SoundIdSdkActivity

import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

class SdkSoundIdRouteImpl : ISdkSoundIdRoute {
    override fun toSoundIdActivity(context: Context) {
        context.startActivity(
            Intent(context, SoundIdSdkActivity::class.java)
                .params(
                    "EXTRA_KEY_DATA" to false,
                )
                .newTaskIfNotActivity(context)
        )
    }

    /**
     * This builds the same intent as toSoundIdActivity except for the true flag, so a change to
     * the extra key or target activity must be made in both methods.
     */
    override fun toSmartLoudnessActivity(context: Context) {
        context.startActivity(
            Intent(context, SoundIdSdkActivity::class.java)
                .params(
                    "EXTRA_KEY_DATA" to true,
                )
                .newTaskIfNotActivity(context)
        )
    }
}
