/*
 * Shows a screen of shortcut settings for the current headset, where some rows open other screens
 * and each switch sends a set command through the sendSpp helpers and then asks the headset for
 * its values again. Replies come back through the cmd flows, and their collectors set the
 * switches, so the switches end up showing what the headset reports, not just what was tapped.
 * Rows appear or hide according to the capability flags of the headset config, and a few rows and
 * texts also depend on the headset name. Every switch handler shares one click timestamp and
 * requires both battery levels above zero before it sends anything. On creation the screen queries
 * the current states once so the switches start filled in.
 */
package com.priderio.music.module.ui.activity.shortcut

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.ext.i
import com.priderio.music.base.route.routeSmartLoudnessActivity
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.cmd.cmdConnect
import com.priderio.music.module.ui.cmd.cmdMaxSoundLimit
import com.priderio.music.module.ui.cmd.cmdSpatialAudio
import com.priderio.music.module.ui.cmd.cmdVocalEnhancement
import com.priderio.music.module.ui.cmd.sendSppGetEntertainmentMode
import com.priderio.music.module.ui.cmd.sendSppGetMaxSoundLimit
import com.priderio.music.module.ui.cmd.sendSppGetSpatialAudio
import com.priderio.music.module.ui.cmd.sendSppGetVocalEnhancement
import com.priderio.music.module.ui.cmd.sendSppSetEntertainmentMode
import com.priderio.music.module.ui.cmd.sendSppSetMaxSoundLimit
import com.priderio.music.module.ui.cmd.sendSppSetSpatialAudio
import com.priderio.music.module.ui.cmd.sendSppSetVocalEnhancement
import com.priderio.music.module.ui.databinding.ActivityShortcutActionsBinding
import com.priderio.music.module.ui.dialog.LoadingDialogFragment
import com.priderio.music.module.ui.helper.isCanBackHome
import com.priderio.music.resource.R
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShortcutActionsActivity : BaseViewBindingActivity<ActivityShortcutActionsBinding>(ActivityShortcutActionsBinding::inflate, R.string.shortcut_actions) {
    private var progressDialog: LoadingDialogFragment? = null
    var loaddingCheckJob: Job? = null

    // 显示加载动画
    fun showLoadding(str: String) {
        // The callback sets the dialog's tvTitle to str, and the field keeps the newest dialog so
        // the connect-success observer below can dismiss it.
        progressDialog = LoadingDialogFragment {
            it.tvTitle.setText(str)
        }

        if (progressDialog!!.isAdded)
            progressDialog?.dismissAllowingStateLoss()
        progressDialog?.show(supportFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each handler reads headsetConfig?.value at the moment it runs, so its capability checks
        // follow the latest config rather than the one present at creation.
        val headsetConfig = appViewModel.headsetConfig
        super.onCreate(savedInstanceState)
        Log.e("快捷操作","我在快捷操作界面")
        binding.apply {
            // Opening this screen requires appViewModel.headset to hold a value, because the !!
            // throws otherwise.
            val headset = appViewModel.headset.value!!
            // For any headset name in this fixed list, tv41 and tv42 get the alternative strings;
            // every other name keeps the layout's texts.
            if (headset.name in listOf("1MORE HQ51", "1MORE HQ31","1MORE S12", "1MORE SonoFlow S", "1MORE HQ60","1MORE HQ36","1MORE SonoFlow QC30")){
                tv41.text = getString(R.string.onemore_3d_effect)
                tv42.text =  getString(R.string.onemore_3d_effect_tips)
            }

            // cl7 and cl8 stay visible only for the one name checked here, and a null headset or
            // name also hides them.
            if (appViewModel.headset.value?.name!="1MORE Q50"){
                cl7.visibility = View.GONE
                cl8.visibility = View.GONE
            }


            // 监听事件
            var lastClick = 0L
            clSmartHearingBalance.setOnClickListener {
                Log.e("快捷操作","111111")
                routeSmartLoudnessActivity(this@ShortcutActionsActivity)
            }
            clSoundQualityStyle.setOnClickListener {
                Log.e("快捷操作","22222")
                val context: Context = this@ShortcutActionsActivity
                context.startActivity(Intent(context, SoundQualityStyleActivity::class.java).params().newTaskIfNotActivity(context))
            }
            clAutoplay.setOnClickListener {
                Log.e("快捷操作","333333")
                val context: Context = this@ShortcutActionsActivity
                context.startActivity(Intent(context, AutoplayActivity::class.java).params().newTaskIfNotActivity(context))
            }
            clSpatialAudio.setOnClickListener {
                // Only clicks made while the view is pressed, as with a touch, get through; a
                // click fired from code without a press is ignored.
                if (!it.isPressed) return@setOnClickListener
                // lastClick is shared by all the switch handlers, so the 500 ms window spans
                // switches: a tap here at t=1000 ms makes a tap on sm7 at t=1300 ms (gap 300) get
                // rejected.
                if (System.currentTimeMillis() - lastClick < 500) return@setOnClickListener
                lastClick = System.currentTimeMillis()

                // Both earbuds must report battery above 0; with no headset set, both count as 0.
                if ((appViewModel.headset.value?.leftBattery ?: 0)>0 && (appViewModel.headset.value?.rightBattery ?: 0)>0){
                    // Sends 0 when sm4 is currently checked and 1 otherwise, so the request asks
                    // for the opposite of the shown state; sm4 itself changes only when the
                    // cmdSpatialAudio collector receives the reply.
                    sendSppSetSpatialAudio((if (sm4.isChecked) 0 else 1).toByte())
                    // The reads are spaced 200 ms apart after the set, and each reply updates its
                    // switch through the collectors further down.
                    lifecycleScope.launchWhenCreated{
                        delay(200)
                        if (headsetConfig?.value?.isSpatialAudioAble() == true){
                            sendSppGetSpatialAudio()
                        }
                        delay(200)
                        // The entertainment-mode read is sent when either the entertainment-mode
                        // flag or the LDAC flag is set, since both rows take their state from that
                        // one value.
                        if (headsetConfig?.value?.isEntertainmentModeAble() == true){
                            sendSppGetEntertainmentMode()
                        }else if (headsetConfig?.value?.isLDACAble() == true){
                            sendSppGetEntertainmentMode()
                        }
                        delay(200)
                        sendSppGetMaxSoundLimit()
                        delay(200)
                        sendSppGetVocalEnhancement()
                    }
                }else{
                    showSystemToast(getString(R.string.binauralwear))
                }
            }

            sm5.setOnClickListener {
                if (!it.isPressed) return@setOnClickListener
                // The switch has already flipped itself on the click, so a rejected click flips it
                // back to keep it matching the headset.
                if (System.currentTimeMillis() - lastClick < 500) {
                    sm5.isChecked = !sm5.isChecked
                    return@setOnClickListener
                }

                lastClick = System.currentTimeMillis()

                if ((appViewModel.headset.value?.leftBattery ?: 0)>0 && (appViewModel.headset.value?.rightBattery ?: 0)>0){

                    // The checked state maps to mode 1 or mode 0; the cmdConnect collector turns 1
                    // back into sm5 checked.
                    val newMode = if (sm5.isChecked) 1 else 0
                    Log.e("快捷操作 1 ",newMode.toString())
                    sendSppSetEntertainmentMode(newMode.toByte())
                    lifecycleScope.launchWhenCreated{
                        delay(200)
                        if (headsetConfig?.value?.isSpatialAudioAble() == true)
                            sendSppGetSpatialAudio()
                        delay(200)
                        if (headsetConfig?.value?.isEntertainmentModeAble() == true){
                            sendSppGetEntertainmentMode()
                        }else if (headsetConfig?.value?.isLDACAble() == true){
                            sendSppGetEntertainmentMode()
                        }
                        delay(200)
                        sendSppGetMaxSoundLimit()
                        delay(200)
                        sendSppGetVocalEnhancement()
                    }
                }else{
                    // With a missing battery reading the command is not sent, so the switch goes
                    // back to its prior state and a toast explains why.
                    sm5.isChecked = !sm5.isChecked
                    showSystemToast(getString(R.string.binauralwear))
                }
            }

            // 最大值
            sm7.setOnClickListener {
                if (!it.isPressed) return@setOnClickListener
                if (System.currentTimeMillis() - lastClick < 500) {
                    sm7.isChecked = !sm7.isChecked
                    return@setOnClickListener
                }

                lastClick = System.currentTimeMillis()

                if ((appViewModel.headset.value?.leftBattery ?: 0)>0 && (appViewModel.headset.value?.rightBattery ?: 0)>0){
                    sendSppSetMaxSoundLimit((if (sm7.isChecked) 1 else 0).toByte())
                }else{
                    // Unlike the other switches, this branch reverts the switch without showing a
                    // toast.
                    sm7.isChecked = !sm7.isChecked
                }
            }

            // 人声
            sm8.setOnClickListener {
                if (!it.isPressed) return@setOnClickListener
                if (System.currentTimeMillis() - lastClick < 500) {
                    sm8.isChecked = !sm8.isChecked
                    return@setOnClickListener
                }

                lastClick = System.currentTimeMillis()

                if ((appViewModel.headset.value?.leftBattery ?: 0)>0 && (appViewModel.headset.value?.rightBattery ?: 0)>0){
                    sendSppSetVocalEnhancement((if (sm8.isChecked) 1 else 0).toByte())
                    // Only the vocal-enhancement value is read back, once, 500 ms later, posted on
                    // the main thread.
                    Handler(Looper.getMainLooper()).postDelayed({
                        sendSppGetVocalEnhancement()
                    }, 500)

                }else{
                    sm8.isChecked = !sm8.isChecked
                }
            }




            sm6.setOnClickListener {
                if (!it.isPressed) return@setOnClickListener
                if (System.currentTimeMillis() - lastClick < 500) {
                    sm6.isChecked = !sm6.isChecked
                    return@setOnClickListener
                }

                lastClick = System.currentTimeMillis()
                if (appViewModel.headset.value != null) {
                    if ((appViewModel.headset.value?.leftBattery ?: 0)>0 && (appViewModel.headset.value?.rightBattery ?: 0)>0){
                        lifecycleScope.launch {
                            // This switch uses the same entertainment-mode command as sm5, with
                            // value 2: sending 2 leads, through the cmdConnect reply, to sm6
                            // checked and sm5 unchecked.
                            val newMode = if (sm6.isChecked) 2 else 0
                            Log.e("newMode",newMode.toString())
                            sendSppSetEntertainmentMode(newMode.toByte())
                            // Here the first read goes out right after the set with no wait, and
                            // the later reads are only 20 ms apart.
                            if (headsetConfig?.value?.isSpatialAudioAble() == true)
                                sendSppGetSpatialAudio()
                            delay(20)
                            if (headsetConfig?.value?.isEntertainmentModeAble() == true){
                                sendSppGetEntertainmentMode()
                            }else if (headsetConfig?.value?.isLDACAble() == true){
                                sendSppGetEntertainmentMode()
                            }
                            delay(20)
                            sendSppGetMaxSoundLimit()
                            delay(20)
                            sendSppGetVocalEnhancement()
                        }
                    }else{
                        sm6.isChecked = !sm6.isChecked
                        showSystemToast(getString(R.string.binauralwear))
                    }
                }
            }

            // 监听连接状态
            LiveEventBus.get("BLUETOOTH_CONNECT_SUCCESS", String::class.java).observe(this@ShortcutActionsActivity) {
                ("111设备连接成功了------").i("tester01")

                // Dismisses the loading dialog if one is shown; with none shown, the safe call
                // does nothing.
                progressDialog?.dismissAllowingStateLoss()
                isCanBackHome = true


            }
            LiveEventBus.get("BLUETOOTH_STATE_DISCONNECT", String::class.java).observe(this@ShortcutActionsActivity) {
                "111设备断开连接了------".i(
                    "tester01"
                )

                loaddingCheckJob?.cancel()
                loaddingCheckJob = null
            }


            // A null config gives false for every check, which hides all six rows.
            headsetConfig.observe(this@ShortcutActionsActivity){
                clSmartHearingBalance.visibility = if (it?.isSmartHearingAble()==true) View.VISIBLE else View.GONE//智能听力
                clSoundQualityStyle.visibility = if (it?.isSoundStyleAble()==true) View.VISIBLE else View.GONE//音色风格
                clAutoplay.visibility = if (it?.isAutoplayAble()==true) View.VISIBLE else View.GONE//自动播放

                clSpatialAudio.visibility = if (it?.isSpatialAudioAble()==true) View.VISIBLE else View.GONE//空间音效
                clEntertainmentMode.visibility = if (it?.isEntertainmentModeAble()==true) View.VISIBLE else View.GONE//娱乐模式
                clLDAC.visibility = if (it?.isLDACAble()==true) View.VISIBLE else View.GONE//LDAC模式

            }

            lifecycleScope.launchWhenCreated{
                cmdSpatialAudio.collect{
                    // A null reply gives null from toInt(), which does not equal 1, so sm4 ends up
                    // unchecked.
                    sm4.isChecked = 1 == it?.toInt()
                }
            }

            lifecycleScope.launchWhenCreated{
                cmdConnect.collect{
                    // One value drives two switches: 1 checks sm5 only, 2 checks sm6 only, and 0
                    // or null clears both.
                    sm5.isChecked = 1 == it?.toInt()
                    sm6.isChecked = 2 == it?.toInt()
                }
            }

            lifecycleScope.launchWhenCreated{
                cmdMaxSoundLimit.collect{
                    // Only an exact 0 unchecks sm7; a null reply goes to the else branch and
                    // checks it.
                    if (it?.toInt() == 0){
                        sm7.isChecked = false
                    }else{
                        sm7.isChecked = true
                    }
                }
            }

            lifecycleScope.launchWhenCreated{
                cmdVocalEnhancement.collect{
                    // Same rule as for sm7: 0 unchecks sm8, and any other value, null included,
                    // checks it.
                    if (it?.toInt() == 0){
                        sm8.isChecked = false
                    }else{
                        sm8.isChecked = true
                    }
                }
            }



            // Runs once per creation after the collectors above are launched, asking for each
            // state with 20 ms gaps so the switches get their first values from the replies.
            lifecycleScope.launchWhenCreated {
                if (headsetConfig?.value?.isSpatialAudioAble() == true)
                    sendSppGetSpatialAudio()
                delay(20)
                if (headsetConfig?.value?.isEntertainmentModeAble() == true){
                    sendSppGetEntertainmentMode()
                }else if (headsetConfig?.value?.isLDACAble() == true){
                    sendSppGetEntertainmentMode()
                }
                delay(20)
                sendSppGetMaxSoundLimit()
                delay(20)
                sendSppGetVocalEnhancement()
            }
        }
    }
}
