/*
 * Runs the soothing-music screen: it lists tracks in rvAdapter, sends play, volume and
 * sleep-detection commands to the headset through the sendSpp helpers, and shows headset state
 * from appViewModel.headsetMusic and the cmdMusicList, cmdMusicStatus and cmdSleepDetection flows.
 * Row taps, volume changes and the time label restart a CountDownTimer. When the timer finishes,
 * it sends play-control code 2 for the current headset index if headsetStatus is 1 or 3. The same
 * stop step also runs in onCreate and onDestroy. isNetwork tracks network state through a first
 * check and a connectivity BroadcastReceiver, which reloads music only while isFront is set by
 * onResume and cleared by onPause. When offline with an empty list, six placeholder Music rows
 * fill the adapter.
 */
package com.priderio.music.module.ui.activity.music

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.api.MusicApiData.Music
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.route.trackSetPlayMusic
import com.priderio.music.base.tools.secondToMMSS
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.cmd.cmdMusicList
import com.priderio.music.module.ui.cmd.cmdMusicStatus
import com.priderio.music.module.ui.cmd.cmdSleepDetection
import com.priderio.music.module.ui.cmd.log
import com.priderio.music.module.ui.cmd.sendSppGetSleepDetection
import com.priderio.music.module.ui.cmd.sendSppPlayControl
import com.priderio.music.module.ui.cmd.sendSppVolumeControl
import com.priderio.music.module.ui.databinding.ActivitySoothingMusicBinding
import com.priderio.music.module.ui.uitls.checkNetworkAvailable
import com.priderio.music.resource.R
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import hj.tools.jetpack.material.doOnDestroy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class SoothingMusicActivity : BaseViewBindingActivity<ActivitySoothingMusicBinding>(
    ActivitySoothingMusicBinding::inflate, R.string.soothing_music
) {
    var volumevalue = 0f
    /**
     * Volume steps the +/- buttons may send. A result outside this range is dropped: a slider at
     * 16 plus one gives 17, and nothing is sent.
     */
    private val volumeRange = 0f..16f
    var countDownJob: Job? = null
    var isSleepDetection: Boolean? = false
    /**
     * Starts executeCountLoop in lifecycleScope, so the loop is cancelled when the activity is
     * destroyed.
     */
    fun Execute(index: Int) {
        lifecycleScope.launch {
            executeCountLoop()
        }
    }


    /**
     * True only between onResume and onPause. The connectivity receiver reloads music only while
     * it is true.
     */
    private var isFront: Boolean? = false
    /**
     * Holds the last value emitted by the countDown flow.
     */
    var progress: Int? = 0
    var totalprogress: Int? = 30
    /**
     * Starts true. The offline check and the receiver set it false, and the receiver posts
     * to_haveNetwork only on a change from false back to true.
     */
    private var isNetwork: Boolean =
        true /*网络是否链接*/

    /** 音量的百分比，范围是0-16，暂时采用全局变量确定瞬时值 */
    private var valuePercent: Int = -1

    fun getValuePercent(): Int {
        return valuePercent
    }

    fun setValuePercent(valuePercent: Int) {
        this.valuePercent = valuePercent
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBarLayout.titleBarLayout.apply {
            ivTitlePrev.setOnClickListener {
                onBackPressed()
            }
            tvTitleNext.apply {
                visibility = View.VISIBLE
                text = getString(R.string.manage)
                setOnClickListener {
                    // In statuses 1 and 3, the same states the stop step acts on, the manage
                    // screen is refused with a toast. A null headsetMusic opens it.
                    if (appViewModel.headsetMusic.value?.headsetStatus == 1 || appViewModel.headsetMusic.value?.headsetStatus == 3) {
                        val msg = getString(R.string.toast_please_pause_music_first)
                        showSystemToast(msg)
                    } else {
                        startActivity(
                            Intent(this@SoothingMusicActivity, SoothingMusicSelectActivity::class.java).params()
                                .newTaskIfNotActivity(this@SoothingMusicActivity)
                        )
                    }
                }
            }
        }


        // IntRef boxes let the click lambda and the suspending checkHeadsetStatus share the same
        // mutable counters across taps.
        val count = Ref.IntRef()
        val checkCount = Ref.IntRef()
        binding.sivPic.setOnClickListener {
            println("====rvPlaying=======" + rvPlaying)
            //点击播放/暂停
            if (rvPlaying) {
                // The picture's selected state is kept equal to rvPlaying after each toggle.
                binding.sivPic.isSelected = false
                rvPlaying = false
            } else {
                binding.sivPic.isSelected = true
                rvPlaying = true
            }
            // count goes up by one on every tap and is passed to checkHeadsetStatus together with
            // checkCount.
            count.element += 1
            // Each tap launches its own coroutine, so rapid taps can leave several
            // checkHeadsetStatus calls running on the same counters.
            lifecycleScope.launch {
                checkHeadsetStatus(checkCount, count, this@SoothingMusicActivity, appViewModel)
            }
        }

        binding.tvTime.setOnClickListener {
            // 倒计时
            startCountDownTimer()
            // The timer is restarted before SetTimeActivity opens.
            startActivity(
                Intent(this, SetTimeActivity::class.java).params()
                    .newTaskIfNotActivity(this)
            )
        }
        binding.ivVolumeDown.setOnClickListener {
            // A volume step is sent only when both earbuds report battery above zero. A missing
            // headset value counts as 0.
            if ((appViewModel.headset.value?.leftBattery ?: 0) > 0 && (appViewModel.headset.value?.rightBattery ?: 0) > 0) {
                startCountDownTimer()
                val volume = binding.sVolumePercent.value - 1
                // The slider holds 0-16. Minus one from 0 gives -1, which is outside volumeRange
                // and is not sent.
                if (volume in volumeRange)
                    sendSppVolumeControl(volume.toInt())
            } else {
                // toastTime is set in onCreate, so the first warning can only appear 5 s after the
                // screen opens, and after that at most once per 5 s.
                if (toastTime > 0 && (System.currentTimeMillis() - toastTime) > 5000) {
                    val msg = getString(R.string.binauralwear)
                    showSystemToast(msg)
                    toastTime = System.currentTimeMillis()
                }
            }

        }
        binding.ivVolumeUp.setOnClickListener {

            if ((appViewModel.headset.value?.leftBattery ?: 0) > 0 && (appViewModel.headset.value?.rightBattery ?: 0) > 0) {
                startCountDownTimer()

                // Same check as the down button: 16 + 1 = 17 falls outside volumeRange and is not
                // sent.
                val volume = binding.sVolumePercent.value + 1
                if (volume in volumeRange)
                    sendSppVolumeControl(volume.toInt())
            } else {
                if (toastTime > 0 && (System.currentTimeMillis() - toastTime) > 5000) {
                    val msg = getString(R.string.binauralwear)
                    showSystemToast(msg)
                    toastTime = System.currentTimeMillis()
                }
            }
        }
        // Only user drags are handled, so setting the slider value in code sends no volume command
        // back.
        binding.sVolumePercent.addOnChangeListener { slider, value, fromUser ->
            if (fromUser) {
                ExecuteOnceUtils.Execute {
                    valuePercent = value.toInt()
                    startCountDownTimer()

                    sendSppVolumeControl(value.toInt())
                }
            }
        }
        binding.rvAsleepMusic.adapter = rvAdapter
        // Every headsetMusic update is drawn through bindMusicToView.
        appViewModel.headsetMusic.observe(this) {
            bindMusicToView(binding, this, it)
        }
        lifecycleScope.run {
            // Each collector starts once the activity is created. A new collector object is built
            // for every emitted value.
            launchWhenCreated {
                cmdMusicList.collect {
                    MusicListCollector(this@SoothingMusicActivity).emit(it)
                }
            }
            launchWhenCreated {
                cmdMusicStatus.collect {
                    MusicStatusCollector(this@SoothingMusicActivity, binding).emit(it)
                }
            }
            launchWhenCreated {
                cmdSleepDetection.collect {
                    SleepDetectionCollector(this@SoothingMusicActivity).emit(it)
                }
            }

        }
        // On entry, a headset in status 1 or 3 with a known index gets control code 2 for that
        // index, rvPlaying is cleared and that row is marked. The same block appears in onFinish
        // and onDestroy, so a change to one should match the others.
        appViewModel.headsetMusic.value?.let {
            it.headsetIndex ?: return@let
            val index = it.headsetIndex!!.toInt()
            log("headsetStatus++++" + it.headsetStatus)
            when {
                it.headsetStatus == 1 -> {
                    sendSppPlayControl(2, index);rvPlaying = false
                    rvPosition = it.headsetIndex
                    rvAdapter.notifyDataSetChanged()
                }
                it.headsetStatus == 3 -> {
                    sendSppPlayControl(2, index);rvPlaying = false
                    rvPosition = it.headsetIndex
                    rvAdapter.notifyDataSetChanged()
                }
            }
        }
        MyApplication.setOnBluetoothDataReceivedListener(SoothingBluetoothDataListener())

        // Starts the toast throttle window used by the volume buttons.
        toastTime = System.currentTimeMillis()

        // Lets the content draw behind the transparent status bar.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT
        var status = window.decorView.systemUiVisibility
        if ((status and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0x0) {
            status = status or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = status


        lifecycleScope.launchWhenCreated {
            loadMusic(appViewModel)
        }  /*执行异步操作*/
        appViewModel.musicList.observe(this) {
            onMusicListChanged(it)
        } /*普通的同步操作*/
        // Copies an already non-empty music list into the adapter at once. A null or empty list
        // leaves it untouched.
        if (appViewModel.musicList.value != null && appViewModel.musicList.value?.size!! > 0)
            rvAdapter.setList(appViewModel.musicList.value)

        // Sleep detection is queried only when headsetConfig reports it as enabled. A null config
        // skips the query.
        if (appViewModel.headsetConfig.value?.isSleepDetectionAble() == true) {
            sendSppGetSleepDetection()
        }
        //app启动的时候检查网络
        if (!checkNetworkAvailable(this)) {
            // After 1 s, the screen is marked offline. If the adapter is still empty, it gets six
            // Music rows whose seventh constructor argument runs 1 to 6, then refreshes.
            lifecycleScope.launch {
                delay(1000)
                isNetwork = false
                if (rvAdapter.data == null || rvAdapter.data.size <= 0) {
                    for (i in 1..6) {
                        rvAdapter.data.add(Music(null, null, null, null, null, null, i, null, null, null, null, null, null))
                    }
                    rvAdapter.notifyDataSetChanged()
                }
            }
        }

        // 注册广播接收器
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val connectivityManager =
                    context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {

                    // Music reloads only while the screen is resumed. A change in the background
                    // just updates isNetwork.
                    if (isFront == true) {
                        lifecycleScope.run {
                            launchWhenCreated {
                                reloadMusic(appViewModel)
                            }
                            // Runs alongside reloadMusic as a separate coroutine in the same
                            // scope.
                            launch {
                                observeMusicListAfterDelay(appViewModel, this@SoothingMusicActivity)
                            }
                        }
                        //重新连上网络后再查询一次睡眠检测状态
                        if (appViewModel.headsetConfig.value?.isSleepDetectionAble() == true)
                            sendSppGetSleepDetection()
                    }
                    // to_haveNetwork is posted once per offline-to-online change, not on every
                    // connected broadcast.
                    if (!isNetwork) {
                        isNetwork = true
                        LiveEventBus.get("to_haveNetwork", Boolean::class.javaObjectType).post(true)
                    }
                } else {
                    // Every disconnected broadcast shows a toast. Placeholders are added only to
                    // an empty list, so loaded rows are kept.
                    val msg = getString(R.string.checknetwork)
                    showSystemToast(msg)
                    isNetwork = false
                    if (rvAdapter.data == null || rvAdapter.data.size <= 0) {
                        for (i in 1..6) {
                            rvAdapter.data.add(Music(null, null, null, null, null, null, i, null, null, null, null, null, null))
                        }
                        rvAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        registerReceiver(receiver, intentFilter)
        // Pairs with registerReceiver above, so the receiver lives only as long as the activity.
        doOnDestroy { unregisterReceiver(receiver) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * In milliseconds: 40 min = 2,400,000. It is declared above countDownTimer because property
     * initializers run top to bottom and the timer reads this value when it is built.
     */
    var TotalTime: Long = 40 * 60 * 1000

    /** 倒计时 */
    var countDownTimer: CountDownTimer = object : CountDownTimer(TotalTime, 1000) {
        // Example: 2,459,500 ms left gives 2459 s, so hour 0, minute 40, second 59. The label
        // shows only minutes and seconds, and the hour goes only to the log.
        override fun onTick(millisUntilFinished: Long) {
            //每隔一秒倒计时，调用该方法
            val time = millisUntilFinished / 1000
            var hour = time / 60 / 60
            var minute = time / 60 % 60
            var second = time % 60
            Log.i("倒计时", "${hour}小时${minute}分${second}秒")
            if (isSleepDetection == true)
                binding.tvdjs.text = "倒计时:${minute}分${second}秒"
            else {
                binding.tvdjs.text = "未开启睡眠模式${minute}分${second}秒"
            }
        }

        override fun onFinish() {
            //倒计时结束，执行相关业务逻辑
            println("==倒计时结束")
            // Same stop step as onCreate: code 2 is sent only for status 1 or 3 with a known
            // headsetIndex.
            appViewModel.headsetMusic.value?.let {
                it.headsetIndex ?: return@let
                val index = it.headsetIndex!!.toInt()
                when {
                    it.headsetStatus == 1 -> {
                        sendSppPlayControl(2, index);rvPlaying = false
                        rvPosition = it.headsetIndex
                        rvAdapter.notifyDataSetChanged()
                    }
                    it.headsetStatus == 3 -> {
                        sendSppPlayControl(2, index);rvPlaying = false
                        rvPosition = it.headsetIndex
                        rvAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /** 重新倒计时 */
    fun startCountDownTimer() {
        // Nothing happens when headsetMusic or its headsetIndex is null. For status 1 or 3, the
        // timer is cancelled and started again, and TotalTime becomes 50 min (3,000,000 ms). Any
        // other status calls start() without a cancel.
        Log.i("CountDown", "倒计时开始 $isSleepDetection")
        appViewModel.headsetMusic.value?.let {
            it.headsetIndex ?: return@let
            val index = it.headsetIndex!!.toInt()
            Log.i("headsetStatus", "${it.headsetStatus}")
            when {
                it.headsetStatus == 1 -> {
                    countDownTimer.cancel()
                    TotalTime = 50 * 60 * 1000
                    countDownTimer.start()
                }

                it.headsetStatus == 3 -> {
                    countDownTimer.cancel()
                    TotalTime = 50 * 60 * 1000
                    countDownTimer.start()
                }

                else -> {
                    countDownTimer.start()
                }
            }
        }

    }

    /**
     * Headset index of the row last played or stopped; -1 before any selection.
     */
    var rvPosition: Int? = -1
    /**
     * Created on first use in onCreate. A row tap logs a track event, restarts the timer and then
     * sends code 1 with the row's headsetIndex. A row with a null headsetIndex returns after the
     * first two steps and sends nothing.
     */
    val rvAdapter: SoothingMusicAdapter by lazy {
        SoothingMusicAdapter(this, com.priderio.music.module.ui.R.layout.item_soothing_music).apply {
            setOnItemClickListener { adapter, view, position -> //跟踪切歌数据
                trackSetPlayMusic("other")
                startCountDownTimer()
                val music: Music = data[position]
                val index: Int = music.headsetIndex ?: return@setOnItemClickListener
                sendSppPlayControl(1, index)
                rvPlaying = true
                rvPosition = music.headsetIndex
                notifyDataSetChanged()
            }
        }
    }
     /**
      * Local play flag: the picture toggles it, row taps set it, and the stop step clears it.
      */
     var rvPlaying: Boolean = false

    /**
     * Any message it receives triggers a full adapter refresh. The no-argument Handler binds to
     * the looper of the thread that constructs it.
     */
    inner class MessageHandler() : Handler()
    {
        override fun handleMessage(msg:  Message) {

            super.handleMessage(msg)

            rvAdapter.notifyDataSetChanged()

        }


    }
    /**
     * Time, in epoch milliseconds, of the last volume warning toast.
     */
    var toastTime:Long= 0
    /**
     * Each value from countDownFlow(totalSecond) is stored in progress and, unless tvTime shows
     * the no_limit text, written to it as MM:SS. The returned Job runs in lifecycleScope and stops
     * with the activity; cancel it to end sooner.
     */
    fun countDown(totalSecond:Int):Job {
        return  countDownFlow(totalSecond)
            .onStart { noOpOnStart() }
            .onCompletion { noOpOnCatch(it) }
            .onEach {
                progress = it

                if(binding.tvTime.text!=getString(R.string.no_limit)){
                    binding.tvTime.text=    it.secondToMMSS()
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
    }

    /**
     * Clamps to the 0-16 volume steps, with null giving 0. Examples: 20 gives 16f, -3 gives 0f,
     * and 7 gives 7f.
     */
    fun fixVolume(volume: Int?): Float {
        volume ?: return 0f

        var volume = volume //fix minus to zero, fix max to 16

        if (volume < 0) volume = 0

        if (volume > 16) volume = 16

        return volume.toFloat()
    }

    override fun onDestroy() {
        super.onDestroy()
        println("====onDestroy====")
        // The timer is cancelled first, so onTick and onFinish cannot touch the destroyed screen.
        // After that, the shared stop step runs.
        countDownTimer.cancel()
        appViewModel.headsetMusic.value?.let {
            it.headsetIndex ?: return@let
            val index = it.headsetIndex!!.toInt()
            when {
                it.headsetStatus == 1 -> {
                    sendSppPlayControl(2, index);rvPlaying = false
                    rvPosition = it.headsetIndex
                    rvAdapter.notifyDataSetChanged()
                }
                it.headsetStatus == 3 -> {
                    sendSppPlayControl(2, index);rvPlaying = false
                    rvPosition = it.headsetIndex
                    rvAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Read by the connectivity receiver to decide whether to reload music.
        isFront = true
        println("====onResume====")
    }

    override fun onPause() {
        super.onPause()
        isFront = false
        println("====onPause====")

    }

    override fun onStop() {
        super.onStop()
        println("====onStop====")
    }

}
