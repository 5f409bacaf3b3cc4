package com.priderio.music.base.ext

import android.app.Application

object MvvmHelper {
    //用于本地全局保存ApplicationContext
    lateinit var app: Application

    /**
     * Each call registers another lifecycle callback, so call it once.
     */
    fun init(application: Application) {
        app = application
        application.registerActivityLifecycleCallbacks(ActivityLifecycleKtxCallback())
    }

   }
