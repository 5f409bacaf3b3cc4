/*
 * Implements ISdkBuglyRoute, so its init starts the Bugly crash reporting SDK.
 */
package com.priderio.music.sdk.bugly.route

import com.priderio.music.base.route.ISdkBuglyRoute
import com.priderio.music.sdk.bugly.tools.initSdk

class SdkBuglyRouteImpl : ISdkBuglyRoute {
    override fun init() {
        initSdk()
    }
}
