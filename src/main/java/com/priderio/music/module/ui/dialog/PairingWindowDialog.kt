/*
 * Shows a bottom-anchored overlay dialog that plays a headset GIF once, then swaps it for a static
 * headset image with left, right and case battery rows. It observes the app view model's
 * headsetPicInfo to load both images. When the GIF ends, it sends the SPP binaural-info request
 * and begins observing headset, so each update refreshes the title and battery rows. Posting on
 * "ACTION_DISMISS_PAIRING_WINDOW" closes it from elsewhere. The more-settings button posts
 * "SetConnet" and opens HeadsetListActivity.
 */
package com.priderio.music.module.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.request.onAnimationEnd
import coil.request.repeatCount
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.base.BaseDialog
import com.priderio.music.base.ext.i
import com.priderio.music.base.ext.setlastExcuteTimePairingTimeMillis
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.HeadsetListActivity
import com.priderio.music.module.ui.cmd.sendSppGetBinauralInfo
import com.priderio.music.module.ui.databinding.DialogPairingWindowBackupBinding
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import hj.tools.jetpack.viewbinding.viewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 配对窗（电量显示）
 */
class PairingWindowDialog(context: Context) :
    BaseDialog(context, com.priderio.music.resource.R.style.PairingWindowDialog) {
    private val binding by viewBinding(DialogPairingWindowBackupBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        val model = appViewModel
        super.onCreate(savedInstanceState)
        // The dialog itself is the lifecycle owner here and for lifecycleScope below, so these
        // observers follow the dialog's lifecycle; any String posted on this key dismisses it.
        LiveEventBus.get("ACTION_DISMISS_PAIRING_WINDOW", String::class.java)
            .observe(this) {
                dismiss()
            }
        // TYPE_APPLICATION_OVERLAY lets the window appear over other apps, which Android only
        // allows on API 26 and later with the draw-over-other-apps permission.
        window?.apply {
            //设置弹出位置
            setGravity(Gravity.BOTTOM)
            //悬浮窗类型
            setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }

        setCancelable(false)
        setCanceledOnTouchOutside(true)
        try {
            binding.batteryLeft.ivTag.setImageResource(R.drawable.icon_tag_left)
            binding.batteryRight.ivTag.setImageResource(R.drawable.icon_tag_right)
            binding.batteryBox.ivTag.setImageResource(R.drawable.icon_tag_box)
            // The OK button dismisses first and then records the time through
            // setlastExcuteTimePairingTimeMillis.
            binding.tvOk.setOnClickListener {
                dismiss()
                setlastExcuteTimePairingTimeMillis()
            }
            binding.tvMoreSetting.setOnClickListener {
                // After a 100 ms delay the dialog is dismissed, the "SetConnet" event is posted
                // with an empty string, and the headset list screen is started.
                lifecycleScope.launch {
                    delay(100)
                    dismiss()
                    println("====TO==HeadsetList===")
                    LiveEventBus.get("SetConnet", String::class.java).post("")
                    context.startActivity(
                        Intent(context, HeadsetListActivity::class.java).params()
                            .newTaskIfNotActivity(context)
                    )
                }
            }
            //默认不显示耳机图片，隐藏电量显示
            binding.ivHeadset.visibility = View.INVISIBLE
            // Battery rows stay hidden until the headset observer sets each one from its
            // connection flag.
            binding.batteryLeft.root.visibility = View.INVISIBLE
            binding.batteryRight.root.visibility = View.INVISIBLE
            binding.batteryBox.root.visibility = View.INVISIBLE

            // The title starts from the current headset value, which may be null, and is
            // overwritten by later headset updates.
            binding.title.text = model.headset.value?.name
            // Each emission reloads both the GIF and the static image, so the GIF replays whenever
            // the picture info changes.
            model.headsetPicInfo.observe(this) { it ->
                val path=it?.dialogGif?.appAbsoluteUrl()
                "当前的GIF路径是-----${path}".i("dev2000")
                binding.ivGif.load(it?.dialogGif?.appAbsoluteUrl()) {
                    this.error(R.drawable.default_750x182)
                    //只播放一次
                    repeatCount(0)
                    onAnimationEnd {

                        val path=it?.dialogGif?.appAbsoluteUrl()
                        "动画结束-----${path}".i("dev2000")

                        // The GIF view is hidden rather than removed, and the static image and
                        // battery panel take its place.
                        binding.ivHeadset.visibility = View.VISIBLE
                        binding.ivGif.visibility = View.INVISIBLE
                        binding.clHeadsetBattery.visibility = View.VISIBLE
                        sendSppGetBinauralInfo()
                        // LiveData delivers the current headset value as soon as this observer
                        // registers, so the panel fills in at once if a value already exists.
                        model.headset.observe(this@PairingWindowDialog) {
                            // A null headset leaves the title and battery rows as they were.
                            if (it != null) {
                                println("=====it.name=====dialoh104===" + it)
                                binding.title.text = it.name
                                binding.run {
                                    batteryLeft.run {
                                        // A disconnected side is hidden, but its battery value and
                                        // text are still updated.
                                        root.visibility =
                                            if (it.isLeftConnected) View.VISIBLE else View.INVISIBLE
                                        hbvBattery.setBattery(it.leftBattery)
                                        tvBattery.text = it.leftBatteryText
                                    }

                                    batteryRight.run {
                                        root.visibility =
                                            if (it.isRightConnected) View.VISIBLE else View.INVISIBLE
                                        hbvBattery.setBattery(it.rightBattery)
                                        tvBattery.text = it.rightBatteryText
                                    }
                                    //耳机盒
                                    batteryBox.run {
                                        root.visibility =
                                            if (it.isBoxConnected) View.VISIBLE else View.INVISIBLE
                                        hbvBattery.setBattery(it.boxBattery)
                                        tvBattery.text = it.boxBatteryText
                                    }
                                }

                            }
                        }
                    }

                }
                // The static image loads straight away but stays invisible until the GIF animation
                // ends.
                val dialogImgPath=it?.dialogImg?.appAbsoluteUrl()
                "当前耳机图片是----${dialogImgPath}".i("dev2000")
                binding.ivHeadset.load(it?.dialogImg?.appAbsoluteUrl()) {
                    this.error(R.drawable.default_750x182)
                }

            }
        } catch (e: Throwable) {
        }
    }
}
