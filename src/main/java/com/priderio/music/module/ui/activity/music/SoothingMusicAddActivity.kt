/*
 * Lists songs from appViewModel.musicList that are missing from the latest cmdMusicList emission,
 * lets the user preview them with the shared mediaPlayer, and sends a confirmed song to
 * SoothingMusicTransferActivity. Each emission rebuilds the list and stops playback. Taps on a
 * row's play button go through play(), which uses curMusicPosition to decide between toggling the
 * loaded track and loading a new one. The add button opens a confirmation dialog that starts the
 * transfer screen and closes this one.
 */
package com.priderio.music.module.ui.activity.music

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.findFragment
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priderio.music.base.api.MusicApiData
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.route.trackSetMusicResources
import com.priderio.music.base.tools.mediaPlayer
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.cmd.cmdMusicList
import com.priderio.music.module.ui.databinding.ActivitySoothingMusicAddBinding
import com.priderio.music.module.ui.databinding.ItemSoothingMusicAddBinding
import com.priderio.music.module.ui.dialog.SingleTitleDialogFragment
import com.priderio.music.module.ui.uitls.checkNetworkAvailable
import com.priderio.music.resource.R
import hj.tool.jetpack.viewbinding.brvah.viewBinding
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import kotlinx.coroutines.launch

internal class SoothingMusicAddActivity : BaseViewBindingActivity<ActivitySoothingMusicAddBinding>(
    ActivitySoothingMusicAddBinding::inflate,
    R.string.select_soothing_music
) {

    /**
     * Slot index from the launching intent, -1 when absent; it is passed unchanged to the transfer
     * screen.
     */
    private val index by lazy {
        intent.getIntExtra("EXTRA_KEY_INDEX", -1)
    }
    /**
     * Adapter row whose track is loaded in mediaPlayer; -1 means no track is loaded.
     */
    private var curMusicPosition: Int = -1
    private val rvAdapter by lazy {
        object :
            BaseQuickAdapter<MusicApiData.Music, BaseViewHolder>(com.priderio.music.module.ui.R.layout.item_soothing_music_add) {
            override fun convert(holder: BaseViewHolder, item: MusicApiData.Music) {
                // Position captured at bind time and used by the click handlers below.
                val bindingAdapterPosition = holder.bindingAdapterPosition
                holder.viewBinding(ItemSoothingMusicAddBinding::bind) {
                    tvName.text = item.musicName
                    // Only the last row hides its divider: with 3 items, row 2 hides it.
                    divider.isVisible = bindingAdapterPosition != data.lastIndex
                    ivPlay.let {
                        it.isSelected = item.isPlay
                        it.setOnClickListener {
                            lifecycleScope.launch {
                                play(bindingAdapterPosition, item)
                            }
                            // The toast shows on every tap, whether the tap starts or pauses
                            // playback.
                            showSystemToast(getString(R.string.Listening))
                        }
                    }
                    ivAdd.setOnClickListener {
                        showDialog(item)
                    }
                }
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rvAsleepMusicAdd.adapter = rvAdapter
        lifecycleScope.launchWhenCreated {
            cmdMusicList.collect {
                // Songs in the view model's list that are not in the emitted list; a null emission
                // removes nothing. Example: musicList [A, B, C] and emission [B, null] give {A,
                // C}.
                appViewModel.musicList.value?.subtract(it?.filterNotNull()?.toSet() ?: emptySet())
                    .also { set ->
                        set?.forEach {
                            // Flags are cleared because the player is reset just below.
                            it.isPlay = false
                        }
                        // The old row index no longer matches the new list, so playback stops.
                        curMusicPosition = -1
                        mediaPlayer.reset()
                        rvAdapter.setList(set)
                    }

            }
        }
    }

    /**
     * Resetting and detaching the listeners stops the shared player from calling back into this
     * screen's adapter after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.reset()
        mediaPlayer.setOnPreparedListener(null)
        mediaPlayer.setOnCompletionListener(null)
    }

    // Toggles playback of the current item, or switches to the tapped item and loads its source.
    private suspend fun play(position: Int, music: MusicApiData.Music) {
        // Any exception from the player calls is printed and swallowed.
        runCatching {

            mediaPlayer.apply {
                // The listeners are set again on every call so they act on the tapped music. They
                // refresh curMusicPosition, which already holds the new row by the time
                // preparation ends.
                setOnPreparedListener {
                    it.start()
                    music.isPlay = true
                    rvAdapter.notifyItemChanged(curMusicPosition)
                }
                setOnCompletionListener {
                    music.isPlay = false
                    rvAdapter.notifyItemChanged(curMusicPosition)
                }
                // Tapping the loaded row toggles between pause and resume without reloading the
                // source.
                if (curMusicPosition == position) {
                    if (isPlaying) {
                        pause()
                        music.isPlay = false
                        rvAdapter.notifyItemChanged(curMusicPosition)
                    } else {
                        start()
                        music.isPlay = true
                        rvAdapter.notifyItemChanged(curMusicPosition)
                    }
                } else {
                    // Switching tracks clears the previously playing row's flag and redraws that
                    // row.
                    rvAdapter.data.getOrNull(curMusicPosition)?.also {
                        it.isPlay = false
                    }
                    rvAdapter.notifyItemChanged(curMusicPosition)
                    // This is cleared before reset. If reset or setDataSource throws, it stays -1,
                    // so the next tap loads the track again.
                    curMusicPosition = -1
                    reset()
                    setDataSource(music.mp3())
                    prepareAsync()
                    // This is set only after prepareAsync is called; the prepared callback starts
                    // playback and redraws this row.
                    curMusicPosition = position
                }
            }
        }.onFailure { it.printStackTrace() }
    }

    private fun showDialog(music: MusicApiData.Music) {
        SingleTitleDialogFragment {
            tvTitle.text = getString(R.string.transfer_song_to_headphones)
            tvPositive.setOnClickListener {
                // With network, the dialog closes, the transfer screen opens with the index and
                // song, and this screen finishes. Without network, only a toast shows and the
                // dialog stays open.
                if (checkNetworkAvailable(this@SoothingMusicAddActivity)) {
                    trackSetMusicResources(true)
                    // The dialog fragment is found from its own root view, because this lambda
                    // works on the dialog's views.
                    root.findFragment<SingleTitleDialogFragment>()
                        .dismissAllowingStateLoss()
                    startActivity(
                        Intent(
                            this@SoothingMusicAddActivity,
                            SoothingMusicTransferActivity::class.java
                        ).params(
                            "EXTRA_KEY_INDEX" to index,
                            "EXTRA_KEY_DATA" to music
                        ).newTaskIfNotActivity(this@SoothingMusicAddActivity)
                    )
                    finish()
                } else {
                    showSystemToast(getString(R.string.checknetwork))
                }

            }
        }.show(supportFragmentManager, null)
    }
}
