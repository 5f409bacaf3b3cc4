/*
 * Gives any Activity an extension that builds a ViewModelProvider on this owner's store instead of
 * the Activity's own, with ViewModels created by the Application-backed factory.
 */
package com.priderio.music.module.ui

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * AppViewModelStoreOwner -> Activity -> Fragment 共享同一个Model
 */
interface AppViewModelStoreOwner : ViewModelStoreOwner {

    /**
     * 获取全局的ViewModel
     */
    fun Activity.appViewModelProvider() = ViewModelProvider(this@AppViewModelStoreOwner,
        appFactory()
    )

    /**
     *  创建资源与Application生命周期一致的ViewModel
     */
    private fun Activity.appFactory(): ViewModelProvider.Factory {
        // getInstance hands back one shared factory per process, built from the Activity's
        // Application.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

}
