/*
 * Runs app-wide startup in a fixed order and copies whether the whole process is visible into the
 * shared isForeground flag through process lifecycle callbacks.
 */
package com.priderio.music

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.priderio.music.base.ext.i
import com.priderio.music.base.ext.MvvmHelper
import com.priderio.music.base.init.initApp
import com.priderio.music.base.init.preInitSdks
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.cmd.isForeground

class App : Application() ,DefaultLifecycleObserver{
    override fun onCreate() {
        super<Application>.onCreate()
        // Process-level observer: onStart and onStop fire when the app as a whole enters or leaves
        // the foreground, not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        val app = this
        initApp("release", app)
        preInitSdks()
        MvvmHelper.init(app)
        MyApplication().initSpp(app)
    }
    override fun onStart(owner: LifecycleOwner) {
        isForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        "当前处于后台".i("sample_user")
        isForeground = false
    }

}
