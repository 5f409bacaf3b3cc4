package com.galnevex.businesssdk.service

import com.galnevex.businesssdk.network.bean.ApiResponse
import com.galnevex.businesssdk.network.bean.DeviceVipInfo
import com.galnevex.businesssdk.network.bean.EcoBenefitData

/**
 * 业务服务
 */
interface BusinessService {

    /**
     * 查询生态权益资格; ticket is the encrypted request body.
     */
    fun fetchEcoBenefitQualification(ticket: String?, callback: Callback<ApiResponse<EcoBenefitData>>)

    /**
     * 查询设备会员信息
     */
    fun fetchDeviceVipInfo(callback: Callback<ApiResponse<DeviceVipInfo>>)
}
