package com.galnevex.businesssdk.network.bean

/**
 * 设备会员信息; subscribeActivity is the link of the VIP page.
 */
data class DeviceVipInfo(
    val subscribeActivity: String?
)
