/*
 * Fills each list row from a MusicApiData.Music: cover image with a default drawable on error, the
 * name, and a playing indicator shown only where headsetIndex equals the activity's rvPosition.
 */
package com.priderio.music.module.ui.activity.music

import android.view.View

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priderio.music.base.api.MusicApiData
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.ItemSoothingMusicBinding

import hj.tool.jetpack.viewbinding.brvah.viewBinding

class SoothingMusicAdapter(
    private val activity: SoothingMusicActivity,
    layoutId: Int,
) : BaseQuickAdapter<MusicApiData.Music, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: MusicApiData.Music) {
        holder.viewBinding(ItemSoothingMusicBinding::bind) {

            ivPic.load(item.imgUrl?.appAbsoluteUrl()) {
                error(R.drawable.default_168x168)
            }
            tvName.text = item.musicName

            // Matches on headsetIndex, not holder position; activity state is read only when a row
            // binds, so changes need a rebind.
            if (activity.rvPosition == item.headsetIndex) {
                ivPicPlaying.visibility = View.VISIBLE
                if (activity.rvPlaying) ivPicPlaying.start() else ivPicPlaying.stop()
            } else {
                // Also stopped, since a recycled holder may have been running for another item.
                ivPicPlaying.visibility = View.GONE
                ivPicPlaying.stop()
            }
        }
    }

}
