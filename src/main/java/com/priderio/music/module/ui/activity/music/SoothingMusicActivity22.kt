/*
 * Drives a headset's sleep-music playback over SPP commands and mirrors the headset's replies on
 * screen. Taps on the cover, list rows and volume controls send play-control and volume commands.
 * The collectors of cmdMusicList, cmdMusicStatus and cmdSleepDetection fill the list, time, volume
 * and sleep-mode labels, and headsetMusic drives the title and cover. A fixed 30-minute
 * CountDownTimer is restarted by most user actions while status is 1, and sends control code 2
 * when it runs out. A connectivity receiver reloads music data only while isFront, which onResume
 * and onPause keep current.
 */
package com.priderio.music.module.ui.activity.music

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.lifecycle.lifecycleScope
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priderio.music.base.api.MusicApiData
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.app.app
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.ext.i
import com.priderio.music.base.route.trackSetPlayMusic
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
import hj.tool.jetpack.viewbinding.brvah.viewBinding
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import hj.tools.gosn.toJson
import hj.tools.jetpack.material.doOnDestroy
import hj.tools.jetpack.material.getDrawableCompat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//睡眠音乐
class SoothingMusicActivity22 : BaseViewBindingActivity<ActivitySoothingMusicBinding>(
    ActivitySoothingMusicBinding::inflate, R.string.soothing_music
) {

    /**
     * Last volume step (0..16) taken from a status reply; the slider holds the same value.
     */
    var volumevalue: Float = 0f
    private val volumeRange = 0f..16f
    /**
     * Nullable, so readers compare it with == true; set only by the cmdSleepDetection collector.
     */
    private var isSleepDetection: Boolean? = false
    /**
     * Read by the network receiver so that reloads happen only between onResume and onPause.
     */
    private var isFront: Boolean? = false
    var totalTime: Long = 30 * 60 * 1000L//默认三十分钟
    /**
     * The duration is fixed at 30 minutes when constructed, so totalTime has no effect on how long
     * a restarted countdown runs.
     */
    var countDownTimer: CountDownTimer = object : CountDownTimer(30 * 60 * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            val hour = millisUntilFinished/ 1000 / 60 / 60
            val minute = millisUntilFinished/ 1000 / 60 %60
            val second = millisUntilFinished / 1000 % 60
            // Hours are dropped, which is harmless because a 30-minute countdown always gives hour
            // 0.
            totalTime=minute*60*1000+second*1000
            // Seconds are not zero-padded: 1,265,000 ms left gives minute 21 and second 5, shown
            // as "21:5".
            binding.tvTime.text = "$minute" + ":" + "${second.toInt()}"
         if(isSleepDetection == true) {
             binding.tvdjs.text = "倒计时:$minute" + "分" + "$second"+"秒"
         }else{
             binding.tvdjs.text = "未开启睡眠模式"+ "$minute"+"分" + "$second"+"秒"
         }
        }
        // Sends code 2 for the current track only when its status is 1 and it has a headsetIndex.
        override fun onFinish() {
            println("==倒计时结束")
            appViewModel.headsetMusic.value?.let {
                val index = it.headsetIndex ?: return@let
                if (it.headsetStatus == 1) sendSppPlayControl(2, index)
            }
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Local copy that the click listeners below capture.
        val appViewModel = appViewModel
        super.onCreate(savedInstanceState)
        binding.topBarLayout.apply {
            titleBarLayout.apply {
               ivTitlePrev.setOnClickListener { onBackPressed() }
            tvTitleNext.apply {
                visibility = View.VISIBLE
                text = getString(R.string.manage)
                setOnClickListener {
                    // Opening the manage screen is refused while status is 1, matching the
                    // pause-first toast.
                    appViewModel.headsetMusic.value?.headsetStatus?.let {
                        if (1 == it) {
                            showSystemToast(getString(R.string.toast_please_pause_music_first))
                            return@setOnClickListener
                        }
                    }
                    startActivity(
                        Intent(this@SoothingMusicActivity22, SoothingMusicSelectActivity::class.java).params()
                            .newTaskIfNotActivity(this@SoothingMusicActivity22)
                    )
                }
            }
            }
        }

        binding.sivPic.setOnClickListener {
            appViewModel.headsetMusic.value?.let {
                // Without a headsetIndex there is nothing to address, so the whole tap is ignored.
                val index = it.headsetIndex ?: return@setOnClickListener
                // Each status maps to one control code: 0 sends 1, 1 sends 2 and 2 sends 3. Any
                // other status sends nothing but still restarts the timer below.
                when (it.headsetStatus) {
                    0 -> sendSppPlayControl(1, index)
                1 -> sendSppPlayControl(
                    2,
                    index
                )
                2 -> sendSppPlayControl(3, index)
                    else ->{}
            }
                // Waits a second so the status change can arrive before startCountDownTimer reads
                // headsetStatus to decide between restart and cancel.
                lifecycleScope.launch {
                    delay(1000)
                    startCountDownTimer()
                }
            }
        }
        binding.tvTime.setOnClickListener {
            startCountDownTimer()
            startActivity(
                Intent(this, SetTimeActivity::class.java).params().newTaskIfNotActivity(this)
            )
        }

        //直接减函数
        binding.ivVolumeDown.setOnClickListener {
            startCountDownTimer()
            // Steps from the slider's current value; pressing up at 16 gives 17, which is outside
            // volumeRange, so no command is sent.
            val volume = binding.sVolumePercent.value - 1
            if (volume in volumeRange) sendSppVolumeControl(volume.toInt())
        }

        binding.ivVolumeUp.setOnClickListener {
            startCountDownTimer()
            val volume = binding.sVolumePercent.value + 1
            if (volume in volumeRange) sendSppVolumeControl(volume.toInt())
        }

        //滑动变量函数
        binding.sVolumePercent.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                startCountDownTimer()
                sendSppVolumeControl(value.toInt())
            }
        }

        binding.rvAsleepMusic.adapter = rvAdapter
        appViewModel.headsetMusic.observe(this) { headsetMusic ->
            binding.topBarLayout.titleBarLayout.tvTitleText.text = headsetMusic?.musicName
                ?: app.getString(R.string.soothing_music)
            binding.sivPic.load(headsetMusic?.imgUrl?.appAbsoluteUrl())
            // The control selector overlay appears only when a track is known; isSelected marks
            // status 1.
            binding.sivPic.foreground =
                headsetMusic?.let { getDrawableCompat(com.priderio.music.module.ui.R.drawable.selector_music_control) }
            binding.sivPic.isSelected = headsetMusic?.headsetStatus == 1
        }
        lifecycleScope.launchWhenCreated {
            cmdMusicList.collect {
                // Null entries are dropped before the rows are shown.
                rvAdapter.setList(it?.filterNotNull())
            }
        }
        lifecycleScope.launchWhenCreated {
            cmdMusicStatus.collect {
                // Takes the device's total only once the local value has reached zero or below.
                if(totalTime<=0){
                    totalTime=it?.totalTime!!
                }
                // A status of 1 restarts the local countdown; otherwise the device's leftTimeText
                // is shown, or "00:00" when the reply is null.
                if(it!=null && 1==it.status){
                    startCountDownTimer()
                }else{
                    binding.tvTime.text= it?.leftTimeText ?: "00:00"
                }
                // Clamps to 0..16, with null treated as 0.
                val volume = fixVolume(it?.volume)
                binding.sVolumePercent.value = volume
                volumevalue = volume
                // 6.25 maps step 16 to 100 percent; step 8 shows 50.
                val percent = volume * 6.25f
                i("当前的百分比是------" + percent.toInt() + "-------" + volume.toInt(),"devtag")
                binding.tvVolume.text = getString(R.string.volume_x, percent.toInt())
            }
        }
        lifecycleScope.launchWhenCreated {
            cmdSleepDetection.collect {
                // A value of 0x01 means sleep detection is on. The screen then shows a fixed
                // 40-minute label, sets EQ mode 1 and asks for the music status.
                if(it!=null && 0x01==it.toInt()){
                    isSleepDetection=true
                    binding.tvdjs.text = "倒计时:40" + "分" + 0 + "秒"
                    sendSppSetEQMode(1)
                    sendSppMusicStatus()
                }else{
                    isSleepDetection=false
                    binding.tvdjs.text = "未开启睡眠模式"
                }
            }
        }


        // On entering the screen, a track with status 1 is sent code 2.
        appViewModel.headsetMusic.value?.let {
            val index = it.headsetIndex ?: return@let
            when(it.headsetStatus){
                1 ->{
                    sendSppPlayControl(2, index)
                }
            }
        }
        // The listener only logs the received bytes as JSON.
        MyApplication.setOnBluetoothDataReceivedListener(object : MyApplication.OnBluetoothDataReceivedListener {

            override fun onBluetoothDataReceived(data: ByteArray, message: String) {
                System.out.println("===="+"1=蓝牙接收数据====="+data.toJson())

            }
        })
        val intentFilter = IntentFilter();
        //添加动作，监听网络
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //创建网络广播接收者
        val netBroadcastReceiver = object :BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                // The cast assumes context is non-null; it is read fresh on every broadcast.
                val cm=context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var networkInfo =cm.activeNetworkInfo
                //判断网络是否已经连接，且页面在前台
                if (networkInfo!=null&&networkInfo.isConnected&&isFront==true){
                    lifecycleScope.launchWhenCreated {
                        appViewModel.music()
                    }
                    // One observer on musicList, however many broadcasts qualify.
                    appViewModel.musicList.removeObservers(this@SoothingMusicActivity22)
                    appViewModel.musicList.observe(this@SoothingMusicActivity22){
                        sendSppGetMusicList()
                    }
                    // Existing rows are only redrawn; an empty adapter is filled from the current
                    // musicList value.
                    if(rvAdapter.data.size>0){
                        rvAdapter.notifyDataSetChanged()
                    }else{
                        rvAdapter.setList(appViewModel.musicList.value)
                    }
                    //仅在支持睡眠检测时获取睡眠检测状态
                    val headsetConfig = appViewModel.headsetConfig.value
                    // The sleep-detection query is sent only when a config is present and reports
                    // support for it.
                    if(headsetConfig!=null&&headsetConfig.isSleepDetectionAble()){
                        sendSppGetSleepDetection()
                    }
                }
            }
        }


        registerReceiver(netBroadcastReceiver,intentFilter)  //监听网络状态
        // Unregisters on destroy, pairing with the registration made in onCreate.
        doOnDestroy { unregisterReceiver(netBroadcastReceiver) }

    }

    /**
     * Created lazily on first use in onCreate, so the item click listener is attached before any
     * rows appear.
     */
    private val rvAdapter by lazy {
        object : BaseQuickAdapter<MusicApiData.Music, BaseViewHolder>(com.priderio.music.module.ui.R.layout.item_soothing_music) {
            override fun convert(holder: BaseViewHolder, item: MusicApiData.Music) {
                holder.viewBinding(ItemSoothingMusicBinding::bind) {
                    ivPic.load(item.imgUrl?.appAbsoluteUrl())
                    tvName.text = item.musicName
                }
            }
        }.apply {
            setOnItemClickListener { _, _, position ->
                trackSetPlayMusic("other")
                // Runs before the play command, so it reads the status of the previously current
                // track, not the tapped one.
                startCountDownTimer()
                // Rows without a headsetIndex cannot be addressed and are ignored.
                val index = data[position].headsetIndex ?: return@setOnItemClickListener
                sendSppPlayControl(1, index)

            }
        }
    }

    override fun onBackPressed() {
        appViewModel.headsetMusic.value?.let {
            // Leaving is refused while status is 1; the countdown is restarted and the user is
            // told to pause first.
            if (1 == it.headsetStatus) {
                startCountDownTimer()
                showSystemToast(getString(R.string.toast_please_pause_music_first))
                return
            }
        }
        super.onBackPressed()

    }

    /**
     * While the current track has status 1, the countdown is cancelled and restarted from its full
     * 30 minutes; any other status just cancels it. Nothing happens when there is no track or no
     * headsetIndex.
     */
    fun startCountDownTimer() {
        appViewModel.headsetMusic.value?.let {
            val index = it.headsetIndex ?: return@let
            when (it.headsetStatus) {
                1 -> {
                    countDownTimer.cancel()
                    totalTime *= 1000
                    countDownTimer.start()
                }
                else -> countDownTimer.cancel()
            }

        }

    }

    /**
     * Example: null gives 0f, 20 gives 16f and -3 gives 0f.
     */
    private fun fixVolume(value: Int?): Float = (value ?: 0).coerceIn(0, 16).toFloat()

    protected override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from writing to the binding after destruction.
        countDownTimer.cancel()
        appViewModel.headsetMusic.value?.let {
            val index = it.headsetIndex ?: return@let
            when (it.headsetStatus) {
                // A track still at status 1 when the screen is destroyed is sent code 2.
                1 -> sendSppPlayControl(2, index)
                else ->{}
            }
        }

    }
    protected override fun onResume() {
        super.onResume()
        isFront = true
    }

    protected override fun onPause() {
        super.onPause()
        isFront = false
    }

    /**
     * Every message, whatever its content, just redraws the whole list.
     */
    inner class MessageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            rvAdapter.notifyDataSetChanged()
        }
    }

}
