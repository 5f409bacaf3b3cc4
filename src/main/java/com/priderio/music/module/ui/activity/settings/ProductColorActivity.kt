/*
 * Lets the user pick a headset colour from the picture list in the shared headset config and saves
 * the choice. The list adapter highlights the entry at curPosition and moves it when a picture is
 * tapped. The OK button writes the picked entry to the view model and to the per-address key-value
 * store, then sets a per-address "toProductColor" flag to 1. While that flag is 0, the back arrow
 * is hidden and a back press shows a toast instead of closing the screen.
 */
package com.priderio.music.module.ui.activity.settings

import android.os.Bundle
import android.view.View
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priderio.music.base.api.HeadsetConfigListApiData
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.kv.HeadsetKV
import com.priderio.music.base.route.trackChooseHeadsetColor
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.module.ui.databinding.ActivityProductColorBinding
import com.priderio.music.module.ui.databinding.ItemProductColorBinding
import com.priderio.music.resource.R
import hj.tool.jetpack.viewbinding.brvah.viewBinding

class ProductColorActivity : BaseViewBindingActivity<ActivityProductColorBinding>(
    ActivityProductColorBinding::inflate, R.string.product_color
) {
    override fun onCreate(savedInstanceState: Bundle?) {
        val viewModel = appViewModel
        super.onCreate(savedInstanceState)
        binding.apply {
            val picInfoList = viewModel.headsetConfig.value?.getPicInfoList()
            // Starts the highlight on the colour already in the view model; -1 when there is none
            // or the list is null, so no row is highlighted.
            var curPosition = picInfoList?.indexOf(viewModel.headsetPicInfo.value) ?: -1

            // The key joins the headset address, so each headset keeps its own flag; 0 means no
            // colour has been confirmed for it yet.
            if (SPUtil.getInstance().get(
                    this@ProductColorActivity,
                    "toProductColor" + appViewModel.headset.value?.address,
                    0
                ) == 0
            ) {
                topBarLayout.titleBarLayout.ivTitlePrev.visibility = View.GONE
                topBarLayout.titleBarLayout.ivTitlePrev.setOnClickListener { setProductColor() }
            }
            rvProductColor.setHasFixedSize(true)
            rvProductColor.adapter =
                object : BaseQuickAdapter<HeadsetConfigListApiData.PicInfo, BaseViewHolder>(
                    com.priderio.music.module.ui.R.layout.item_product_color, picInfoList?.toMutableList()
                ) {
                    override fun convert(holder: BaseViewHolder, item: HeadsetConfigListApiData.PicInfo) {
                        // The position is captured when the row is bound, and the click listener
                        // below uses this value.
                        val position = holder.bindingAdapterPosition

                        holder.viewBinding(ItemProductColorBinding::bind) {
                            rlProduct.isSelected = curPosition == position
                            sivPic.load(item.earColorImg?.appAbsoluteUrl()) {
                                allowHardware(false) // 关闭硬件位图
                                error(com.priderio.music.module.ui.R.drawable.default_574x280s)
                            }
                            sivPic.isSelected = curPosition == position
                            // Tapping moves the selection and refreshes only the old and new rows,
                            // e.g. selected 2, tap 4: last = 2, curPosition = 4, rows 2 and 4
                            // rebind.
                            sivPic.setOnClickListener {
                                val last = curPosition
                                curPosition = position
                                notifyItemChanged(last)
                                notifyItemChanged(curPosition)
                            }
                        }
                    }
                }
            tvOk.setOnClickListener {
                // getOrNull gives null when curPosition is -1 or the list is null, so null is then
                // stored as the choice.
                val picInfo = picInfoList?.getOrNull(curPosition)
                viewModel.headsetPicInfo.value = picInfo
                // Saved only when addressOrNull returns a store for this address.
                HeadsetKV.addressOrNull(viewModel.headset.value?.address)?.apply {
                    headsetPicInfo = picInfo
                }
                trackChooseHeadsetColor(picInfo?.earColorName)
                // Setting the flag to 1 lets back navigation close this screen for this headset
                // from now on.
                com.priderio.music.module.ui.uitls.SPUtil.getInstance().put(
                    this@ProductColorActivity,
                    "toProductColor" + appViewModel.headset.value?.address,
                    1
                )
                com.priderio.music.module.ui.uitls.SPUtil.getInstance()
                    .put(this@ProductColorActivity, "isstartActivity", 1)
                finish()
            }
        }
    }

    /**
     * Until a colour is confirmed, back only shows a toast and the activity stays open.
     */
    override fun onBackPressed() {
        if (SPUtil.getInstance().get(
                this@ProductColorActivity,
                "toProductColor" + appViewModel.headset.value?.address,
                0
            ) == 0
        ) {
            setProductColor()
        } else finish()
    }

    /**
     * Checks the flag again, so the toast appears only while no colour has been confirmed.
     */
    private fun setProductColor() {
        if (SPUtil.getInstance().get(
                this@ProductColorActivity,
                "toProductColor" + appViewModel.headset.value?.address,
                0
            ) == 0
        ) showSystemToast(getString(R.string.choose_product_color))
    }
}
