package com.priderio.music.module.ui.activity

import android.graphics.Color
import android.util.Log
import androidx.activity.viewModels
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.data.Headset
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.activity.ecc.ECCCryptoManager
import com.priderio.music.module.ui.activity.utils.HeadsetUtils
import com.priderio.music.module.ui.activity.utils.LoginManager
import com.priderio.music.module.ui.databinding.ActivityHeadsetListBinding
import com.priderio.music.module.ui.uitls.SPUtil
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.network.bean.ApiResponse
import com.galnevex.businesssdk.network.bean.EcoBenefitData
import com.galnevex.businesssdk.service.Callback

/**
 * 设备列表
 */
class HeadsetListActivity() : BaseViewBindingActivity<ActivityHeadsetListBinding>(),
    BluetoothSPP.BluetoothConnectionListener {

    private val viewModel by viewModels<HeadsetViewModel>()

    private val rvAdapter by lazy {
        object : BaseAb2VbRVAdapter<Headset, RfSrcHeadsetItemBinding>() {
            override fun convert(vb: RfSrcHeadsetItemBinding, position: Int, item: Headset?) {
                if (item == null) return

                vb.tvHeadsetStr.text = item.name
                vb.rlHeadsetItem.setOnClickLick {
                    // Selection is ignored while a host exists and is not DISCONNECTED; a null
                    // host lets the click through.
                    viewModel.host.value?.let { host ->
                        if (host.state != BluetoothDeviceState.DISCONNECTED) return@setOnClickLick
                    }

                    // orEmpty makes null and empty addresses compare equal, so picking the already
                    // selected device, or another address-less one, skips the disconnect.
                    if (appViewModel.headset.value?.address.orEmpty() != item.address.orEmpty()) {
                        //先断开
                        viewModel.disconnectHeadset()
                    }

                    // The choice goes to the shared app-level headset before the activity closes.
                    appViewModel.headset.value = item
                    finish()
                }
                // Kotlin's equals on a null receiver is true for a null argument, so an item
                // without an address is highlighted when no headset is selected.
                if (item.address.equals(appViewModel.headset.value?.address)) {
                    vb.rlHeadsetItem.setBgColor(Color.WHITE)
                    vb.ivVerticalLine.visible(true)
                }else {
                    vb.ivVerticalLine.visible(false)
                    vb.rlHeadsetItem.setBgColor(Color.TRANSPARENT)
                }

                // The offer button shows only when the status cached under this device's
                // "vip_status_" key equals 4, the key getDeviceVipInfo writes; its
                // notifyDataSetChanged re-runs this binding.
                val hasAvailableOffer = SPUtil.getInstance().getInt(applicationContext, "vip_status_${item.address}") == 4

                if (hasAvailableOffer) {
                    vb.tvPurple.visible(true)
                    vb.tvPurple.setOnClickLick {
                        rlDialog.visible(true)
                        cl3.visible(true)
                        cl4.visible(false)
                        BusinessSDK.getInstance().offerService.getAvailableOffers(object : Callback<List<OfferData>> {
                            override fun onSuccess(data: List<OfferData>?) {
                                Log.d("HeadsetActivity", "返回的VIP 可以领取的数据: $data")
                                Log.d("HeadsetActivity", "返回的VIP 可以领取的数据: ${data.toString()}")
                                data?.let { nonNullData ->
                                    // 1. 根据 id 进行降序排序（保留原始 data 不变，生成新列表）
                                    val sortedOffers = nonNullData.sortedByDescending { it.id }
                                    // 2. 打印排序后的数据（验证是否生效）
                                    Log.d("HeadsetActivity", "降序排序后数据: ${sortedOffers.toString()}")

                                    // Only the first offer after sorting, the one with the highest
                                    // id, fills the dialog.
                                    tvTitle5.text = sortedOffers[0].benefitName
                                    tvTitle6.text = sortedOffers[0].validityDesc
                                    tvTjm2.text = sortedOffers[0].activityDesc
                                    tvDesc4.text = sortedOffers[0].benefitDetail
                                    // Status 2 turns the button into the disabled "已领取" state; any
                                    // other status leaves the button's current text and state as
                                    // they are.
                                    if (sortedOffers[0].status == 2) {
                                        tvLl.text = "已领取"
                                        tvLl.background = resources.getDrawable(
                                            R.drawable.gradient_background_yilingqu
                                        )
                                        tvLl.isEnabled = false
                                        tvLl.setTextColor(Color.WHITE)
                                    }
                                    updateVipInfo()
                                }
                            }

                            override fun onError(code: Int, message: String?) {
                                Log.d("HeadsetActivity", "返回的VIP 可以领取的数据: ${code.toString()}")
                                Log.d("HeadsetActivity", "返回的VIP 可以领取的数据: $message")
                            }
                        })
                    }
                } else {
                    vb.tvPurple.visible(false)
                }

            }
        }
    }
    /**
     * Holds the last request body sent by getDeviceVipInfo.
     */
    private var tickerData: String? = null

    // ECC 公钥，用于加密票据
    private val publicKey: String = "YOUR_ECC_PUBLIC_KEY"

    override fun initView() {

        vb.rvHeadset.adapter = rvAdapter
        viewModel.headsetList.observeInActivity(this) { list ->
            rvAdapter.upData(list)
        }
        // The current list is applied at once; later changes arrive through the observer above.
        viewModel.initHeadsetList().let {
            rvAdapter.upData(it)
        }

        //VIP按钮点击事件
        vb.tvVip.setOnClickLick {
            vb.tvAddDevice.visible(false)
            it.visible(false)
            vb.rlDialog.visible(true)
            llBottom.visible(false)
            rcDevice.visible(false)
            cl1.visible(true)
            getDeviceVipInfo()
        }

        //关闭按钮
        vb.ivRed.setOnClickLick {
            vb.tvAddDevice.visible(true)
            vb.tvVip.visible(true)
            vb.rlDialog.visible(false)
            llBottom.visible(true)
            rcDevice.visible(true)
            cl1.visible(false)
            cl3.visible(false)
            cl4.visible(false)

        }

        vb.ivRed1.setOnClickLick {
            vb.tvAddDevice.visible(true)
            vb.tvVip.visible(true)
            vb.rlDialog.visible(false)
            llBottom.visible(true)
            rcDevice.visible(true)
            cl1.visible(false)
            cl3.visible(false)
            cl4.visible(false)

        }

        //领取VIP按钮事件
        vb.tvLl.setOnClickLick {
            // The button's action depends on its displayed text, so these strings must match the
            // ones set in the offer callback and in the layout.
            if (tvLl.text.toString() == "立即领取") {
                val activityId = 1

                BusinessSDK.getInstance().offerService.receiveOffer(activityId, object : Callback<Void?> {
                    // On a successful claim the claim panel cl3 is replaced by cl4.
                    override fun onSuccess(data: Void?) {
                        Log.d("HeadsetActivity", "领取优惠返回: $data")
                        cl3.visible(false)
                        cl4.visible(true)
                    }

                    override fun onError(code: Int, message: String?) {
                        Log.d("HeadsetActivity", "领取优惠返回: $message")
                    }
                })
            } else if (tvLl.text.toString() == "已领取" || tvLl.text.toString() == "去查看" ){
                //VIP查看权益
                vb.tvAddDevice.visible(true)
                // Viewing benefits shows vipIcon and vipActivity while keeping rcDevice hidden.
                vb.tvVip.visible(true)
                vb.rlDialog.visible(false)
                llBottom.visible(true)
                rcDevice.visible(false)
                cl1.visible(false)
                cl3.visible(false)
                cl4.visible(false)
                vb.vipIcon.visible(true)
                vipActivity.visible(true)
            }
        }

        // Unlike ivRed and ivRed1, this close button also hides vipActivity.
        vb.ivRed2.setOnClickLick {
            vb.tvAddDevice.visible(true)
            vb.rlDialog.visible(false)
            llBottom.visible(true)
            rcDevice.visible(true)
            cl1.visible(false)
            cl3.visible(false)
            cl4.visible(false)
            vipActivity.visible(false)
            vb.tvVip.visible(true)
        }
        //优惠中心
        vb.tvYouhui.setOnClickLick {
            // The offer centre replaces vipActivity and calls hint(); ivRed5 reverses both.
            cl5.visible(true)
            vipActivity.visible(false)
            hint()
        }
        vb.ivRed5.setOnClickLick {
            cl5.visible(false)
            vipActivity.visible(true)
            show()
        }
    }
    /**
     * Builds a ticket of random id, nonce, timestamp and device info, encrypts its compact JSON
     * with the ECC public key, sends it as {"ticket": ...} and caches the returned status per
     * headset address.
     */
    fun getDeviceVipInfo() {
        // 配置请求参数
        val userToken = LoginManager.getInstance().userToken

        val thirdAppDeviceId = HeadsetUtils.getAndroidId(applicationContext)
        // With no headset selected both device fields are sent as empty strings.
        val thirdDeviceInfo = mapOf<String, String>(
            "thirdDeviceId" to (appViewModel.headset.value?.address.orEmpty()),
            "thirdDeviceModel" to (appViewModel.headset.value?.name.orEmpty())
        )
        val deviceInfo = mapOf<String, Any>(
            "thirdAppUid" to userToken,
            "thirdAppDeviceId" to thirdAppDeviceId,
            "thirdDeviceInfo" to thirdDeviceInfo
        )


        // 构建原始票据数据
        val ticket = mapOf<String, Any>(
            "ticketId" to  HeadsetUtils.getUUID(32),
            "nonce" to  HeadsetUtils.getRandomNumber(6),
            "timestamp" to System.currentTimeMillis().toString(),
            "deviceInfo" to deviceInfo
        )
        // Map minus a key gives a copy without that entry, so the user token and device ids in
        // deviceInfo stay out of this log line.
        Log.d("HeadsetActivity", "原始票据数据(JSON): ${ticket - "deviceInfo"}")

// 将 ticket 转换为 JSON 字符串
        val ticketJson: String =  HeadsetUtils.convertMapToJsonCompact(ticket)

        val eccCryptoManager = ECCCryptoManager.getInstance()

// 加载公钥
        val importedPublicKey = eccCryptoManager.importPublicKey(publicKey)



// 加密JSON数据
        val encryptedTicket = eccCryptoManager.encrypt(ticketJson, importedPublicKey)
        Log.d("HeadsetActivity", "私钥ECC加密(签名)结果: $encryptedTicket")

        val tickerParams = mapOf("ticket" to encryptedTicket)
        tickerData = HeadsetUtils.convertMapToJsonCompact(tickerParams)
        Log.d("HeadsetActivity", "传过去的数据: $tickerData")
        BusinessSDK.getInstance().businessService.fetchEcoBenefitQualification(tickerData, object : Callback<ApiResponse<EcoBenefitData>> {
            override fun onSuccess(data: ApiResponse<EcoBenefitData>) {

                Log.d("HeadsetActivity", "查询成功返回数据: $data")
                // Only code 0 updates the cache; other codes and onError leave any stored status
                // unchanged.
                if (data.code == 0) {
                    Log.d("HeadsetActivity", "请求会员权益结果: ${data.code}")
                    Log.d("HeadsetActivity", "请求会员权益结果: ${data.ret}")
                    Log.d("HeadsetActivity", "请求会员权益结果: ${data.data?.status.toString()}")

                    // The status is saved under the headset selected when the response arrives;
                    // with none selected nothing is saved, and a missing data body is saved as 0.
                    val currentAddress = appViewModel.headset.value?.address
                    if (currentAddress == null) {
                        Log.d("HeadsetActivity", "当前没有连接的设备")
                        return
                    }

                    // 构建带前缀的 Key
                    val statusKey = "vip_status_$currentAddress"

                    // 用 statusKey 存储会员状态
                    SPUtil.getInstance().put(this@HeadsetListActivity, statusKey, data.data?.status ?: 0)

                    // 刷新列表
                    runOnUiThread {
                        // The adapter refresh is posted to the UI thread because view changes must
                        // be made there.
                        rvAdapter.notifyDataSetChanged()
                    }

                    if (data.data?.status == 3) {
                        Log.d("HeadsetActivity", "已领取过VIP，显示角标，隐藏TextView")
                    } else if (data.data?.status == 4) {
                        Log.d("HeadsetActivity", "有领取会员资格，显示TextView，隐藏角标")
                    }

                }



            }

            override fun onError(code: Int, message: String?) {

                Log.d("HeadsetActivity", "查询失败返回数据: $code")
                Log.d("HeadsetActivity", "查询失败返回数据: $message")

            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun signedToUnsignedHex8Bit(signedByte: Byte): Byte {
        // Masking with 0xff keeps only the low eight bits of the sign-extended Int, so -1 becomes
        // 255 before toByte narrows it back to eight bits.
        return (signedByte.toInt() and 0xff).toByte()
    }

}
