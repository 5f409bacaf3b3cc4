/*
 * A no-argument function object that opens listening mode settings through the shared route
 * helper.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.base.route.routeListeningModesActivity

/**
 * 聆听模式设置导航
 */
internal class ListeningModesNavigation(
    private val activity: HeadsetActivity
) : () -> Unit {

    override fun invoke() {
        routeListeningModesActivity(activity)
    }
}
