/*
 * Provider contract found by service(); initSdkBugly calls init(), or shows a toast when no
 * provider exists.
 */
package com.priderio.music.base.route

/**
 * Bugly
 */
interface ISdkBuglyRoute {

    fun init()
}
