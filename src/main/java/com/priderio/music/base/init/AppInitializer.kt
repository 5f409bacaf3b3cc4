/*
 * Top-level functions set shared app state and start SDKs; the two-argument initApp stores the
 * build type first, then records the application and sets up Coil, while SDK startup is split into
 * a pre-init and a full init call.
 */
package com.priderio.music.base.init

import android.app.Application
import com.priderio.music.base.app.app
import com.priderio.music.base.app.appBuildType
import com.priderio.music.base.route.initSdkBugly
import com.priderio.music.base.route.initSdkUmeng
import com.priderio.music.base.route.preInitSdkUmeng
import com.priderio.music.base.tools.lib.coil.initCoil

fun Application.initApp() {
    app = this
    initCoil(this)
}

fun initApp(buildType: String) {
    appBuildType = buildType
}

fun initApp(buildType: String, application: Application) {
    initApp(buildType)
    application.initApp()
}

fun preInitSdks() {
    preInitSdkUmeng()
}

fun initSdks() {
    initSdkBugly()
    initSdkUmeng()
}
