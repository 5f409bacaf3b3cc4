package com.galnevex.businesssdk.trace.uploader.formatter

/**
 * 扩展数据类
 * userId: userId,
 * brand: 手机厂商,
 * IsMember: 是否会员
 */
internal data class ExtData(
    val brand: String,
    val isMember: String,
    val userid: String
)
