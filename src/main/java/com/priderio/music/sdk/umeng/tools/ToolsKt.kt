/*
 * Functions that SdkUmengRouteImpl calls; each body is empty.
 */
@file:JvmName("ToolsKt")

package com.priderio.music.sdk.umeng.tools

fun preInitSdk() {
}

fun initSdk() {
}

fun sdkTrack(eventId: String, map: Map<String, Any>) {
}
