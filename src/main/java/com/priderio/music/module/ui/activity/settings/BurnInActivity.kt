/*
 * Drives the headset burn-in screen. It binds to BurnInService, takes the service's BurnUtils
 * player, and mirrors that player's callbacks into the start and stop buttons, the progress ring
 * and the status texts. Each time change from the player saves the headset, redraws progress and
 * checks a per-headset rest mark kept in SPUtil. Reaching that mark pauses playback and starts a
 * once-a-second countdown through AvoidLeakHandler, which resumes playback when the deadline
 * passes. The seconds of rest left and the back-press time are saved per headset config id, so
 * reopening the screen picks up an unfinished rest.
 */
package com.priderio.music.module.ui.activity.settings

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.lifecycleScope
import coil.load
import com.priderio.music.base.api.HeadsetConfigListApiData
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.base.BaseActivity
import com.priderio.music.base.ext.i
import com.priderio.music.base.route.trackSmartBurnStatus
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.ActivityBurnInBinding
import com.priderio.music.module.ui.entities.HeadsetEntity
import com.priderio.music.module.ui.listener.BurningPlayerListener
import com.priderio.music.module.ui.service.BurnInService
import com.priderio.music.module.ui.uitls.BurnStage
import com.priderio.music.module.ui.uitls.BurnUtils
import com.priderio.music.module.ui.uitls.HeadSetDBUtils
import com.priderio.music.module.ui.uitls.HeadSetUtils
import com.priderio.music.module.ui.uitls.SPUtil
import hj.tools.jetpack.viewbinding.viewBinding
import java.lang.ref.WeakReference
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.priderio.music.resource.R as ResR

class BurnInActivity : BaseActivity(), View.OnClickListener {

    private val binding: ActivityBurnInBinding by viewBinding(ActivityBurnInBinding::inflate)
    //定义一个全局变量标识当前音频的播放状态
    private var isPlay = false

    //定义一个全局变量标识音效的状态
    private var mBurnModel = -1
    /**
     * Player taken from the bound service. It stays null until onServiceConnected, so code that
     * dereferences it with !! must run after connection or check for null first.
     */
    var burnUtils: BurnUtils? = null

    var index = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //通过对象监听耳机的参数图片
        appViewModel.headsetPicInfo.observe(this) { info: HeadsetConfigListApiData.PicInfo? ->
            ("当前的耳机图片是-----" + info?.earImg?.let { it.appAbsoluteUrl() }).i(
                "burn_debug"
            )
            // Loads the ear image of the current headset config with Coil; the error drawable
            // covers a failed load.
            binding.myBurnHeadsetImg.load(info?.earImg?.let { it.appAbsoluteUrl() }) {
                error(R.drawable.default_750x535)
            }
        }
        // Binding is asynchronous, so listener registration, the service's sound id and the
        // restored screen state all arrive later, in onServiceConnected.
        bindBurnInService()
        //初始化燃机工具类
        HeadSetUtils.getInstance(MyApplication.application).initBurn()
        // Provisional sound id taken from the application-wide BurnUtils. The !! requires that
        // instance to exist, and the service's own id replaces this value once the service
        // connects.
        mBurnModel = MyApplication.getBurnUtils()?.getSoundId()!!
        setClick()
        VisibleBurnMenuBtn()
    }

    /**
     * Shows the history menu button when any stored headset still has burnTime under the
     * threshold. The threshold is BurnStage.SHUJIN_TIME, or 432000 (60*60*24*5) when
     * BurnUtils.istestTime is set. Example with istestTime set: records of 500000 and 100000 make
     * the button visible, because 100000 < 432000. For the connected headset, a stored burnTime of
     * zero or less also switches the not-started text to my_burn_have.
     */
    private fun VisibleBurnMenuBtn() {
        var visible = false
        val headsetName = HeadSetUtils.getInstance(MyApplication.application).headsetEntity.headsetName
        val list: List<HeadsetEntity> = HeadSetDBUtils.getInstance(this).queryHeadSet()
        //查询燃烧过的耳机的名字
        for (i in list.indices) {
            if (list[i].headsetBurnInfo.burnTime <= 0) {
                if (list[i].headsetName == headsetName) {
                    println("==dddddd=====")
                    binding.myBurnTvNotStart.setText(ResR.string.my_burn_have)
                }
            }
            if (!BurnUtils.istestTime) {
                if (list[i].headsetBurnInfo.burnTime < BurnStage.SHUJIN_TIME) {
                    //把当前燃机图标激活
                    visible = true
                }
            } else {
                println("===恢复上面========${list[i]}")
                println("====i=" + i + "========" + list[i].headsetBurnInfo.burnTime + "===" + BurnStage.SHUJIN_TIME)
                if (list[i].headsetBurnInfo.burnTime < 60 * 60 * 24 * 5) {
                    //把当前燃机图标激活
                    visible = true
                }
            }
        }
        // One qualifying record is enough to show the button; with no records the button is
        // hidden.
        binding.myBurnMenuBtn.visibility = if (visible) View.VISIBLE else View.GONE

    }

    private fun setClick() {
        binding.myBurnBackBtn.setOnClickListener(this)
        binding.myBurnMenuBtn.setOnClickListener(this)
        binding.myBurnStopBtn.setOnClickListener(this)
        binding.myBurnStartBtn.setOnClickListener(this)
    }

    /**
     * Service 绑定
     */
    var mService: BurnInService? = null
    protected var mBound = false
    /**
     * BIND_AUTO_CREATE creates the service if it is not running, and setPackage keeps the intent
     * inside this app.
     */
    private fun bindBurnInService() {
        val intent = Intent(this, BurnInService::class.java)
            .setPackage(packageName)
        bindService(intent, mConnection, BIND_AUTO_CREATE)
    }

    /**
     * The cast to LocalBinder needs the service to run in this process; any other binder type
     * throws ClassCastException.
     */
    protected val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as BurnInService.LocalBinder
            mService = binder.getService()
            mBound = true
            onServiceConnected()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mBound = false
        }
    }

    /**
     * Runs on each connection. It adopts the service's BurnUtils and sound id, registers the
     * playback listener, then restores the on-screen state from saved prefs.
     */
    private fun onServiceConnected() {
        if (mService != null) {
            burnUtils = mService!!.burnUtils
            mBurnModel = burnUtils!!.getSoundId()
            setListener()
            getHeadSetData()
        }
    }

    /**
     * Registers one listener that maps player events to isPlay and to the view state. finalId is
     * read once here, so the prefs keys stay tied to the headset config present at connection.
     * headsetConfig must already hold a value, or the !! throws.
     */
    private fun setListener() {
        if (burnUtils != null) {
            val finalId = appViewModel.headsetConfig.value!!.id
            burnUtils!!.setmBurningPlayerListener(object :
                BurningPlayerListener {
                // Completion only clears the flag and cancels any pending countdown tick; the
                // views stay as they are.
                override fun onCompletePlayAudio() {
                    isPlay = false
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_REST_UPDATE)
                    }
                }

                // Over and pause both reset the title and switch to the stopped layout. Start and
                // resume both ignore isStarted and switch to the playing layout.
                override fun onOverPlayAudio() {
                    isPlay = false
                    ViewStatusByStop()
                    binding.myBurnTitle.text = resources.getString(ResR.string.smart_burn_in)
                }

                override fun onStartPlayAudio(isStarted: Boolean) {
                    isPlay = true
                    ViewStatesByStart()
                }

                override fun onPausePlayAudio() {
                    isPlay = false
                    binding.myBurnTitle.text = resources.getString(ResR.string.smart_burn_in)
                    ViewStatusByStop()
                }

                override fun onResumePlayAudio(isStarted: Boolean) {
                    isPlay = true
                    ViewStatesByStart()
                }

                // On each tick the headset is saved, the volume reset and the progress redrawn.
                // After that the rest mark stored under burn_rest_start plus the config id is
                // checked.
                override fun onTimeChange(time: Long) {
                    "当前的时间改变是-----$time".i("burn_debug")
                    MyApplication.getHeadSetUtils()!!.saveHeadSet()
                    burnUtils!!.resetBurnVolume()
                    setBurnProgress()
                    val longValue = SPUtil.getInstance().get(this@BurnInActivity,"burn_rest_start$finalId", 0L) as Long
                    // Normal mode: whenever there is no mark (0) or time is below it, a new mark
                    // is stored at time minus 7200, and a rest fires only when time equals the
                    // mark exactly. Example: time 36000 with no mark stores 28800. When time
                    // reaches 28800, playback pauses and restTimes becomes now plus 1,200,000 ms.
                    // On the next tick time is below 28800, so the mark moves down to time minus
                    // 7200.
                    if (!BurnUtils.istestTime) {
                        println("====remindTime======$time==>$longValue")
                        if (time >= longValue && longValue != 0L) {
                            if (time == longValue) {
                                restTimes = System.currentTimeMillis() + 20 * 60 * 1000
                                if (burnUtils != null) {
                                    binding.myBurnTvNowRest.visibility = View.VISIBLE
                                    burnUtils!!.pausePlay()
                                    ("当前handler是空的吗？？---" + if (mHandler == null) true else false).i("burn_debug")
                                    // The start button stays disabled during the rest until
                                    // startBtnEnable runs at the end of the countdown. Sending the
                                    // message at once draws the first countdown value right away.
                                    if (mHandler != null) {
                                        binding.myBurnStartBtn.isEnabled = false
                                        binding.myBurnStartBtn.setBackgroundResource(R.drawable.my_burn_img_start_btn_unable)
                                        binding.myBurnTvNowRestTime.visibility = View.VISIBLE
                                        mHandler.removeMessages(MSG_REST_UPDATE)
                                        mHandler.sendEmptyMessage(MSG_REST_UPDATE)
                                    }
                                }
                            }
                        } else {
                            SPUtil.getInstance().put(this@BurnInActivity,"burn_rest_start$finalId",time - 60 * 60 * 2)
                        }
                    } else {
                        println("===恢复上面========")
                        println("====remindTime======$time==>$longValue")
                        // With istestTime set, the same scheme uses a gap of 60 and a 60-second
                        // rest, and it also replaces negative marks.
                        if (time < longValue || longValue == 0L || longValue <= -1L) {
                            SPUtil.getInstance().put(this@BurnInActivity,"burn_rest_start$finalId",time - 60)
                        } else {
                            if (time == longValue) {
                                println("===ggggggg========")
                                restTimes = System.currentTimeMillis() + 60 * 1000
                                binding.myBurnTvNowRest.text = "已煲机1分钟，需休息1分钟"
                                if (burnUtils != null) {
                                    binding.myBurnTvNowRest.visibility = View.VISIBLE
                                    burnUtils!!.pausePlay()
                                    ("当前handler是空的吗？？---" + if (mHandler == null) true else false).i("burn_debug")
                                    if (mHandler != null) {
                                        binding.myBurnStartBtn.isEnabled = false
                                        binding.myBurnStartBtn.setBackgroundResource(R.drawable.my_burn_img_start_btn_unable)
                                        binding.myBurnTvNowRestTime.visibility = View.VISIBLE
                                        mHandler.removeMessages(MSG_REST_UPDATE)
                                        mHandler.sendEmptyMessage(MSG_REST_UPDATE)
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * header set 获得数据
     */
    private fun getHeadSetData() {
        // Restores state only when idle and not already resting, so a reconnection during playback
        // or rest leaves the screen as it is.
        if (!isPlay && binding.myBurnTvNowRest.visibility != View.VISIBLE) {
            val headsetEntity = MyApplication.getHeadSetUtils()?.headsetEntity
            // A burnTime equal to SHUJIN_TIME shows the not-started text; any other value shows
            // the paused text with progress.
            if (headsetEntity?.headsetBurnInfo?.burnTime == BurnStage.SHUJIN_TIME) {
                binding.myBurnTvNotStart.visibility = View.VISIBLE
                binding.myBurnTvNowPause.visibility = View.GONE
            } else {
                binding.myBurnTvNotStart.visibility = View.GONE
                binding.myBurnTvNowPause.visibility = View.VISIBLE
                setBurnProgress()
            }
            val finalId = appViewModel.headsetConfig.value!!.id
            // burn_exit_time is written only by onBackPressed and cleared here, so a saved rest is
            // resumed once per exit.
            val exitTime = SPUtil.getInstance().get(this,"burn_exit_time$finalId", 0L) as Long
            if (exitTime != 0L) {
                SPUtil.getInstance().put(this,"burn_exit_time$finalId",0L)
                // Example: leaving 200 s ago with 600 s of rest stored gives left = 400, so
                // restTimes becomes now plus 400,000 ms and the countdown restarts. Had 700 s
                // passed, timeOut would exceed rest and the stored rest would be zeroed. A missing
                // rest (-1) takes the zeroing branch for any non-negative timeOut.
                val timeOut = ((System.currentTimeMillis() - exitTime) / 1000).toInt()
                val rest = SPUtil.getInstance().get(this,"burn_rest_left$finalId", -1) as Int
                if (timeOut <= rest) {
                    val left = rest - timeOut
                    if (left > 0) {
                        restTimes = System.currentTimeMillis() + left * 1000
                        if (burnUtils != null) {
                            binding.myBurnTvNowRest.visibility = View.VISIBLE
                            burnUtils!!.pausePlay()
                            if (mHandler != null) {
                                binding.myBurnStartBtn.isEnabled = false
                                binding.myBurnTvNowPause.visibility = View.GONE
                                binding.myBurnTvNotStart.visibility = View.GONE
                                binding.myBurnStartBtn.setBackgroundResource(R.drawable.my_burn_img_start_btn_unable)
                                binding.myBurnTvNowRestTime.visibility = View.VISIBLE
                                mHandler.removeMessages(MSG_REST_UPDATE)
                                mHandler.sendEmptyMessage(MSG_REST_UPDATE)
                            }
                        }
                    }
                } else {
                    SPUtil.getInstance().put(this,"burn_rest_left$finalId",0)
                }
            } else {
                // Without an exit time, any leftover rest count is discarded.
                SPUtil.getInstance().put(this,"burn_rest_left$finalId",0)
            }
        }
    }

    /**
     * 配置燃机的进度和时间 set burn progress
     */
    private fun setBurnProgress() {
        // The stage comes from the player's time. total is the length of that stage's span, and
        // currentRest is the time left within it, in seconds as noted further down.
        val stage: Int = BurnStage.getInstance(this).getBurningStage(burnUtils!!.getTime())
        val time = burnUtils!!.getTime()
        val currentRest: Float = BurnStage.getInstance(this).getStageRest(burnUtils!!.getTime(), true).toFloat()
        var tipText: String = resources.getString(ResR.string.my_burn_now_pause_level5)
        var total = 0f
        when (stage) {
            0 -> {
                trackSmartBurnStatus("first")
                total = (BurnStage.SHUJIN_TIME - BurnStage.HUOLUO_TIME).toFloat()
                tipText = resources.getString(ResR.string.my_burn_now_pause_level5)
                binding.myBurnTvDoing.text = resources.getString(ResR.string.my_burning_1_4)
            }
            1 -> {
                trackSmartBurnStatus("second")
                total = (BurnStage.HUOLUO_TIME - BurnStage.XIWU_TIME).toFloat()
                tipText = resources.getString(ResR.string.my_burn_now_pause_level6)
                binding.myBurnTvDoing.text = resources.getString(ResR.string.my_burning_2_4)
            }
            2 -> {
                trackSmartBurnStatus("third")
                total = (BurnStage.XIWU_TIME - BurnStage.DALEI_TIME).toFloat()
                tipText = resources.getString(ResR.string.my_burn_now_pause_level7)
                binding.myBurnTvDoing.text = resources.getString(ResR.string.my_burning_3_4)
            }
            3 -> {
                trackSmartBurnStatus("fourth")
                total = BurnStage.DALEI_TIME.toFloat()
                tipText = resources.getString(ResR.string.my_burn_now_pause_level8)
                binding.myBurnTvDoing.text = resources.getString(ResR.string.my_burning_4_4)
            }
        }
        // Example: currentRest 1800 of a total of 3600 gives 100 - 50 = 50 percent. 1200 of 3600
        // gives 66.666..., which the FLOOR formatter turns into 66.66.
        val percents = 100 - currentRest / total * 100
        println("==========I:" + stage + "===C:" + currentRest + "======T:" + total + "====" + time + "===P:" + percents)
        if (time == BurnStage.SHUJIN_TIME) { //判断是否燃烧过
            binding.myBurnTvNotStart.visibility = View.VISIBLE
            binding.myBurnTvNowPause.visibility = View.GONE
        }
        val myformat = DecimalFormat("#.##")
        myformat.roundingMode = RoundingMode.FLOOR
        var percentString: String = myformat.format(percents.toDouble())
        // DecimalFormat follows the default locale, which may use a comma as the decimal
        // separator; swapping in a dot keeps toFloat from throwing NumberFormatException.
        percentString = percentString.replace(",", ".")
        val parsedPercents = percentString.toFloat()
        println("===percents===" + percents + "===" + parsedPercents + "=====" + burnUtils?.getTime())
        // Positive time shows the stage tip with the percentage. Zero or less switches to the
        // finished layout and disables start.
        if (burnUtils!!.getTime() > 0) {
            binding.myBurnTvNowPause.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            binding.myBurnTvNowPause.text = String.format(
                tipText,
                String.format(
                    resources.getString(ResR.string.my_burn_doing_format),
                    parsedPercents
                ) + "%"
            )
        } else {
            binding.myBurnTvNowPause.text = resources.getString(ResR.string.my_burn_done)
            binding.myBurnTvNowPause.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            binding.myBurnTitle.text = resources.getString(ResR.string.smart_burn_in)
            binding.myBurnStartBtn.isEnabled = false
            binding.myBurnStartBtn.setBackgroundResource(R.drawable.my_burn_img_start_btn_unable)
            viewsGone(
                binding.myBurnTvDoing,
                binding.myBurnTvDoingPercent,
                binding.myBurnTvDoingTips,
                binding.myBurnStopBtn
            )
            viewsVisible(
                binding.myBurnStartBtn, binding.myBurnTvNowPause
            )
        }
        val totalTime = currentRest.toInt() //秒数
        // Example: currentRest 5430 gives hours 1 and mins (5430 - 3600) / 60 = 30, so the tip
        // reads 1 plus the hour unit and 30 plus the minute unit.
        val hours = (currentRest / 3600).toInt()
        val mins = (totalTime - hours * 3600) / 60
        var doneTime = ""
        var tempMins = mins
        // Zero minutes is shown as 1, so currentRest 3600 reads 1 hour 1 min rather than 1 hour 0
        // mins.
        if (tempMins == 0) {
            tempMins = 1
        }
        var hoursS = getString(ResR.string.burn_text_hours)
        var minsS = getString(ResR.string.burn_text_mins)
        // The singular forms apply only when the localized string contains the English plural
        // words; other languages pass through unchanged.
        if (hours < 2 && hoursS.contains("hours")) {
            hoursS = hoursS.replace("hours", "hour")
        }
        if (tempMins < 2 && minsS.contains("mins")) {
            minsS = minsS.replace("mins", "min")
        }
        if (hours > 0) {
            doneTime += "" + hours + hoursS
        }
        doneTime += "" + tempMins + minsS
        binding.myBurnTvDoingTips.text =
            String.format(resources.getString(ResR.string.my_burn_doing_tips), doneTime)
        binding.myBurnTvDoingPercent.text = String.format(
            "%s%%",
            String.format(resources.getString(ResR.string.my_burn_doing_format), parsedPercents)
        )
        // The ring gets the same floored value as the percentage text, so both show the same
        // number.
        binding.myBurnProgress.setCurrent(parsedPercents)
    }

    //开始还休检测时
    private fun ViewStatesByStart() {
        // Playing layout. It also hides the rest notice and its countdown, so a resume after a
        // rest clears them.
        viewsGone(
            binding.myBurnTvNotStart,
            binding.myBurnTvNowPause,
            binding.myBurnStartBtn,
            binding.myBurnTvNowRest,
            binding.myBurnTvNowRestTime
        )
        viewsVisible(
            binding.myBurnTvDoing,
            binding.myBurnTvDoingPercent,
            binding.myBurnTvDoingTips,
            binding.myBurnStopBtn
        )
    }

    //关闭燃烧时
    private fun ViewStatusByStop() {
        // While the rest notice shows, the paused text stays hidden, so only the rest notice is
        // visible.
        if (binding.myBurnTvNowRest.visibility != View.VISIBLE)
            binding.myBurnTvNowPause.visibility = View.VISIBLE
        binding.myBurnStartBtn.visibility = View.VISIBLE
        viewsGone(
            binding.myBurnStopBtn,
            binding.myBurnTvDoingTips,
            binding.myBurnTvDoingPercent,
            binding.myBurnTvDoing
        )
    }

    private fun viewsGone(vararg views: View) {
        for (v in views) v.visibility = View.GONE
    }

    private fun viewsVisible(vararg views: View) {
        for (v in views) v.visibility = View.VISIBLE
    }

    //恢复开始按钮
    private fun startBtnEnable() {
        binding.myBurnStartBtn.isEnabled = true
        binding.myBurnStartBtn.setBackgroundResource(R.drawable.my_burn_img_start_btn_enable)
    }

    //定义一个全局的handler对象
    private val mHandler = AvoidLeakHandler(this)
    /**
     * Wall-clock deadline of the current rest in ms; -1 means no rest. updateBurningRestTime
     * treats any non-positive value as no rest.
     */
    var restTimes = -1L

    //实时去刷新时间
    private fun updateBurningRestTime() {
        // Each tick saves the whole seconds left under burn_rest_left, so getHeadSetData can
        // resume the rest after the screen is reopened.
        if (restTimes > 0) {
            val timeLeft = ((restTimes - System.currentTimeMillis()) / 1000).toInt()
            val finalId = appViewModel.headsetConfig.value!!.id
            SPUtil.getInstance().put(this,"burn_rest_left$finalId",timeLeft)
            // minutes is clamped to 0..20 and seconds to 0 or more, and the minute format shows
            // the remainder as seconds. Example: timeLeft 125 shows 02 and 05. timeLeft 45 uses
            // the seconds-only format and shows 45, and timeLeft 7 shows 07.
            var minutes = timeLeft / 60
            if (minutes < 0) minutes = 0
            if (minutes > 20) minutes = 20
            var seconds = timeLeft
            if (seconds < 0) seconds = 0
            // 剩余60s,秒级处理
            if (minutes == 0 && seconds < 60) {
                binding.myBurnTvNowRestTime.text = String.format(
                    getString(ResR.string.burning_rest_left_sec),
                    if (seconds < 10) "0$seconds" else "$seconds"
                )
                // At zero the countdown is cancelled, restTimes is cleared and playback resumes. A
                // negative sound id needs setSound before resumePlay.
                if (seconds == 0) {
                    //重置时间 播放剩余
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_REST_UPDATE)
                    }

                    if (burnUtils != null) {
                        restTimes = -1L
                        burnUtils!!.pausePlay()
                        if (burnUtils!!.getSoundId() < 0) {
                            burnUtils!!.setSound()
                            burnUtils!!.resumePlay()
                        } else {
                            burnUtils!!.resumePlay()
                        }
                        startBtnEnable()
                    }
                }
            } else {
                binding.myBurnTvNowRestTime.text =
                    String.format(
                        getString(ResR.string.burning_rest_left_min),
                        (if (minutes < 10) "0" else "") + minutes,
                        (if (seconds - minutes * 60 < 10) "0" else "") + (seconds - minutes * 60)
                    )
            }
        } else {
            // No active rest: stop ticking and make the start button usable again.
            if (mHandler != null) {
                mHandler.removeMessages(MSG_REST_UPDATE)
            }
            startBtnEnable()
        }
    }

    //定义一个Avoidhander 避免内存泄露
    private class AvoidLeakHandler(ac: BurnInActivity) : Handler() {
        /**
         * The no-argument Handler uses the looper of the thread that creates it, the main thread
         * here, so the views can be updated from handleMessage. The WeakReference lets the
         * activity be collected while messages are still queued, and ticks for a collected
         * activity are dropped.
         */
        private val mAc = WeakReference(ac)
        override fun handleMessage(msg: Message) {
            val ac = mAc.get()
            if (ac != null) {
                when (msg.what) {
                    MSG_REST_UPDATE -> {
                        ac.updateBurningRestTime()
                        this.removeMessages(MSG_REST_UPDATE)
                        // Rescheduling stops once the deadline is reached. Otherwise duplicates
                        // are removed and a single tick is queued 999 ms later.
                        if (((ac.restTimes - System.currentTimeMillis()) / 1000).toInt() <= 0){
                            return
                        }
                        this.sendEmptyMessageDelayed(MSG_REST_UPDATE, 999L)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        println("====onDestroy==煲机=")
        // Playback is paused when the page is destroyed, and the service is then flagged with
        // stopN2Service, so unbinding stops it.
        stopBurn()
        if (mService != null) {
            mService!!.stopN2Service = true
        }
        unbindService(mConnection)
    }

    override fun onStop() {
        super.onStop()
        println("====onStop==煲机=")
    }

    override fun onClick(v: View?) {
        when (v?.id){
            R.id.my_burn_back_btn -> {
                // Back goes through onBackPressed, so its playing check and exit-time save also
                // apply here.
                onBackPressed()
            }
            R.id.my_burn_menu_btn -> {
                startActivity(Intent(this, BurnInHistoryActivity::class.java))
            }
            R.id.my_burn_stop_btn -> {
                stopBurn()
            }
            R.id.my_burn_start_btn -> {
                startBurn()
            }
        }
    }

    /**
     * Does nothing before the service connects, and refuses to start once the remaining time is
     * zero or less. A negative mBurnModel starts playback from scratch; otherwise playback
     * resumes. isPlay itself changes only through the listener callbacks. Any exception from the
     * player shows a generic toast.
     */
    private fun startBurn() {
        if (burnUtils == null) return
        if (burnUtils!!.getTime() <= 0) {
            showSystemToast(resources.getString(ResR.string.burn_completed))
            return
        }
        try {
            if (!isPlay) {
                burnUtils!!.resetBurnVolume()
                if (mBurnModel < 0) {
                    burnUtils!!.setSound()
                    burnUtils!!.startPlay()
                } else {
                    burnUtils!!.setSound()
                    burnUtils!!.resumePlay()
                }
            }
        } catch (e: Exception) {
            showSystemToast(resources.getString(ResR.string.known_error))
        }
        // Runs the menu check again 2 seconds later in lifecycleScope, which is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch {
            delay(2000L)
            VisibleBurnMenuBtn()
        }
    }

    /**
     * Pauses only while playing, so a call from onDestroy on an idle screen does nothing.
     * burnUtils must be set whenever isPlay is true.
     */
    private fun stopBurn() {
        if (isPlay) {
            burnUtils!!.resetBurnVolume()
            burnUtils!!.pausePlay()
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Leaving is blocked while playing; the user has to stop playback first.
        if (isPlay) {
            showSystemToast(resources.getString(ResR.string.burn_now))
            return
        }
        //保存退出页面的时间
        val finalId = appViewModel.headsetConfig.value!!.id
        val exitTime = System.currentTimeMillis()
        SPUtil.getInstance().put(this,"burn_exit_time$finalId", exitTime)
        super.onBackPressed()
    }

    companion object {
        //休息倒计时的消息
        private const val MSG_REST_UPDATE = 0x01
    }
}
