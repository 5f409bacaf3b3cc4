/*
 * Starts ProductTutorialActivity from any given context, building the intent through the params
 * and newTaskIfNotActivity helpers before passing it to startActivity.
 */
package com.priderio.music.module.tutorial.route

import android.content.Context
import android.content.Intent
import com.priderio.music.base.route.IModuleTutorialRoute
import com.priderio.music.module.tutorial.activity.ProductTutorialActivity
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

class ModuleTutorialImpl : IModuleTutorialRoute {
    override fun toProductTutorialActivity(context: Context) {
        context.startActivity(
            Intent(context, ProductTutorialActivity::class.java)
                .params()
                .newTaskIfNotActivity(context)
        )
    }
}
