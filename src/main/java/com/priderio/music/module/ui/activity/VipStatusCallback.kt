/*
 * Handles the reply to a membership benefit query for the headset activity. A non-zero code or a
 * failure is only logged. Status 3 opens the web view page with no URL. Status 4 sends a second
 * request for the device VIP link and opens the web view with that link. Any other status does
 * nothing.
 */
package com.priderio.music.module.ui.activity

import android.content.Intent
import android.util.Log
import com.priderio.music.base.tools.showSystemToast
import com.galnevex.businesssdk.network.bean.ApiResponse
import com.galnevex.businesssdk.network.bean.EcoBenefitData
import com.galnevex.businesssdk.service.BusinessService
import com.galnevex.businesssdk.service.Callback

/**
 * 会员权益查询回调
 */
class VipStatusCallback(
    private val activity: HeadsetActivity,
    private val businessService: BusinessService
) : Callback<ApiResponse<EcoBenefitData>> {

    override fun onSuccess(data: ApiResponse<EcoBenefitData>) {
        Log.d("HeadsetActivity", "查询成功返回数据: $data")
        // A non-zero code ends handling after the first log line, so no screen is opened.
        if (data.code != 0) return

        Log.d("HeadsetActivity", "请求会员权益结果: ${data.code}")
        Log.d("HeadsetActivity", "请求会员权益结果: ${data.ret}")
        Log.d("HeadsetActivity", "请求会员权益结果: ${data.data?.status}")

        // 根据不同状态处理
        when {
            // A null data payload makes both comparisons false, so no branch runs.
            data.data?.status == 3 -> {
                // 未获取到vip链接，就跳转到默认首页
                val intent = Intent(activity, com.priderio.music.module.ui.activity.web.WebViewActivity::class.java)
                activity.startActivity(intent)
                Log.d("HeadsetActivity", "未获取到VIP链接，跳转到默认首页")
            }
            data.data?.status == 4 -> {
                // The device VIP request goes through the same business service, and its result is
                // handled by the anonymous callback below.
                businessService.fetchDeviceVipInfo(object : com.galnevex.businesssdk.service.Callback<ApiResponse<com.galnevex.businesssdk.network.bean.DeviceVipInfo>> {
                    override fun onError(code: Int, message: String?) {
                        // 2. 出现错误
                        Log.e("HeadsetActivity", "获取VIP链接失败: code=$code, message=$message")
                    }

                    override fun onSuccess(vipData: ApiResponse<com.galnevex.businesssdk.network.bean.DeviceVipInfo>) {
                        // 1. 查询VIP链接返回
                        if (vipData.code != 0) {
                            showSystemToast("获取VIP领取链接失败")
                            return
                        }

                        // 获取整个data的值，然后提取subscribeActivity
                        val vipInfo = vipData.data?.subscribeActivity

                        Log.d("HeadsetActivity", "获取VIP链接成功: $vipData")

                        // 跳转到WebViewActivity，传入VIP链接
                        val intent = Intent(activity, com.priderio.music.module.ui.activity.web.WebViewActivity::class.java)
                        // The subscribeActivity value is put under the extra_url key of the
                        // intent.
                        intent.putExtra("extra_url", vipInfo as String)
                        activity.startActivity(intent)
                        Log.d("HeadsetActivity", "跳转到VIP领取页面: $vipInfo")
                    }
                })
            }
        }
    }

    /**
     * A failed benefit query is only logged, with the code and the message on separate lines, and
     * the user sees nothing.
     */
    override fun onError(code: Int, message: String?) {
        Log.d("HeadsetActivity", "查询失败返回数据: ${code}")
        Log.d("HeadsetActivity", "查询失败返回数据: ${message}")
    }
}
