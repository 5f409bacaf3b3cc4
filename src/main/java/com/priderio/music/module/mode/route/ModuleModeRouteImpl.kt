/*
 * Starts ListeningModesActivity from whatever context the caller has, after passing the intent
 * through params() and then newTaskIfNotActivity with that same context.
 */
package com.priderio.music.module.mode.route

import android.content.Context
import android.content.Intent
import com.priderio.music.base.route.IModuleModeRoute
import com.priderio.music.module.mode.activity.ListeningModesActivity
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

/**
 * 收音模式; listed in META-INF/services for service<IModuleModeRoute>().
 */
class ModuleModeRouteImpl : IModuleModeRoute {

    override fun toListeningModesActivity(context: Context) =
        context.startActivity(Intent(context, ListeningModesActivity::class.java).params().newTaskIfNotActivity(context))
}
