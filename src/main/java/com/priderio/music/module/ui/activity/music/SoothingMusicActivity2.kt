/*
 * Drives a soothing-music screen for a headset that is controlled over SPP commands: it lists the
 * headset's tracks, starts, pauses and resumes playback, sets volume and shows the remaining play
 * time. Device replies arrive on the cmdMusicList, cmdMusicStatus and cmdSleepDetection flows.
 * Those replies update the list, the slider, the time label and the sleep-detection flag. While
 * sleep detection is on and music is playing, each user action restarts an Android CountDownTimer,
 * and when it runs out the timer sends a pause. A connectivity receiver re-fetches the music list
 * and sleep-detection state while the screen is in front. Playback is paused when the screen opens
 * and when it is destroyed.
 */
package com.priderio.music.module.ui.activity.music

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priderio.music.base.api.MusicApiData
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.app.app
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.ext.i
import com.priderio.music.base.route.trackSetPlayMusic
import com.priderio.music.base.tools.secondToMMSS
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.cmd.cmdMusicList
import com.priderio.music.module.ui.cmd.cmdMusicStatus
import com.priderio.music.module.ui.cmd.cmdSleepDetection
import com.priderio.music.module.ui.cmd.sendSppGetMusicList
import com.priderio.music.module.ui.cmd.sendSppGetSleepDetection
import com.priderio.music.module.ui.cmd.sendSppMusicStatus
import com.priderio.music.module.ui.cmd.sendSppPlayControl
import com.priderio.music.module.ui.cmd.sendSppSetEQMode
import com.priderio.music.module.ui.cmd.sendSppVolumeControl
import com.priderio.music.module.ui.databinding.ActivitySoothingMusicBinding
import com.priderio.music.module.ui.databinding.ItemSoothingMusicBinding
import com.priderio.music.resource.R
import coil.load
import hj.tool.jetpack.viewbinding.brvah.viewBinding
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import hj.tools.gosn.toJson
import hj.tools.jetpack.material.doOnDestroy
import hj.tools.jetpack.material.getDrawableCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class SoothingMusicActivity2 :
    BaseViewBindingActivity<ActivitySoothingMusicBinding>(
        ActivitySoothingMusicBinding::inflate, R.string.soothing_music
    ) {


    /**
     * Device volume steps; the volume buttons send a value only if it stays inside this range.
     */
    private val volumeRange = 0.0f..16.0f

    /**
     * CountDownTimer copies this value only once, when countDownTimer below is constructed.
     */
    var totalTime: Long = 40 * 60 * 1000 // 总倒计时时间，这里是40分钟

    /**
     * Last clamped volume reported by the device, kept only for logging in onResume.
     */
    var volumevalue = 0f
    /**
     * Set only by cmdSleepDetection replies; startCountDownTimer does nothing unless this is true.
     */
    private var isSleepDetection: Boolean? = false

    /**
     * True between onResume and onPause; the network receiver refreshes data only while this is
     * true.
     */
    private var isFront: Boolean? = false

    /**
     * Job of the running per-second countdown of the device's left time; every cmdMusicStatus
     * collector cancels it before starting a new one, so only one countdown updates tvTime.
     */
    private var countDownJob: Job? = null

    /**
     * Inactivity timer, restarted by startCountDownTimer, which ticks once a second.
     */
    var countDownTimer = object : android.os.CountDownTimer(totalTime, 1000) {
        // 1000 毫秒 = 1 秒 对应 onTick() 中处理的Ui 是一秒刷新一次
        override fun onFinish() {
            println("==倒计时结束")

            // On finish, sends play-control 2 (pause) only if the headset reports status 1
            // (playing); with no headsetIndex, onFinish returns without sending.
            appViewModel.headsetMusic.value?.let {
                val headsetIndex = it.headsetIndex ?: return
                if (it.headsetStatus == 1) {
                    sendSppPlayControl(2, headsetIndex)
                }
            }
        }

        // The label shows only minutes and seconds; for example, 2,405,000 ms gives 40 min 5 s,
        // and any whole hours are computed but dropped from the text.
        override fun onTick(millisUntilFinished: Long) {
            // 每隔一秒 总倒计时时间 millisUntilFinished 减去 1000 毫秒
            val hours = millisUntilFinished / 1000 / 60 / 60
            val minutes = millisUntilFinished / 1000 / 60 % 60
            val seconds = millisUntilFinished / 1000 % 60
            println("==倒计时" + hours + "小时" + minutes + "分" + seconds + "秒")

            if (isSleepDetection == true) {
                binding.tvdjs.text = "倒计时:" + minutes + "分" + seconds + "秒"
            } else {
                binding.tvdjs.text = "未开启睡眠模式" + minutes + "分" + seconds + "秒"
            }

        }
    }

    /**
     * Refreshes every list row on any message it receives.
     */
    inner class MessageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // 处理接收到的消息
            rvAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Created on first use, when onCreate assigns it to the RecyclerView; the list data comes only
     * from cmdMusicList replies and from the network receiver.
     */
    private val rvAdapter: BaseQuickAdapter<MusicApiData.Music, BaseViewHolder> by lazy {
        val adapter =
            object : BaseQuickAdapter<MusicApiData.Music, BaseViewHolder>(com.priderio.music.module.ui.R.layout.item_soothing_music) {
                // Binds each row's image, resolved through appAbsoluteUrl, and the track name.
                override fun convert(holder: BaseViewHolder, item: MusicApiData.Music) {
                    holder.viewBinding(ItemSoothingMusicBinding::bind) {
                        ivPic.load(item.imgUrl?.appAbsoluteUrl())
                        tvName.text = item.musicName
                    }
                    println("======刷新========" + item)
                }
            }
        // Tapping a row counts as activity, so it restarts the inactivity timer, then asks the
        // headset to play (control 1) that track's headsetIndex; rows without an index send
        // nothing.
        adapter.setOnItemClickListener { _, _, position ->
            trackSetPlayMusic("other")
            startCountDownTimer()
            val index = adapter.data[position].headsetIndex ?: return@setOnItemClickListener
            sendSppPlayControl(1, index)
        }
        adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Reads the view-model before super.onCreate so the listeners below can capture it.
        val viewModel = appViewModel

        super.onCreate(savedInstanceState)

        binding.topBarLayout.titleBarLayout.apply {
            //上一页
            ivTitlePrev.setOnClickListener {
                onBackPressed()
            }
            //管理
            tvTitleNext.apply {
                visibility = View.VISIBLE
                text = getString(R.string.manage)
                // Managing tracks is blocked while the headset is playing (status 1); otherwise
                // the selection screen opens.
                setOnClickListener {


                    val music = viewModel.headsetMusic.value
                    if (music != null) {
                        val headsetStatus = music.headsetStatus // 0 未播放 1 播放中 2 暂停
                        if (1 == headsetStatus) {
                            val string = getString(R.string.toast_please_pause_music_first)
                            string.showSystemToast()
                            return@setOnClickListener
                        }
                    }
                    val context = this@SoothingMusicActivity2
                    context.startActivity(
                        Intent(context, SoothingMusicSelectActivity::class.java).params()
                            .newTaskIfNotActivity(context)
                    )

                }
            }

        }


        // Maps the current status to a control: 0 gives 1 (play), 1 gives 2 (pause) and 2 gives 3
        // (resume). A null status sends nothing, but it still reaches the delayed timer restart.
        binding.sivPic.setOnClickListener {

            val music = viewModel.headsetMusic.value

            if (music != null) {
                val headsetIndex = music.headsetIndex ?: return@setOnClickListener
                val headsetStatus = music.headsetStatus // 0 未播放 1 播放中 2 暂停
                if (headsetStatus != null && headsetStatus == 0) {
                    sendSppPlayControl(1, headsetIndex)
                } else if (headsetStatus != null && headsetStatus == 1) {
                    //暂停播放
                    sendSppPlayControl(2, headsetIndex)
                } else if (headsetStatus != null && headsetStatus == 2) {
                    sendSppPlayControl(3, headsetIndex)
                }
                //点击发送音乐指令后，延迟1秒启动倒计时
                this@SoothingMusicActivity2.lifecycleScope.launch {
                    // The one-second delay lets the headset's new status reach headsetMusic before
                    // startCountDownTimer checks whether it is playing.
                    delay(1000)
                    startCountDownTimer()
                }
            }
        }




        // Restarts the inactivity timer, then opens the set-time screen.
        binding.tvTime.setOnClickListener {
            startCountDownTimer()
            val context = this@SoothingMusicActivity2
            context.startActivity(
                Intent(context, SetTimeActivity::class.java).params().newTaskIfNotActivity(context)
            )
        }


        binding.ivVolumeDown.setOnClickListener {
            startCountDownTimer()
            // The slider is not moved here; it moves only when the next cmdMusicStatus reply
            // reports the volume. At 0, pressing down gives -1, which is outside the range, so
            // nothing is sent.
            val value = binding.sVolumePercent.value - 1
            if (value in volumeRange) {
                sendSppVolumeControl(value.toInt())//0-16
            }
        }

        binding.ivVolumeUp.setOnClickListener {
            startCountDownTimer()
            val value = binding.sVolumePercent.value + 1
            if (value in volumeRange) {
                sendSppVolumeControl(value.toInt())//0-16
            }
        }

        // The fromUser check keeps the programmatic update in the cmdMusicStatus collector from
        // sending the volume back to the device.
        binding.sVolumePercent.addOnChangeListener { slider, value, fromUser ->

            if (fromUser) {
                startCountDownTimer()
                sendSppVolumeControl(value.toInt())//0-16
            }
        }

        binding.rvAsleepMusic.adapter = rvAdapter


        ///////////////////// 监听 start /////////////////////
        viewModel.headsetMusic.observe(this) {
            // With no current music, the title falls back to the screen name and no control
            // foreground is drawn; the image is selected only while the status is 1 (playing).
            binding.topBarLayout.titleBarLayout.tvTitleText.text =
                it?.musicName ?: app.getString(R.string.soothing_music)

            binding.sivPic.apply {
                load(it?.imgUrl?.appAbsoluteUrl())
                //设置前景
                foreground = it?.let {
                    this@SoothingMusicActivity2.getDrawableCompat(com.priderio.music.module.ui.R.drawable.selector_music_control)
                }
                // 0 未播放 1 播放中 2 暂停
                isSelected = 1 == it?.headsetStatus
            }
        }
        lifecycleScope.launchWhenCreated {
            cmdMusicList.collect {
                // Null entries from the device reply are dropped before the list is replaced.
                rvAdapter.setList(it?.filterNotNull())
            }
        }
        lifecycleScope.launchWhenCreated {
            // A reply with status 1 starts a countdown from leftTime in seconds; any other reply
            // shows the device's own text, or 00:00 when the reply is null.
            cmdMusicStatus.collect {
                countDownJob?.cancel()
                if (it != null && it.status == 1) {
                    countDownJob = countDown(it.leftTime)
                } else {
                    binding.tvTime.text = it?.leftTimeText ?: "00:00"
                }

                val volume = it?.volume

                // Clamping keeps the slider inside its 0..16 bounds even if the device reports a
                // value outside them.
                val fixvolume = fixVolume(volume)

                binding.sVolumePercent.value = fixvolume
                this@SoothingMusicActivity2.volumevalue = fixvolume
                // 6.25 is 100/16, so the percentage runs 0 to 100; for example, a volume of 8
                // shows 50 and 16 shows 100.
                val percent = (6.25f * fixvolume).toInt()
                var level = fixvolume.toInt()
                i("当前的百分比是------" + percent + "-------" + level, "devlog")


                binding.tvVolume.text = getString(R.string.volume_x, percent)
            }
        }

        lifecycleScope.launchWhenCreated {

            cmdSleepDetection.collect {
                // A reply of byte 1 turns sleep mode on, sets EQ mode 1 and then re-queries the
                // music status so the time and volume are refreshed. Any other value, including
                // null, turns it off.
                if (it != null && it == 1.toByte()) {
                    isSleepDetection = true
                    binding.tvdjs.text = "倒计时:40分0秒"

                    //开启睡眠模式后设置EQ模式
                    sendSppSetEQMode(1)
                    //再查询音乐状态
                    sendSppMusicStatus()
                } else {
                    isSleepDetection = false
                    binding.tvdjs.text = "未开启睡眠模式"
                }
            }
        }

        /**
         * 进入页面时若正在播放则暂停
         */
        viewModel.headsetMusic.value?.let {
            // Opening the screen pauses (control 2) any track that is playing; with no
            // headsetIndex, nothing is sent.
            val headsetIndex = it.headsetIndex ?: return@let
            //0 未播放 1 播放中 2 暂停
            if (it.headsetStatus == 1) {
                sendSppPlayControl(2, headsetIndex)
            }
        }



        // Registers a listener that only logs the raw Bluetooth bytes as JSON.
        MyApplication.setOnBluetoothDataReceivedListener(object :
            MyApplication.OnBluetoothDataReceivedListener {
            override fun onBluetoothDataReceived(data: ByteArray, message: String) {

                println("====1=蓝牙接收数据=====" + data.toJson())

            }
        })

        // 注册广播接收器，监听网络变化
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Handles the connectivity broadcast, registered below and unregistered when the activity
        // is destroyed.
        val receiver = object : BroadcastReceiver() {

            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {

                val connectivityManager =
                    context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                if (activeNetwork != null && activeNetwork.isConnected) {
                    println("=====网络连接===so===")

                    if (isFront == true) {
                        // Runs only while the screen is in front. It fetches the music data, then
                        // re-observes musicList so that each new value asks the headset for its
                        // list.
                        this@SoothingMusicActivity2.lifecycleScope.launchWhenCreated {
                            viewModel.music()
                        }
                        // Removing this activity's earlier observers first stops repeated
                        // reconnects from stacking up observers that would each send the request.
                        viewModel.musicList.removeObservers(this@SoothingMusicActivity2)
                        viewModel.musicList.observe(this@SoothingMusicActivity2, {
                            sendSppGetMusicList()
                        })
                        // A non-empty list is just redrawn; an empty one is filled from the
                        // view-model's cached list.
                        if (rvAdapter.data.size > 0) {
                            rvAdapter.notifyDataSetChanged()
                        } else {
                            rvAdapter.setList(viewModel.musicList.value)
                        }
                        val headsetConfig = viewModel.headsetConfig.value
                        if (headsetConfig != null) {
                            //睡眠倒计时
                            if (headsetConfig.isSleepDetectionAble()) { //支持睡眠倒计时

                                sendSppGetSleepDetection()
                            }
                        }
                    }

                } else {
                    println("=====网络断开==so====")
                }
            }
        }
        registerReceiver(receiver, filter)
        doOnDestroy { unregisterReceiver(receiver) }


    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {

        // Leaving is blocked while music is playing: the inactivity timer restarts and a toast
        // asks the user to pause first.
        val music = appViewModel.headsetMusic.value
        if (music != null) {
            val headsetStatus = music.headsetStatus // 0 未播放 1 播放中 2 暂停
            if (1 == headsetStatus) {
                startCountDownTimer()
                val string = getString(R.string.toast_please_pause_music_first)
                string.showSystemToast()
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Does nothing unless sleep detection is on and the current music has a headsetIndex. While
     * playing (status 1), it cancels the timer and starts it again from its full duration; in any
     * other status it only cancels the timer.
     */
    fun startCountDownTimer() {
        if (isSleepDetection == true) {
            appViewModel.headsetMusic.value?.let {
                val index = it.headsetIndex ?: return@let
                println("========" + index + "=====" + it.headsetStatus)
                val headsetStatus = it.headsetStatus
                if (headsetStatus != null && headsetStatus == 1) {
                    //只要有操作就重新开始计时40分钟
                    countDownTimer.cancel()
                    totalTime = 50 * 60 * 1000
                    countDownTimer.start()
                } else {
                    countDownTimer.cancel()
                    return
                }

            }
        }
    }

    /**
     * Emits the seconds from time down to 0, one per second, and writes each value to tvTime as
     * MM:SS. For example, a time of 3 shows 03, 02, 01 and 00 over about four seconds, and a
     * negative time emits nothing. The returned Job is owned by lifecycleScope.
     */
    private fun countDown(time: Int) = flow {
        for (second in time downTo 0) {
            emit(second)
            delay(1000)
        }
    }.onStart {
    }.onCompletion {
    }.onEach {
        binding.tvTime.text = secondToMMSS(it)
    }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)

    /**
     * Null becomes 0, and other values are clamped to 0..16; for example, 20 gives 16 and -3 gives
     * 0.
     */
    private fun fixVolume(volume: Int?): Float {
        if (volume == null) {
            return 0f
        }
        return min(16, max(0, volume)).toFloat()
    }

    override fun onDestroy() {
        super.onDestroy()
        println("===onDestroy=====")
        // Stops the inactivity timer so onFinish cannot fire after the screen is gone, then pauses
        // a track that is still playing.
        countDownTimer.cancel()

        appViewModel.headsetMusic.value?.let {
            val headsetIndex = it.headsetIndex ?: return
            if (it.headsetStatus == 1) {
                sendSppPlayControl(2, headsetIndex)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isFront = true

        println("======屏亮===="+volumevalue)
        // Starts one more collector that handles only the countdown part of cmdMusicStatus, not
        // volume. It shares countDownJob with the onCreate collector, so either collector cancels
        // the other's countdown.
        lifecycleScope.launchWhenCreated {

            cmdMusicStatus.collect {
                println("===xxxx==dd="+it)
                countDownJob?.cancel()
                if (it != null && it.status == 1) {
                    countDownJob = countDown(it.leftTime)
                } else {
                    binding.tvTime.text = it?.leftTimeText ?: "00:00"
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag stops the network receiver from refreshing data while the screen is in
        // the background.
        isFront = false
    }

}
