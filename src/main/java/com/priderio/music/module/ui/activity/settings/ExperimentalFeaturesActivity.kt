/*
 * Shows one experimental headset setting, chosen by the "key" intent extra, and shows its row only
 * when the headset config supports that feature. Row taps check battery and connection state, then
 * send an SPP set command. The switches are not flipped by the tap itself: they follow the cmd
 * flows and the raw packets handled in onDataReceived. LiveEventBus connection events update
 * isConnet, which every row tap checks before sending. On creation a staggered series of get
 * requests asks the headset for its current states, and onResume rechecks overlay permission after
 * the user returns from the permission screens.
 */
package com.priderio.music.module.ui.activity.settings

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.ext.i
import com.priderio.music.base.ext.yes
import com.priderio.music.base.ext.otherwise
import com.priderio.music.base.helper.pairingWindowAble
import com.priderio.music.base.kv.HeadsetKV
import com.priderio.music.base.route.trackSetPopupWindow
import com.priderio.music.base.tools.canDrawOverlaysCompat
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.utils.LanguageUtil
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothOrderConstents
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.cmd.cmdConnect
import com.priderio.music.module.ui.cmd.cmdDualDevice
import com.priderio.music.module.ui.cmd.cmdHotWord
import com.priderio.music.module.ui.cmd.cmdSleepDetection
import com.priderio.music.module.ui.cmd.sendSppGetDualDeviceConnection
import com.priderio.music.module.ui.cmd.sendSppGetEntertainmentMode
import com.priderio.music.module.ui.cmd.sendSppGetHotWord
import com.priderio.music.module.ui.cmd.sendSppGetSleepDetection
import com.priderio.music.module.ui.cmd.sendSppSetDualDeviceConnection
import com.priderio.music.module.ui.cmd.sendSppSetHotWord
import com.priderio.music.module.ui.cmd.sendSppSetSleepDetection
import com.priderio.music.module.ui.databinding.ActivityExperimentalFeaturesBinding
import com.priderio.music.module.ui.dialog.LoadingDialogFragment
import com.priderio.music.module.ui.helper.isCanBackHome
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.module.ui.uitls.TWSUtils
import com.priderio.music.resource.R
import com.selviro.ai.util.ToastUtil
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import hj.tools.gosn.toJson
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Also implements View.OnClickListener. onClick sends commands through MyApplication.bt with
 * "01"/"00" values, while the row listeners set up in onCreate use the sendSpp helpers with the
 * inverse of the switch.
 */
class ExperimentalFeaturesActivity :
        BaseViewBindingActivity<ActivityExperimentalFeaturesBinding>(ActivityExperimentalFeaturesBinding::inflate, R.string.experimental_features),
        BluetoothSPP.OnDataReceivedListener, View.OnClickListener {
    /**
     * Starts true, so taps work before any connection event arrives. Taps treat anything other
     * than true as disconnected.
     */
    private var isConnet: Boolean? = true
    /**
     * Set from cmdConnect and read only by the dual device checks, which block the toggle for one
     * model name while this is true.
     */
    var isLADC: Boolean? = false
    /**
     * Message shown when a row is tapped while isConnet is not true. It is resolved once, when the
     * activity is constructed.
     */
    private var failureStr: String? = LanguageUtil.getString(R.string.bluetooth_is_reconnecting)


    /**
     * Dismissed by the headsetConfig observer, so a loading dialog stays open until a non-null
     * config is delivered.
     */
    private var progressDialog: LoadingDialogFragment? = null


    /**
     * Dismisses any dialog that is still added, then builds a new one whose title is str and shows
     * it, so at most one loading dialog from this method is on screen.
     */
    fun showLoadding(str: String) {
        progressDialog?.let { if (it.isAdded) it.dismissAllowingStateLoss() }
        progressDialog = LoadingDialogFragment {
            it.tvTitle.text = str
        }
        progressDialog?.apply {
            if (this.isAdded) this.dismissAllowingStateLoss()
            this.show(supportFragmentManager, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Captured before super.onCreate and used by the pairing row, the headsetConfig observer
        // and the startup requests.
        val viewModel = appViewModel

        super.onCreate(savedInstanceState)
        // A missing or unknown key gives an empty title, and every row then stays hidden, because
        // each row's visibility also requires its own key.
        val key = intent.getStringExtra("key")
        val title = if (key == "clHotWordMonitoring") {
            getString(R.string.hot_word_monitoring)
        } else if (key == "clPairingWindow") {
            getString(R.string.pairing_window)
        } else if (key == "clSleepDetection") {
            getString(R.string.sleep_detection)
        } else if (key == "clDualDeviceConnection") {
            getString(R.string.dual_device_connection)
        } else {
            ""
        }
        binding.topBarLayout.titleBarLayout.tvTitleText.text = title
        binding.smPairingWindow.isChecked = pairingWindowAble
        binding.clHotWordMonitoring.setOnClickListener {
            // Both earbuds must report a battery level above 0. A null headset or battery counts
            // as 0, so the user only gets the toast.
            if ((appViewModel.headset.value?.leftBattery ?: 0) <= 0 || (appViewModel.headset.value?.rightBattery ?: 0) <= 0) {
                val str = getString(R.string.binauralwear)
                showSystemToast(str)
                return@setOnClickListener
            }
            if (isConnet != true) {
                failureStr?.let { it1 -> showSystemToast(it1) }
                return@setOnClickListener
            }
            // Sends the opposite of the current switch: checked sends 0, unchecked sends 1. The
            // switch changes later, when cmdHotWord emits or a reply reaches onDataReceived.
            sendSppSetHotWord((if (binding.smHotWordMonitoring.isChecked) 0 else 1).toByte())
        }
        binding.clPairingWindow.setOnClickListener {
            if (isConnet != true) {
                failureStr?.let { it1 -> showSystemToast(it1) }
                return@setOnClickListener
            }
            // addressOrNull may give null, and the safe call then writes nothing, so the switch
            // resync below keeps its old value.
            if (binding.smPairingWindow.isChecked) {
                HeadsetKV.addressOrNull(viewModel.headset.value?.address)?.isOpenPairingWindow = false
            } else {
                // With overlay permission the setting is stored at once. Without it, only
                // isCheckPairingWindow is set, and onResume stores the setting once permission has
                // been granted.
                if (canDrawOverlaysCompat()) {
                    HeadsetKV.addressOrNull(viewModel.headset.value?.address)?.isOpenPairingWindow = true
                    startActivity(
                            Intent(this, PermissionHelpActivity::class.java).params().newTaskIfNotActivity(
                                    this
                            )
                    )
                } else {
                    isCheckPairingWindow = true
                    startActivity(
                            Intent(this, PermissionHelpActivity::class.java).params().newTaskIfNotActivity(
                                    this
                            )
                    )
                }
            }
            // isChecked is synced before the checked-change listener is installed, so this first
            // sync is not reported to trackSetPopupWindow. After later taps, the sync does fire
            // the listener whenever the value changes.
            binding.smPairingWindow.isChecked = pairingWindowAble
            binding.smPairingWindow.setOnCheckedChangeListener { _, isChecked -> trackSetPopupWindow(isChecked) }
        }
        binding.clSleepDetection.setOnClickListener {
            if (isConnet != true) {
                failureStr?.let { it1 -> showSystemToast(it1) }
                return@setOnClickListener
            }
            // Same inverse rule as the hot word row: checked sends 0, unchecked sends 1.
            sendSppSetSleepDetection((if (binding.smSleepDetection.isChecked) 0 else 1).toByte())
        }
        binding.clDualDeviceConnection.setOnClickListener {

            // The model check runs before the battery and connection checks, so this toast wins
            // over them.
            if (appViewModel.headset.value!!.name == "1MORE S21" && isLADC == true) {
                val str = getString(R.string.s21_not_support_ldac)
                ToastUtil.showToast(this, str)
                return@setOnClickListener
            }

            if (appViewModel.headset.value != null) {
                if ((appViewModel.headset.value?.leftBattery ?: 0) <= 0 || (appViewModel.headset.value?.rightBattery ?: 0) <= 0) {
                    val str = getString(R.string.binauralwear)
                    showSystemToast(str)
                    return@setOnClickListener
                }
                if (isConnet != true) {
                    failureStr?.let { it1 -> showSystemToast(it1) }
                    return@setOnClickListener
                }
                val str = binding.smDualDeviceConnection.isChecked.yes {
                    getString(R.string.Offing)
                }.otherwise {
                    getString(R.string.opening)
                }
                // isCanBackHome is cleared here and set back by the coroutine kept in
                // loaddingCheckJob. A disconnect event cancels that job, and a connect-success
                // event sets isCanBackHome directly.
                isCanBackHome = false
                loaddingCheckJob = lifecycleScope.launch {
                    System.out.println("======DD=======")
                    isCanBackHome = true
                }
                System.out.println("====x=1==" + binding.smDualDeviceConnection.isChecked)
                // Example: if the switch is checked, rst is 0; if it is unchecked, rst is 1.
                val rst = if (binding.smDualDeviceConnection.isChecked) 0 else 1
                System.out.println("====x===$rst")
                sendSppSetDualDeviceConnection(rst.toByte())
            }
        }
        LiveEventBus.get("BLUETOOTH_CONNECT_SUCCESS", String::class.java)
                .observe(this) {
                    "设备连接成功了------".i("devtag")
                    // Restores tap handling, and also releases isCanBackHome in case a pending job
                    // was cancelled by a disconnect.
                    isConnet = true
                    isCanBackHome = true
                }

        LiveEventBus.get("BLUETOOTH_STATE_DISCONNECT", String::class.java)
                .observe(this) {
                    isConnet = false
                    // Cancels the job so it cannot set isCanBackHome after the connection has
                    // dropped.
                    loaddingCheckJob?.cancel()
                    loaddingCheckJob = null
                }

        viewModel.headsetConfig.observe(this) {
            // A null config is ignored, so the rows keep their layout visibility and the dialog
            // stays open.
            it ?: return@observe
            progressDialog?.dismissAllowingStateLoss()
            // Each row needs both feature support and a matching key, so at most one row is ever
            // visible.
            binding.clHotWordMonitoring.isVisible = it.isHotWordMonitoringAble() && (key == "clHotWordMonitoring")
            binding.clPairingWindow.isVisible = it.isPairingWindowAble() && (key == "clPairingWindow")
            binding.clSleepDetection.isVisible = it.isSleepDetectionAble() && (key == "clSleepDetection")
            binding.clDualDeviceConnection.isVisible = it.isDualDeviceConnectionAble() && (key == "clDualDeviceConnection")
        }
        lifecycleScope.launchWhenCreated {
            cmdHotWord.collect {
                // Only 0x01 checks the switch; any other byte unchecks it. The same rule applies
                // to the sleep and dual device flows below.
                binding.smHotWordMonitoring.isChecked = it == 0x01.toByte()
            }
        }
        lifecycleScope.launchWhenCreated {
            cmdSleepDetection.collect {
                binding.smSleepDetection.isChecked = it == 0x01.toByte()
            }
        }

        lifecycleScope.launchWhenCreated {
            System.out.println("=======eeeeee====")
            cmdDualDevice.collect {
                binding.smDualDeviceConnection.isChecked = it == 0x01.toByte()
            }
        }
        lifecycleScope.launchWhenCreated {
            cmdConnect.collect {
                isLADC = it == 0x02.toByte()
            }
        }
        // A null headset name is never in this list, so that case falls through to the else-if.
        // For the listed names the switch is disabled, the row is greyed out and the label
        // changes.
        if (appViewModel.headset.value?.name in arrayListOf("1MORE HQ20", "1MORE S20", "1MORE S52", "1MORE S22", "1MORE S25", "1MORE S20Ultra", "1MORE S23", "1MORE AERO Ⅱ", "1MORE S20PRO")) {
            binding.smDualDeviceConnection.isEnabled = false
            binding.clDualDeviceConnection.setBackgroundColor(Color.parseColor("#EEEEEE"))
            binding.tv42.text = getString(R.string.connected_to_two)
        } else if (appViewModel.headset.value?.name!!.startsWith("1MORE HQ")) {
            binding.tv42.text = getString(R.string.bluetooth_dual_connectivity)
        }
        // The delays add up, so the requests go out at about 10, 30, 60 and 100 ms. Each feature
        // get reads headsetConfig at that moment, so a config that has not loaded yet skips it,
        // while the entertainment mode request is always sent.
        lifecycleScope.launchWhenCreated {
            delay(10)
            if (viewModel.headsetConfig.value?.isHotWordMonitoringAble() == true) {
                sendSppGetHotWord()
            }
            delay(20)
            if (viewModel.headsetConfig.value?.isSleepDetectionAble() == true) {
                sendSppGetSleepDetection()
            }
            delay(30)
            if (viewModel.headsetConfig.value?.isDualDeviceConnectionAble() == true) {
                sendSppGetDualDeviceConnection()
            }
            delay(40)
            sendSppGetEntertainmentMode()
        }


    }

    override fun onClick(v: View?) {
        // Sends the switch's current state directly ("01" when checked), unlike the row listeners,
        // which send the inverse.
        when (v!!.id) {
            com.priderio.music.module.ui.R.id.smHotWordMonitoring -> {
                MyApplication.bt!!.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_SET_HOTWORDS_LISTEN,
                    if (binding.smHotWordMonitoring.isChecked) "01" else "00"))
            }
            com.priderio.music.module.ui.R.id.smPairingWindow -> {
                // Stores the switch value in the experiment_popup_switch preference. Turning it on
                // without overlay permission opens the system settings and leaves
                // toOpenPopupWindow set for onResume to continue.
                popupSwitch = binding.smPairingWindow.isChecked
                if (popupSwitch && !TWSUtils.hasOverlayPermission()) {
                    getOverlayPermission()
                    toOpenPopupWindow = true
                }
            }

            com.priderio.music.module.ui.R.id.smSleepDetection -> {
                MyApplication.bt!!.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_SET_SLEEP_LISTEN_SWITCH,
                    if (binding.smSleepDetection.isChecked) "01" else "00"))
            }

            com.priderio.music.module.ui.R.id.smDualDeviceConnection -> {
                if (appViewModel.headset.value!!.name == "1MORE S21" && isLADC == true) {
                    val str = getString(R.string.s21_not_support_ldac)
                    ToastUtil.showToast(this, str)
                    return
                }
                MyApplication.bt!!.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_SET_TWO_EQUIPMENT_SWITCH,
                    if (binding.smDualDeviceConnection.isChecked) "01" else "00"))
            }
        }
    }


    override fun onDataReceived(data: ByteArray?, message: String?) {
        //获取语音监听状态
        System.out.println("==实验室===" + data.toJson())
        // Byte 3 selects the packet type and byte 9 carries the value, so data must be non-null
        // and at least 10 bytes long. Only the first matching branch runs. Get replies copy byte 9
        // into the switch (0x01 means checked). Set replies flip the switch only when byte 9 is
        // 0x00; other values leave it unchanged.
        if (data!![3] == 0x51.toByte() || data[3] == 0x81.toByte()) {
            binding.smHotWordMonitoring.isChecked = data[9] == 0x01.toByte()
        }

        //入睡监测
        else if (data[3] == BluetoothOrderConstents.CMD_GET_SLEEP_LISTEN_SWITCH) {
            binding.smSleepDetection.isChecked = data[9] == 0x01.toByte()
        }

        //双设备连接
        else if (data[3] == BluetoothOrderConstents.CMD_GET_TWO_EQUIPMENT_SWITCH) {
            binding.smDualDeviceConnection.isChecked = data[9] == 0x01.toByte()

        }

        //设置语音监听状态
        else if (data[3] == 0x50.toByte() && data[9] == 0x00.toByte()) {
            binding.smHotWordMonitoring.isChecked = !binding.smHotWordMonitoring.isChecked
        }
        //设置入睡监测
        else if (data[3] == BluetoothOrderConstents.CMD_SET_SLEEP_LISTEN_SWITCH && data[9] == 0x00.toByte()) {
            binding.smSleepDetection.isChecked = !binding.smSleepDetection.isChecked
        }

        //设置双设备
        else if (data[3] == BluetoothOrderConstents.CMD_SET_TWO_EQUIPMENT_SWITCH && data[9] == 0x00.toByte()) {
            binding.smDualDeviceConnection.isChecked = !binding.smDualDeviceConnection.isChecked
        }

    }

    /**
     * Set by the pairing row when overlay permission is missing. It stays true across resumes
     * until permission is seen.
     */
    private var isCheckPairingWindow: Boolean = false

    /**
     * Holds the coroutine started by the dual device row so that the disconnect event can cancel
     * it.
     */
    var loaddingCheckJob: Job? = null

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so this branch runs once per request from onClick, and it
        // also marks the first popup use as consumed.
        if (toOpenPopupWindow) {
            toOpenPopupWindow = false
            setPopupUsed()
            startActivity(Intent(this, PermissionHelpActivity::class.java))
        }
        if (isCheckPairingWindow) {
            // Without permission the flag stays set, so each later resume checks again. Once
            // permission is present, the setting is stored and the switch is resynced.
            if (canDrawOverlaysCompat()) {
                isCheckPairingWindow = false
                HeadsetKV.addressOrNull(appViewModel.headset.value?.address)?.isOpenPairingWindow = true
                binding.smPairingWindow.isChecked = pairingWindowAble
            }
        }
    }

    /**
     * [获取setting]首次使用悬浮窗权限 默认值:true
     */
    private fun boolPopupOpenFirst(): Boolean {
        // Stored as a string; a missing key reads as "true".
        return SPUtil.getInstance().get(MyApplication.application, "experiment_popup_use_first", "true") == "true"
    }

    /**
     * [创建setting]设置首次使用悬浮窗权限，已使用
     */
    private fun setPopupUsed() {
        SPUtil.getInstance().put(MyApplication.application, "experiment_popup_use_first", "false")
    }

    /**
     * [创建setting]耳机悬浮寻找
     */
    private var popupSwitch: Boolean
        get() {
            // A missing key reads as "" and therefore as false.
            return SPUtil.getInstance().get(MyApplication.application, "experiment_popup_switch", "") == "true"
        }
        set(value) {
            SPUtil.getInstance().put(MyApplication.application, "experiment_popup_switch", if (value) "true" else "false")
        }
    /**
     * Set in onClick after sending the user to overlay settings; read and cleared in onResume.
     */
    private var toOpenPopupWindow = false

    /**
     *  适配不同品牌悬浮窗权限
     */
    fun getOverlayPermission() {
        // The brand is compared ignoring case. The matching brand gets the app details screen, and
        // every other brand gets the overlay permission screen. FLAG_ACTIVITY_NEW_TASK is needed
        // because both are started from the application context, not the activity.
        val deviceBrand = TWSUtils.getDeviceBrand()
        when {
            deviceBrand.equals("vivo", true) -> {
                val uri = Uri.parse("package:" + packageName)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MyApplication.application.startActivity(intent)
            }
            else -> {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MyApplication.application.startActivity(intent)
            }
        }
    }

    /**
     * Returns the state at the time of the call. When optimizations are not ignored it also opens
     * the request screen, so the user's answer is not reflected in this result.
     */
    private fun isIgnoringBatteryOptimizations(): Boolean {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        val isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName)
        if (!isIgnoring) {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:" + packageName)
            startActivity(intent)
        }
        return isIgnoring
    }


}
