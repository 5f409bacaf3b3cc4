/*
 * Adapter for the headset list rows. Each row loads the headset image, hands further binding to
 * the activity in a coroutine, then decides whether a VIP corner mark or a pending-claim text is
 * shown. That choice depends on the item's name, a simplified-Chinese locale, the item's connected
 * flag, the current headset in appViewModel and a per-address value read through SPUtil.
 */
package com.priderio.music.module.ui.activity

import android.view.View
import androidx.annotation.LayoutRes
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.data.Headset
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.utils.HeadsetUtils
import com.priderio.music.module.ui.databinding.ItemHeadsetListBinding
import com.priderio.music.module.ui.uitls.SPUtil
import hj.tool.jetpack.viewbinding.brvah.viewBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class HeadsetListActivityRvAdapter(
    private val activity: HeadsetListActivity,
    @LayoutRes layoutResId: Int,
) : BaseQuickAdapter<Headset, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: Headset) {
        holder.viewBinding(ItemHeadsetListBinding::bind) {
            // img may be null, in which case no absolute URL is built; hardware bitmaps are
            // disabled and the same default drawable covers loading and failure.
            ivPic.load(item.img?.let { it.appAbsoluteUrl() }) {
                allowHardware(false)
                placeholder(R.drawable.default_168x168)
                error(R.drawable.default_168x168)
            }

            // lifecycleScope ties this work to the activity's lifecycle and runs on the main
            // dispatcher.
            activity.lifecycleScope.launch {
                activity.bindHeadsetItem(item, this@viewBinding, this@HeadsetListActivityRvAdapter, item)
            }

            // Both badges are hidden first because rows are recycled; without this a badge from an
            // earlier item would stay visible when the conditions below fail.
            tvNewTextView.visibility = View.INVISIBLE
            ivVipCornerMark.visibility = View.INVISIBLE

            //1MORE Z30、简体中文且已连接时显示喜马拉雅会员状态，否则不显示
            if(item.name=="1MORE Z30" && HeadsetUtils.isSimplifiedChinese() && item.isConnected){
                // Passes when this item is the current headset, or when no current headset address
                // is known.
                if(item.address==appViewModel.headset.value?.address || appViewModel.headset.value?.address==null){

                    // Read per device address with default 0; the cast assumes an Int was stored.
                    var vipStatus = SPUtil.getInstance().get(activity, "vip_status_${item.address}", 0) as Int
                    // Only 3 (corner mark) and 4 (pending text) change anything; any other value,
                    // including the default 0, leaves both hidden.
                    when(vipStatus){
                        3->{
                            ivVipCornerMark.visibility = View.VISIBLE
                            tvNewTextView.visibility = View.INVISIBLE
                        }
                        4->{
                            //待领取
                            tvNewTextView.visibility = View.VISIBLE
                            tvNewTextView.text = "喜马拉雅会员待领取"
                            ivVipCornerMark.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }
}
