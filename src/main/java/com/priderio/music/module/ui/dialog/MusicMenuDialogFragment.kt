/*
 * Shows a bottom-sheet track list built around one shared index, playingMusic, which marks the
 * selected track. Row binding reads the index to check one row and refresh the header, and a tap
 * moves it, redraws the affected rows and asks the hosting SoothingSoundsActivity to play that
 * track. The step methods move the same index without redrawing rows. setContext and setList must
 * run before any tap.
 */
package com.priderio.music.module.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priderio.music.base.api.MusicApiData.Music
import com.priderio.music.base.base.BaseBottomSheetDialogFragment
import com.priderio.music.base.ext.then
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.settings.SoothingSoundsActivity
import com.priderio.music.module.ui.databinding.DialogMusicMenuBinding
import hj.tools.jetpack.viewbinding.viewBinding
import hj.view.chad.brvah.setChecked

class MusicMenuDialogFragment : BaseBottomSheetDialogFragment(R.layout.dialog_music_menu) {
    private val binding: DialogMusicMenuBinding by viewBinding(DialogMusicMenuBinding::bind)

    var mList: List<Music>? = null

    private var playingMusic = 0

    val rcAdapter: BaseQuickAdapter<Music, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<Music, BaseViewHolder>(R.layout.item_music_menu) {
            override fun convert(holder: BaseViewHolder, item: Music) {
                // A row is checked when its adapter position equals playingMusic, so with
                // playingMusic 2 only the third row shows ivPic and a checked name, and the header
                // label is refreshed as a side effect when that row binds.
                val isChecked = playingMusic == holder.bindingAdapterPosition

                isChecked then {
                    binding.tvPlayingMusic.text =
                        getString(com.priderio.music.resource.R.string.playing_sound_x, data[playingMusic].musicName)
                }

                holder.setGone(R.id.ivPic, !isChecked)
                    .setText(R.id.tvName, item.musicName)
                    .setChecked(R.id.tvName, isChecked)
            }
        }.apply {
            setOnItemClickListener { _, _, position ->
                val previousPosition = playingMusic
                playingMusic = position
                // Both the old and new rows are rebound so that only one stays checked; tapping
                // row 4 while row 1 was playing redraws rows 1 and 4.
                notifyItemChanged(previousPosition)
                notifyItemChanged(position)
                binding.tvPlayingMusic.text =
                    getString(com.priderio.music.resource.R.string.playing_sound_x, data[position].musicName)

                (mContxt as SoothingSoundsActivity).playMp3(
                    mList?.get(position)?.fileUrl!!,
                    mList?.get(position)?.musicName!!,
                    mList?.get(position)?.imgUrl!!
                )
            }
        }
    }

    var mContxt: Context? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            tvPlayingMusic.text = getString(com.priderio.music.resource.R.string.playing_sound_x, "")
            tvPlayingMusic.text = getString(
                com.priderio.music.resource.R.string.playing_sound_x, mList?.get(playingMusic)?.musicName
            )
            rvMusicMenu.apply {
                setHasFixedSize(true)
                adapter = rcAdapter
            }
        }
    }

    fun setList(list: List<Music>?) {
        mList = list
        // The click handler reads adapter data for the label and mList for playback, so setting
        // both here keeps them matching.
        rcAdapter.setList(mList)
    }

    fun getList(): List<Music>? {
        return mList
    }

    fun getCurrentMusicIndex(): Int {
        return playingMusic
    }

    // Wraps back to the first track after the last one
    fun getNextMusicIndex(): Int {
        val list = mList
        // With a null list the wrap check is skipped and the index only increments; with size 3,
        // index 2 becomes 0.
        if (list != null && playingMusic + 1 == list.size) {
            playingMusic = 0
        } else {
            playingMusic++
        }
        return playingMusic
    }

    // Wraps around to the last track before the first one
    fun getPreMusicIndex(): Int {
        if (playingMusic == 0) {
            playingMusic = mList!!.size-1
        } else {
            playingMusic --
        }
        return playingMusic
    }

    /**
     * Not range-checked; the value is used directly as a list index when the view is created and
     * when rows bind.
     */
    fun setCurrentMusicIndex(index: Int) {
        playingMusic = index
    }

    fun setContext(context: Context) {
        mContxt = context
    }
}
