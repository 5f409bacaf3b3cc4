package com.galnevex.businesssdk.service

import com.galnevex.businesssdk.network.bean.ApiResponse
import com.galnevex.businesssdk.network.bean.DeviceVipInfo
import com.galnevex.businesssdk.network.bean.EcoBenefitData

/**
 * Stand-in for the SDK's remote business service. The real one asks a server that this project
 * cannot reach; this one asks nothing and answers at once, on the caller's thread, with code 0:
 * no eco benefit (status 0) and a device that is not a member (empty subscribe link).
 *
 * Only a test changes those answers, by setting the fields below itself. What it sets stays in
 * force for every later call (a membership is a purchase), until the test sets it back; nothing
 * here, BusinessSDK.init included, resets them.
 */
class RemoteBusinessService : BusinessService {

    companion object {
        /**
         * Status answered by fetchEcoBenefitQualification (3 = VIP received, 4 = may receive VIP).
         */
        @JvmStatic
        var ecoBenefitStatus: Int = 0

        /**
         * Link answered by fetchDeviceVipInfo.
         */
        @JvmStatic
        var subscribeActivity: String? = ""
    }

    override fun fetchEcoBenefitQualification(ticket: String?, callback: Callback<ApiResponse<EcoBenefitData>>) {
        callback.onSuccess(ApiResponse(0, 0, EcoBenefitData(ecoBenefitStatus)))
    }

    override fun fetchDeviceVipInfo(callback: Callback<ApiResponse<DeviceVipInfo>>) {
        callback.onSuccess(ApiResponse(0, 0, DeviceVipInfo(subscribeActivity)))
    }
}
