package com.galnevex.businesssdk.network.bean

/**
 * 生态权益资格; status 3 = VIP already received, 4 = may receive VIP, other values = no benefit.
 */
data class EcoBenefitData(
    val status: Int
)
