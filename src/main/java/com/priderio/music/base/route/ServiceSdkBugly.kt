package com.priderio.music.base.route

/**
 * Bugly
 */
fun initSdkBugly() = service<ISdkBuglyRoute>()?.init() ?: underDev()
