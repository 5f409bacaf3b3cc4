package com.galnevex.businesssdk.network.bean

/**
 * 接口返回; code 0 is success.
 */
data class ApiResponse<T>(
    val code: Int,
    val ret: Int,
    val data: T?
)
