/*
 * Builds the screen of the connected headset and keeps it in step with shared state. onCreate
 * attaches rvAdapter to rvMain. Its click listeners create a navigation object and call it at
 * once, and the listen-mode buttons go through setListenMode, which compares against
 * cmdListenMode. It then observes the headset, headsetConfig, headsetMusic and musicList LiveData
 * of appViewModel, each feeding a setter made once. Finally it starts one lifecycleScope coroutine
 * per flow collector.
 */
package com.priderio.music.module.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.galnevex.businesssdk.BusinessSDK
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.utils.LanguageUtil
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.light.LightActivity
import com.priderio.music.module.ui.activity.light.LightModeActivity
import com.priderio.music.module.ui.activity.utils.HeadsetUtils
import com.priderio.music.module.ui.cmd.cmdListenMode
import com.priderio.music.module.ui.cmd.listenModeAdaption
import com.priderio.music.module.ui.cmd.listenModeMild
import com.priderio.music.module.ui.cmd.listenModeOff
import com.priderio.music.module.ui.cmd.listenModePassThrough
import com.priderio.music.module.ui.cmd.listenModeStrong
import com.priderio.music.module.ui.cmd.listenModeTransparent
import com.priderio.music.module.ui.cmd.listenModeVoiceEnhancement
import com.priderio.music.module.ui.cmd.listenModeWNR
import com.priderio.music.module.ui.cmd.sendSppSetListenMode
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding
import com.priderio.music.resource.R as ResourceR
import hj.tools.android.startActivity
import kotlinx.coroutines.launch

/**
 * The screen of one connected headset, opened from the home screen's list.
 */
class HeadsetActivity : BaseViewBindingActivity<ActivityHeadsetBinding>(HeadsetBindingInflater) {

    /**
     * One row of the feature list (rvMain); a tap runs [action].
     */
    class Feature(val drawableResId: Int, val name: String, val action: () -> Unit)

    /**
     * Last noise-reduction and transparent modes the headset reported, sent again when their button is tapped.
     */
    var prevNoiseReduction: Byte = listenModeStrong
    var prevTransparent: Byte = listenModeTransparent

    /**
     * False while headsetConfig holds no value yet, as well as when the config reports no such
     * child.
     */
    val isHasNoiseReductionChild: Boolean
        get() = appViewModel.headsetConfig.value?.isHasNoiseReductionChild() ?: false

    val isHasTransparentChild: Boolean
        get() = appViewModel.headsetConfig.value?.isHasTransparentChild() ?: false

    /**
     * Built once when the activity object is created, so each name is looked up at that point.
     * Each action is a launcher object holding this activity, called with no arguments when its
     * row is tapped.
     */
    val operationsCustomFeature = Feature(R.drawable.icon_operations_custom, LanguageUtil.getString(ResourceR.string.custom_settings), MonauralOrBinauralLauncher(this))
    val shortcutActionsFeature = Feature(R.drawable.icon_shortcut_actions, LanguageUtil.getString(ResourceR.string.shortcut_actions), ShortcutActionsLauncher(this))
    val productTutorialFeature = Feature(R.drawable.icon_product_tutorial, LanguageUtil.getString(ResourceR.string.product_tutorial), UserGuideLauncher(this))
    val moreSettingsFeature = Feature(R.drawable.icon_more_settings, LanguageUtil.getString(ResourceR.string.more_settings), SettingsLauncher(this))

    internal val rvAdapter = HeadsetFeatureAdapter(R.layout.item_head_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rvMain.adapter = rvAdapter
        // The Feature of the tapped row is read by position from the adapter's current data, and
        // its action is run.
        rvAdapter.setOnItemClickListener { _, _, position -> rvAdapter.data[position].action() }

        // A new navigation object is made on each tap and called straight away; none is kept
        // between taps.
        binding.earReturn.setOnClickListener { EarReturnNavigation(this)() }
        binding.maxSoundLimit.setOnClickListener { HearingProtectNavigation(this)() }
        binding.cvAsleepMusic.setOnClickListener { SoothingOrSleepNavigation(this)() }
        binding.cvAsleepMusicQ50.setOnClickListener { SleepMusicNavigation(this)() }
        binding.cvStyleSound.setOnClickListener { DefaultSoundNavigation(this)() }
        binding.mcvListenMode.setOnClickListener { ListeningModesNavigation(this)() }
        binding.finDevice.setOnClickListener { startActivity<FindDeviceActivity>() }
        binding.lightColor.setOnClickListener { startActivity<LightActivity>() }
        binding.lightMode.setOnClickListener { startActivity<LightModeActivity>() }
        binding.xmlyVip.setOnClickListener {
            // The callback gets both this activity and the service instance the request was sent
            // to.
            BusinessSDK.getInstance().businessService.let { it.fetchEcoBenefitQualification(tickerData, VipStatusCallback(this, it)) }
        }

        // rbNoiseReduction and rbNormal send the remembered modes held in prevNoiseReduction and
        // prevTransparent; the other buttons send fixed mode bytes.
        binding.rbNoiseReduction.setOnClickListener { setListenMode(prevNoiseReduction) }
        binding.rbTransparency.setOnClickListener { setListenMode(listenModeOff) }
        binding.rbNormal.setOnClickListener { setListenMode(prevTransparent) }
        binding.rbDepthDeep.setOnClickListener { setListenMode(listenModeAdaption) }
        binding.rbDepthLight.setOnClickListener { setListenMode(listenModeStrong) }
        binding.rbDepthMedium.setOnClickListener { setListenMode(listenModeMild) }
        binding.rbWnr.setOnClickListener { setListenMode(listenModeWNR) }
        binding.rbDepthPass.setOnClickListener { setListenMode(listenModePassThrough) }
        binding.rbDepthHelp.setOnClickListener { setListenMode(listenModeVoiceEnhancement) }

        // Made once and called with every headset value the observer receives, including null.
        val nameTitleSetter = HeadsetNameTitleSetter(binding.topBarLayout.titleBarLayout)
        appViewModel.headset.observe(this, Observer {
            nameTitleSetter(it)
            // the device's VIP info is asked for (HeadsetListActivity.getDeviceVipInfo) only under this condition
            binding.xmlyVip.visibility = if (it?.name == "1MORE Z30" && HeadsetUtils.isSimplifiedChinese()) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the place of each battery slot in the layout. With
            // no headset the slot is hidden, its level falls back to 0 and its text is null.
            binding.batteryLeft.root.visibility = if (it?.isLeftConnected == true) View.VISIBLE else View.INVISIBLE
            binding.batteryLeft.hbvBattery.setBattery(it?.leftBattery ?: 0)
            binding.batteryLeft.tvBattery.text = it?.leftBatteryText
            binding.batteryRight.root.visibility = if (it?.isRightConnected == true) View.VISIBLE else View.INVISIBLE
            binding.batteryRight.hbvBattery.setBattery(it?.rightBattery ?: 0)
            binding.batteryRight.tvBattery.text = it?.rightBatteryText
            binding.batteryBox.root.visibility = if (it?.isBoxConnected == true) View.VISIBLE else View.INVISIBLE
            binding.batteryBox.hbvBattery.setBattery(it?.boxBattery ?: 0)
            binding.batteryBox.tvBattery.text = it?.boxBatteryText
        })
        // Called once, with the login state as read during onCreate.
        HeadsetModelBinder(appViewModel, this)(MyApplication.isLogin)
        val configSetter = HeadsetConfigSetter(binding, this)
        // LiveData delivers the latest value on registration, and later ones while the activity is
        // at least started; the observers are removed when it is destroyed.
        appViewModel.headsetConfig.observe(this, Observer { configSetter(it) })
        val asleepMusicSetter = HeadsetAsleepMusicSetter(binding)
        appViewModel.headsetMusic.observe(this, Observer { asleepMusicSetter(it) })
        val musicListReceiver = HeadsetMusicListReceiver(appViewModel)
        appViewModel.musicList.observe(this, Observer { musicListReceiver(it) })

        // Each collector gets its own coroutine, because a collect that does not return would hold
        // up any collector after it in the same coroutine. lifecycleScope cancels them all on
        // destroy.
        lifecycleScope.launch { cmdListenMode.collect(ListenModeViewUpdater(this@HeadsetActivity)) }
        lifecycleScope.launch { collectListenMode(binding) }
        lifecycleScope.launch { collectMaxSoundLimit(binding) }
        lifecycleScope.launch { observeEarReturn(binding) }
        lifecycleScope.launch { observeEarReturnDepth(binding) }
        lifecycleScope.launch { observeMusicMode(binding) }
        lifecycleScope.launch { collectMusicList() }
        lifecycleScope.launch { collectMusicStatus() }
        lifecycleScope.launch { handshakeSetup(appViewModel) }
    }

    /**
     * Skips sending when the mode equals the last value in cmdListenMode, so tapping the active
     * mode sends nothing. With listenModeWNR current, a tap on rbWnr sends no command.
     */
    private fun setListenMode(mode: Byte) {
        if (mode != cmdListenMode.value) sendSppSetListenMode(mode)
    }
}
