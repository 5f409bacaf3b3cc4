/*
 * Shows a settings screen for experimental headset features: hot-word monitoring, pairing popup,
 * sleep detection and dual-device connection. Each row opens ExperimentalFeaturesActivity, and a
 * row is visible only when the headset config reports that feature. Switch states come from three
 * command flows and from SPP replies handled in onDataReceived. Toggling a switch sends a set
 * command and updates the switch at once; a failed reply flips it back. The pairing-popup switch
 * is stored in SPUtil and can send the user to overlay settings, and onResume finishes that step
 * through the toOpenPopupWindow flag.
 */
package com.priderio.music.module.ui.activity.settings

import android.content.Context
import android.content.Intent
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
import com.priderio.music.base.helper.pairingWindowAble
import com.priderio.music.base.kv.HeadsetKV
import com.priderio.music.base.tools.canDrawOverlaysCompat
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothOrderConstents
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.ActivityExperimentalBinding
import com.priderio.music.module.ui.dialog.LoadingDialogFragment
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.module.ui.uitls.TWSUtils
import com.priderio.music.module.ui.cmd.cmdDualDevice
import com.priderio.music.module.ui.cmd.cmdHotWord
import com.priderio.music.module.ui.cmd.cmdSleepDetection
import com.priderio.music.module.ui.cmd.sendSppGetDualDeviceConnection
import com.priderio.music.module.ui.cmd.sendSppGetHotWord
import com.priderio.music.module.ui.cmd.sendSppGetSleepDetection
import com.priderio.music.module.ui.helper.isCanBackHome

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ExperimentalActivity : BaseViewBindingActivity<ActivityExperimentalBinding>(ActivityExperimentalBinding::inflate, com.priderio.music.resource.R.string.experimental_features), BluetoothSPP.OnDataReceivedListener, View.OnClickListener {

    /**
     * The one loading dialog this screen owns; showLoadding replaces it and a non-null headset
     * config dismisses it.
     */
    private var progressDialog: LoadingDialogFragment? = null
    /**
     * Cancelled and cleared when the disconnect event arrives, so a pending check does not outlive
     * the link.
     */
    var loaddingCheckJob: Job? = null

    /**
     * Dismisses any dialog already shown, then builds a new one titled with str and shows it with
     * no tag. The isAdded check below runs on the fresh instance, before it is shown.
     */
    fun showLoadding(str: String) {
        progressDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        progressDialog = LoadingDialogFragment {
            it.tvTitle.text = str
        }
        progressDialog?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
            it.show(supportFragmentManager, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the pairing switch from pairingWindowAble; onResume reads it again after a trip to
        // overlay settings.
        binding.smPairingWindow.isChecked = pairingWindowAble //弹窗配对
        // Each row starts ExperimentalFeaturesActivity with its own "key" extra naming that row.
        binding.clHotWordMonitoring.setOnClickListener { //唤醒词监听
            val intent = Intent(this, ExperimentalFeaturesActivity::class.java)
            intent.putExtra("key", "clHotWordMonitoring")
            startActivity(intent)
        }
        binding.clPairingWindow.setOnClickListener { //弹窗配对
            val intent = Intent(this, ExperimentalFeaturesActivity::class.java)
            intent.putExtra("key", "clPairingWindow")
            startActivity(intent)
        }
        binding.clSleepDetection.setOnClickListener { //睡眠监测
            val intent = Intent(this, ExperimentalFeaturesActivity::class.java)
            intent.putExtra("key", "clSleepDetection")
            startActivity(intent)
        }
        binding.clDualDeviceConnection.setOnClickListener { //双设备连接
            val intent = Intent(this, ExperimentalFeaturesActivity::class.java)
            intent.putExtra("key", "clDualDeviceConnection")
            startActivity(intent)
        }

        //连接完蓝牙再操作
        LiveEventBus.get(
            "BLUETOOTH_CONNECT_SUCCESS", String::class.java
        ).observe(this) {
            "设备连接成功了------".i("devtag")
            // isConnet starts as true and only these two bus events change it.
            isConnet = true
            isCanBackHome = true
        }

        LiveEventBus.get(
            "BLUETOOTH_STATE_DISCONNECT", String::class.java
        ).observe(this) {
            isConnet = false
            loaddingCheckJob?.cancel()
            loaddingCheckJob = null
        }

        // A null config leaves the rows and dialog unchanged. A non-null one closes the loading
        // dialog and hides every row the headset does not support.
        appViewModel.headsetConfig.observe(this) {
            if (it != null) {
                progressDialog?.dismissAllowingStateLoss()
                binding.clHotWordMonitoring.isVisible = it.isHotWordMonitoringAble()
                binding.clPairingWindow.isVisible = it.isPairingWindowAble()
                binding.clSleepDetection.isVisible = it.isSleepDetectionAble()
                binding.clDualDeviceConnection.isVisible = it.isDualDeviceConnectionAble()
            }
        }

        // The value 1 turns the switch on, and null or any other value turns it off.
        // launchWhenCreated suspends collection while the lifecycle is below CREATED.
        lifecycleScope.launchWhenCreated {
            cmdHotWord.collect {
                binding.smHotWordMonitoring.isChecked = it?.toInt() == 1
            }
        }

        lifecycleScope.launchWhenCreated {
            cmdSleepDetection.collect {
                binding.smSleepDetection.isChecked = it?.toInt() == 1
            }
        }

        lifecycleScope.launchWhenCreated {
            cmdDualDevice.collect {
                binding.smDualDeviceConnection.isChecked = it?.toInt() == 1
            }
        }

        // The delays add up, so the three read requests go out about 10, 30 and 60 ms after start.
        // Each checks the config at that moment, and a null config skips that request with no
        // retry.
        lifecycleScope.launchWhenCreated {
            delay(10)
            appViewModel.headsetConfig.value?.let {
                if (it.isHotWordMonitoringAble()) {
                    sendSppGetHotWord()
                }
            }
            delay(20)
            appViewModel.headsetConfig.value?.let {
                if (it.isSleepDetectionAble()) {
                    sendSppGetSleepDetection()
                }
            }
            delay(30)
            appViewModel.headsetConfig.value?.let {
                if (it.isDualDeviceConnectionAble()) {
                    sendSppGetDualDeviceConnection()
                }
            }
        }
    }

    /**
     * Needs a non-null view and MyApplication.bt. The payload is "01" or "00", taken from the
     * switch state after the user's toggle.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.smHotWordMonitoring -> {//设置唤醒词联动
                MyApplication.bt!!.send(
                    BluetoothOrderConstents.getCmdByType(
                        BluetoothOrderConstents.CMD_SET_HOTWORDS_LISTEN,
                        if (binding.smHotWordMonitoring.isChecked) "01" else "00"
                    )
                )
            }

            // The switch is saved first and then read back. If it is on and overlay permission is
            // missing, the user is sent to settings and the flag tells onResume to show the help
            // screen on return.
            R.id.smPairingWindow -> {
                setPopupSwitch(binding.smPairingWindow.isChecked)
                //弹窗配对
                if (getPopupSwitch()) {
                    if (!TWSUtils.hasOverlayPermission()) {
                        getOverlayPermission()
                        toOpenPopupWindow = true
                    }
                }
            }

            R.id.smSleepDetection -> {//睡眠监听
                MyApplication.bt!!.send(
                    BluetoothOrderConstents.getCmdByType(
                        BluetoothOrderConstents.CMD_SET_SLEEP_LISTEN_SWITCH,
                        if (binding.smSleepDetection.isChecked) "01" else "00"
                    )
                )
            }

            R.id.smDualDeviceConnection -> {//双设备连接
                MyApplication.bt!!.send(
                    BluetoothOrderConstents.getCmdByType(
                        BluetoothOrderConstents.CMD_SET_TWO_EQUIPMENT_SWITCH,
                        if (binding.smDualDeviceConnection.isChecked) "01" else "00"
                    )
                )
            }
        }
    }

    /**
     * Byte 3 picks the command and byte 9 holds the value, so data needs at least 10 bytes. Read
     * replies set the switch to byte 9 == 0x01. Set replies with byte 9 == 0x00 invert the switch
     * to undo the toggle; for example, sleep detection turned on gets a 0x00 reply and goes back
     * off.
     */
    override fun onDataReceived(data: ByteArray?, message: String?) {
        if (data!![3] == 0x51.toByte() || data[3] == 0x81.toByte()) {//读取唤醒词联动
            binding.smHotWordMonitoring.isChecked = data[9] == 0x01.toByte()
        } else if (data[3] == BluetoothOrderConstents.CMD_GET_SLEEP_LISTEN_SWITCH) {//睡眠监听
            binding.smSleepDetection.isChecked = data[9] == 0x01.toByte()
        } else if (data[3] == BluetoothOrderConstents.CMD_GET_TWO_EQUIPMENT_SWITCH) {//双设备连接
            binding.smDualDeviceConnection.isChecked = data[9] == 0x01.toByte()
        } else if (data[3] == 0x50.toByte()) {//唤醒词联动
            if (data[9] == 0x00.toByte()) {
                binding.smHotWordMonitoring.isChecked = !binding.smHotWordMonitoring.isChecked
            }
        } else if (data[3] == BluetoothOrderConstents.CMD_SET_SLEEP_LISTEN_SWITCH) {//睡眠监听
            if (data[9] == 0x00.toByte()) {
                binding.smSleepDetection.isChecked = !binding.smSleepDetection.isChecked
            }
        } else if (data[3] == BluetoothOrderConstents.CMD_SET_TWO_EQUIPMENT_SWITCH) {//双设备连接
            if (data[9] == 0x00.toByte()) {
                binding.smDualDeviceConnection.isChecked = !binding.smDualDeviceConnection.isChecked
            }
        }
    }

    /**
     * Set when the user leaves for overlay settings and used once by the next onResume.
     */
    private var toOpenPopupWindow = false
    override fun onResume() {
        super.onResume()
        // The flag is cleared first so the help screen opens only once per trip. setPopupUsed
        // marks the first use as done.
        if (toOpenPopupWindow) {
            toOpenPopupWindow = false
            setPopupUsed()
            startActivity(Intent(this, PermissionHelpActivity::class.java))
        }
        // When set and overlays are allowed, this turns on the pairing window for the current
        // headset's stored entry. A null address or a missing entry skips the write. The switch is
        // then re-synced.
        if (isCheckPairingWindow && canDrawOverlaysCompat()) {
            val headsetAdress = appViewModel.headset.value?.address
            val headsetKV = HeadsetKV.addressOrNull(headsetAdress)
            headsetKV?.isOpenPairingWindow = true
            binding.smPairingWindow.isChecked = pairingWindowAble //弹窗配对
        }
    }

    /**
     * A missing key reads as "true", so this reports first use until setPopupUsed stores "false".
     */
    private fun boolPopupOpenFirst(): Boolean {
        val result = SPUtil.getInstance().get(
            MyApplication.application, "experiment_popup_use_first", "true"
        )
        return result == "true"
    }

    private fun setPopupUsed() {
        SPUtil.getInstance().put(
            MyApplication.application, "experiment_popup_use_first", "false"
        )
    }

    /**
     * The default is an empty string, so a missing key reads as off; only the exact string "true"
     * counts as on.
     */
    private fun getPopupSwitch(): Boolean {
        val result = SPUtil.getInstance().get(
            MyApplication.application, "experiment_popup_switch", ""
        )
        return result == "true"
    }

    /**
     * Stored as the strings "true" or "false" so getPopupSwitch can compare the text.
     */
    private fun setPopupSwitch(popSwitch: Boolean) {
        SPUtil.getInstance().put(
            MyApplication.application, "experiment_popup_switch",
            if (popSwitch) "true" else "false"
        )
    }

    private var failureStr = "蓝牙正在重新连接，如长时间未成功，请手动连接！"
    private var isCheckPairingWindow = false
    /**
     * Nullable but starts as true: the screen assumes a link until the disconnect event clears it.
     */
    private var isConnet: Boolean? = true

    /**
     * 获取悬浮窗权限
     */
    fun getOverlayPermission() {
        // On vivo the app details screen opens instead of the overlay permission screen. isVivo
        // only records that the first branch ran.
        var isVivo = false
        if (TWSUtils.getDeviceBrand().equals("vivo", true)) {
            isVivo = true
            val permissionIntent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")
            )
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Started from the application context rather than the activity, which is why
            // FLAG_ACTIVITY_NEW_TASK is added.
            MyApplication.application.startActivity(permissionIntent)
        }
        if (!isVivo) {
            val permissionIntent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            MyApplication.application.startActivity(permissionIntent)
        }
    }

    /**
     * Returns whether the app is already exempt from battery optimization. When it is not, it also
     * opens the system request screen as a side effect, and the returned false is the state from
     * before that request.
     */
    private fun isIgnoringBatteryOptimizations(): Boolean {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        val isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName)
        if (!isIgnoring) {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        }
        return isIgnoring
    }

}
