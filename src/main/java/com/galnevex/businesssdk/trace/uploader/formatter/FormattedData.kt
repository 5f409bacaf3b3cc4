package com.galnevex.businesssdk.trace.uploader.formatter

/**
 * 格式化后的数据类
 * globalJson: 全局JSON字符串
 * eventData: 事件数据字符串
 */
data class FormattedData(
    val globalJson: String,
    val eventData: String
)
