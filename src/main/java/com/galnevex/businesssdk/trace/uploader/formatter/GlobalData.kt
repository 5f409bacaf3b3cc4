/*
 * Groups the global fields of an upload: send time, app and channel identity, device and OS
 * details, and a nested ExtData with brand, membership and user id.
 */
package com.galnevex.businesssdk.trace.uploader.formatter

internal data class GlobalData(
    val clientSendTime: String,
    val appId: Int,
    val deviceName: String,
    val uid: String,
    val appPackage: String,
    val channel: String,
    val version: String,
    val deviceId: String,
    val os: String,
    val deviceType: String,
    val ext: ExtData
)
