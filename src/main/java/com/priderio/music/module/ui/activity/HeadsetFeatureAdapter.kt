/*
 * Fills list rows with HeadsetActivity.Feature items; BaseQuickAdapter calls convert for each row
 * and sets that row's picture and name.
 */
package com.priderio.music.module.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priderio.music.module.ui.databinding.ItemHeadFeatureBinding
import hj.tool.jetpack.viewbinding.brvah.viewBinding

internal class HeadsetFeatureAdapter(layoutResId: Int) : BaseQuickAdapter<HeadsetActivity.Feature, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: HeadsetActivity.Feature) {
        // Row views come from ItemHeadFeatureBinding, so layoutResId must inflate that item
        // layout.
        holder.viewBinding(ItemHeadFeatureBinding::bind) {
            ivPic.setImageResource(item.drawableResId)
            tvName.text = item.name
        }
    }

}
