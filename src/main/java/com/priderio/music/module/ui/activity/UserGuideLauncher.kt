/*
 * Records the user guide click, then routes to the product tutorial screen from the headset
 * activity.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.base.route.routeProductTutorialActivity
import com.priderio.music.base.route.trackClickDeviceUserGuide

internal class UserGuideLauncher(private val activity: HeadsetActivity) : () -> Unit {
    override fun invoke() {
        trackClickDeviceUserGuide()
        routeProductTutorialActivity(activity)
    }
}
