/*
 * Implements ISdkUmengRoute by passing preInit, init and track, with unchanged arguments, to the
 * top-level functions in ToolsKt.
 */
package com.priderio.music.sdk.umeng.route

import com.priderio.music.base.route.ISdkUmengRoute
import com.priderio.music.sdk.umeng.tools.initSdk
import com.priderio.music.sdk.umeng.tools.preInitSdk
import com.priderio.music.sdk.umeng.tools.sdkTrack

class SdkUmengRouteImpl : ISdkUmengRoute {
    override fun preInit() {
        preInitSdk()
    }

    override fun init() {
        initSdk()
    }

    override fun track(eventId: String, map: Map<String,Any>) {
        sdkTrack(eventId, map)
    }
}
