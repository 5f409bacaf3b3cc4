/*
 * init stores the Application and registers activity lifecycle callbacks. appContext reads that
 * Application lazily, so it must not be read before init runs, or the lateinit access throws.
 */
package com.priderio.music.base.ext

import android.app.Application

object MvvmHelper {
    //用于本地全局保存ApplicationContext
    lateinit var app: Application

    fun init(application: Application) {
        app = application
        application.registerActivityLifecycleCallbacks(ActivityLifecycleKtxCallback())
    }

   }

val appContext: Application by lazy { MvvmHelper.app }
