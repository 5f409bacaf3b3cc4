/*
 * Installs the system splash screen, then goes straight to HeadsetListActivity and closes itself.
 */
package com.priderio.music.module.ui.activity.splash

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.priderio.music.base.base.BaseActivity
import com.priderio.music.module.ui.activity.HeadsetListActivity
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

class SplashScreenActivity : BaseActivity() {

    private var isAppInit = false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The splash stays on screen for as long as the condition returns true, which is while
        // isAppInit is false.
        installSplashScreen()
            .setKeepOnScreenCondition {
                // 保持开屏，直到 isAppInit=true
                !isAppInit
            }
        startActivity(Intent(this, HeadsetListActivity::class.java).params().newTaskIfNotActivity(this))
        // Finishing removes the splash activity from the back stack, so Back from the headset list
        // does not return to it.
        finish()

    }



}
