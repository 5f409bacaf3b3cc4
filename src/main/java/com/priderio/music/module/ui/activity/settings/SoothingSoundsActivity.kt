/*
 * Runs a player screen for soothing sounds, where one MediaPlayer streams tracks picked from a
 * MusicMenuDialogFragment playlist through previous, next, menu and play-pause buttons. A
 * connectivity receiver registered in onCreate drives the flow. On a connection while the screen
 * is in front, it asks appViewModel to load the list, and the musicDataList observer fills the
 * dialog and passes the chosen track to playMp3. The isNetwork and isFront flags are shared state
 * that gate these steps. playMp3 resets the player, sets its source, prepares it asynchronously,
 * starts it once prepared and restarts it on completion. Leaving goes through backPrePage, which
 * refuses while audio plays.
 */
package com.priderio.music.module.ui.activity.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import coil.load
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.api.MusicApiData
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.route.trackSetPlaySleepMusicType
import com.priderio.music.base.route.trackSetSleepMusicPlayStatus
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.databinding.ActivitySoothingSoundsBinding
import com.priderio.music.module.ui.dialog.MusicMenuDialogFragment
import com.priderio.music.module.ui.uitls.checkNetworkAvailable
import com.priderio.music.resource.R
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import hj.tools.jetpack.material.doOnDestroy

class SoothingSoundsActivity :
    BaseViewBindingActivity<ActivitySoothingSoundsBinding>(ActivitySoothingSoundsBinding::inflate) {

    /**
     * Fixed-rate logger started in onCreate; Timer.cancel ends its thread and later cancel calls
     * have no effect, so onPause, onDestroy and backPrePage can each call it.
     */
    private val timer: Timer by lazy { Timer() }

    /**
     * Created on first access and reused for every track; playMp3 resets it before each new
     * source.
     */
    private val mediaPlayer: MediaPlayer by lazy { MediaPlayer() }
    val dialog: MusicMenuDialogFragment by lazy { MusicMenuDialogFragment() }
    /**
     * False until the connectivity receiver sees a connected network; while false, previous, next
     * and the menu do nothing, and the toggle undoes a start that did not begin playback.
     */
    var isNetwork = false
    /**
     * True between onResume and onPause; the receiver loads the playlist only while it holds.
     */
    var isFront = false

    @Deprecated("Deprecated in Java", ReplaceWith("backPrePage()"))
    override fun onBackPressed() {
        // Back goes through the same pause check as the title-bar arrow.
        backPrePage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            topBarLayout.titleBarLayout.ivTitlePrev.setOnClickListener {
                onBackPressed()
            }
            ivSongPrev.setOnClickListener {
                // The index comes from the dialog, so previous and next walk the same list the
                // menu shows.
                if (isNetwork && dialog.getList() != null) {
                    trackSetPlaySleepMusicType()
                    // Only once the list is loaded; a null url, name or image field throws at the
                    // !! below.
                    val dialogIndex = dialog.getPreMusicIndex()
                    val dialogMusic = dialog.getList()?.get(dialogIndex)
                    playMp3(
                        dialogMusic?.fileUrl!!,
                        dialogMusic?.musicName!!,
                        dialogMusic?.imgUrl!!
                    )
                }
            }

            topBarLayout.titleBarLayout.tvTitleText.text = getString(R.string.soothing_sounds)
            if (!checkNetworkAvailable(this@SoothingSoundsActivity)) {
                // Offline at start: the flag stays false and the cover gets the default drawable
                // as its error image.
                isNetwork = false
                binding.sivPic.load("") {
                    error(com.priderio.music.module.ui.R.drawable.default_576x576)
                }
            }

            ivSongToggle.setOnClickListener {
                trackSetSleepMusicPlayStatus()
                // The icon shows the state after the tap: icon_song_pause when paused,
                // icon_song_play when playing.
                val isPlaying = mediaPlayer.isPlaying
                println("======MP3-Play==点击操作01===isPlaying=$isPlaying")
                if (isPlaying) {
                    mediaPlayer.pause()
                    binding.ivSongToggle.setImageResource(com.priderio.music.module.ui.R.drawable.icon_song_pause)
                    println("======MP3-Play==点击操作02===isPlaying=pause")
                } else {
                    mediaPlayer.start()
                    binding.ivSongToggle.setImageResource(com.priderio.music.module.ui.R.drawable.icon_song_play)
                    println("======MP3-Play==点击操作03===isPlaying=start")
                    val isPlaying1 = mediaPlayer.isPlaying
                    // Offline, if start did not get playback going, the pause call and icon put
                    // the button back in the paused state.
                    if (!isNetwork && !isPlaying1) {
                        mediaPlayer.pause()
                        binding.ivSongToggle.setImageResource(com.priderio.music.module.ui.R.drawable.icon_song_pause)
                        println("======MP3-Play==点击操作04===isPlaying=pause")
                    }
                }
            }
            // No initial delay and a 1000 ms period; run executes on the Timer's own thread, not
            // the main thread, and only logs the player state.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    println("=====播放定时器======" + mediaPlayer.isPlaying + "====" + mediaPlayer.currentPosition)

                }
            }, 0, 1000)

            ivSongNext.setOnClickListener {
                if (isNetwork && dialog.getList() != null) {
                    trackSetPlaySleepMusicType()
                    val dialogIndex = dialog.getNextMusicIndex()
                    val dialogMusic = dialog.getList()?.get(dialogIndex)
                    playMp3(
                        dialogMusic?.fileUrl!!,
                        dialogMusic?.musicName!!,
                        dialogMusic?.imgUrl!!
                    )
                }
            }
            // When no list is set yet, an observer fills it from musicDataList, and the dialog
            // opens at once, possibly before that data arrives.
            ivSongMenu.setOnClickListener {
                if (isNetwork) {
                    if (dialog.getList() == null) {
                        appViewModel.musicDataList.observe(this@SoothingSoundsActivity) {
                            dialog.setList(it?.rows as MutableList<MusicApiData.Music>?)
                        }
                    }
                    dialog.show(supportFragmentManager, null)
                }
            }
            val decorView: View = window.decorView
            // Lets content draw under a transparent status bar while keeping the layout stable as
            // system bars change.
            val options: Int = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = options
            window.statusBarColor = Color.TRANSPARENT
            val option = decorView.systemUiVisibility
            decorView.systemUiVisibility = option

            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

            // Runs on the main thread for each connectivity broadcast, so it updates views and
            // flags directly.
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val connectivityManager =
                        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        if (isFront) {
                            //获取设备id查询出可推荐铃声
                            val id = appViewModel.headsetConfig.value?.id ?: 10
                            //播放背景音乐
                            lifecycleScope.launchWhenCreated {
                                appViewModel.loadMusicList(id)
                            }
                            // Each playlist emission replaces the dialog list and starts the track
                            // at currentMusicIndex; one observer, however many broadcasts come.
                            appViewModel.musicDataList.removeObservers(this@SoothingSoundsActivity)
                            appViewModel.musicDataList.observe(this@SoothingSoundsActivity) {
                                dialog.setList(it?.rows as MutableList<MusicApiData.Music>?)
                                dialog.setContext(this@SoothingSoundsActivity)
                                // getCurrentMusicIndex must lie inside the new rows or get throws;
                                // null rows skip playback.
                                val music = it?.rows?.get(dialog.getCurrentMusicIndex())
                                music?.apply {
                                    playMp3(
                                        fileUrl.toString(),
                                        musicName.toString(),
                                        imgUrl.toString()
                                    )
                                }
                            }
                        }
                        // Set and posted only on the change from offline to online.
                        if (!isNetwork) {
                            isNetwork = true
                            LiveEventBus.get("to_haveNetwork", Boolean::class.java).post(true)
                        }
                    }else{
                        // Lost connection: clearing the flag makes the next connect post
                        // to_haveNetwork again, and the cover falls back to the default image.
                        showSystemToast(getString(R.string.checknetwork))
                        isNetwork = false
                        binding.sivPic.load("") {
                            error(com.priderio.music.module.ui.R.drawable.default_576x576)
                        }
                    }

                }
            }
            registerReceiver(receiver, filter)
            doOnDestroy { unregisterReceiver(receiver) }
        }

    }

    /**
     * Order matters: reset returns the player to idle so setDataSource is allowed on a reused
     * instance, and the prepared and completion listeners are set before prepareAsync. An
     * IOException from setDataSource returns early, with the new name and cover already shown and
     * nothing prepared.
     */
    fun playMp3(url: String, name: String, imgUrl: String) {
        try {
            binding.ivSongToggle.setImageResource(com.priderio.music.module.ui.R.drawable.icon_song_pause)
            binding.topBarLayout.titleBarLayout.tvTitleText.text = name
            //标题和头像点击播放替换
            Glide.with(this)
                .load(imgUrl.appAbsoluteUrl())
                .placeholder(com.priderio.music.module.ui.R.drawable.default_576x576)
                .error(com.priderio.music.module.ui.R.drawable.default_576x576)
                .into(binding.sivPic)
            //设置播放的url
            val absoluteUrl = url.appAbsoluteUrl()

            mediaPlayer.reset()
            mediaPlayer.setDataSource(absoluteUrl)
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        // isPlaying is read before start, so this branch picks the icon for the state before
        // starting; the icon is then set to playing once start is called.
        mediaPlayer.setOnPreparedListener { mp ->
            val isPlaying = mp.isPlaying
            if (isPlaying) {
                binding.ivSongToggle.setImageResource(com.priderio.music.module.ui.R.drawable.icon_song_play)
                println("======MP3-Play==0===start=")
            } else {
                binding.ivSongToggle.setImageResource(com.priderio.music.module.ui.R.drawable.icon_song_pause)
                println("======MP3-Play==1===pause=")
            }

            mp.start()
            binding.ivSongToggle.setImageResource(com.priderio.music.module.ui.R.drawable.icon_song_play)
            println("======MP3-Play===2==start=")


        }
        // Restarting on completion loops the track indefinitely.
        mediaPlayer.setOnCompletionListener { mp ->
            mp.start()
            println("======MP3-Play===3==start=")
        }
        mediaPlayer.prepareAsync()
        // Returning false leaves the error unhandled, so MediaPlayer goes on to call the
        // completion listener.
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            false
        }
    }

    fun backPrePage() {
        // Only a paused or stopped player lets the activity close; the player is released here as
        // well as in onDestroy.
        if (!mediaPlayer.isPlaying) {
            // The timer's thread reads the player, so it stops first.
            timer.cancel()
            mediaPlayer.release()
            finish()
        } else {
            showSystemToast(getString(R.string.toast_please_pause_music_first))
        }

    }

    override fun onResume() {
        super.onResume()
        isFront = true
    }

    override fun onPause() {
        super.onPause()
        isFront = false
        // Once cancelled, the timer cannot be scheduled again, because a Timer does not restart
        // after cancel.
        timer.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player's native resources; the lazy getter creates a player first if none
        // was used.
        mediaPlayer.release()
        timer.cancel()
    }
}
