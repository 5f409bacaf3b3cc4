/*
 * Starts Bugly crash reporting with the application context and an app id, with debug output
 * enabled only in dev builds.
 */
package com.priderio.music.sdk.bugly.tools

import com.priderio.music.base.app.app
import com.priderio.music.base.app.isDev
import com.tencent.bugly.crashreport.CrashReport

private fun getAppId(): String {
    return if (isDev()) {
        "BUGLY_APP_ID"
    } else {
        "BUGLY_APP_ID"
    }
}

private fun isDebugAble(): Boolean {
    return isDev()
}

fun initSdk() {
    CrashReport.initCrashReport(app, getAppId(), isDebugAble())
}
