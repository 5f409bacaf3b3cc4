/*
 * Runs Umeng setup; underDev fires only when no provider exists, because the Unit result is
 * non-null.
 */
package com.priderio.music.base.route

fun preInitSdkUmeng() = getUmengService()?.preInit() ?: underDev()

fun initSdkUmeng() = getUmengService()?.init() ?: underDev()

fun getUmengService(): ISdkUmengRoute? {
    return service()
}
