/*
 * Hands each headset picture info value from AppViewModel to a HomeImageLoader, observing it under
 * the activity's lifecycle.
 */
package com.priderio.music.module.ui.activity

import androidx.lifecycle.Observer
import com.priderio.music.base.vm.AppViewModel

internal class HeadsetModelBinder(private val model: AppViewModel, private val activity: HeadsetActivity) : (Boolean) -> Unit {
    override fun invoke(isLogin: Boolean) {
        val picInfoChangeHandler = HomeImageLoader(activity)
        model.headsetPicInfo.observe(activity, Observer { picInfoChangeHandler(it) })
    }
}
