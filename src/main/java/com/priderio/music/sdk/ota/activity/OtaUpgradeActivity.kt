/*
 * Runs a headset firmware-upgrade screen. It loads the latest firmware record through the view
 * model, shows the current and latest versions, and on tapping upgrade downloads the firmware,
 * checks its MD5 against the record's remark, then hands off to the subclass's otaUpgrading. The
 * view model's LiveData values drive which of the info, upgrading and result panels is visible,
 * along with the progress and result text. The current device version comes from cmdBinauralInfo,
 * taking the lower of the two earbud versions. A Bluetooth-disconnect event sets DISCONNECT, which
 * is forwarded on "NeedRefresh" and cleared when the result action is tapped.
 */
package com.priderio.music.sdk.ota.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.api.downloadFile
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.ext.finishAllActivityExceptMain
import com.priderio.music.base.route.trackOtaResult
import com.priderio.music.base.tools.isUpdatableVersionName
import com.priderio.music.base.tools.md5
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothService
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.cmd.cmdBinauralInfo
import com.priderio.music.module.ui.dialog.LoadingDialogFragment
import com.priderio.music.module.ui.helper.isOta
import com.priderio.music.resource.R
import com.priderio.music.sdk.ota.databinding.ActivityOtaUpgradeBinding
import com.priderio.music.sdk.ota.vm.OtaUpgradeViewModel
import com.priderio.music.sdk.ota.vm.info
import com.priderio.music.sdk.ota.vm.result
import com.priderio.music.sdk.ota.vm.upgrading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.io.deleteRecursively
import kotlin.math.pow

/**
 * Subclasses supply otaUpgrading, which is called only after a verified download, and may override
 * the pre-upgrade checks in isUpgradingAble.
 */
abstract class OtaUpgradeActivity: BaseViewBindingActivity<ActivityOtaUpgradeBinding>(
    ActivityOtaUpgradeBinding::inflate, R.string.ota_upgrade
) {
    /**
     * Set by the BLUETOOTH_STATE_DISCONNECT event, then posted on "NeedRefresh" and reset to false
     * when the result action is tapped.
     */
    var DISCONNECT = false
    /**
     * Follows vm.state: true in the upgrading state and false in info or result; the back button
     * reads it to refuse leaving mid-upgrade.
     */
    var isUpgrading = false
    val vm by viewModels<OtaUpgradeViewModel>()
    val progressDialog by lazy { LoadingDialogFragment() }
    /**
     * Latest server version, inserted into the success message.
     */
    var newestVersion = ""
    /**
     * Formatted "current version" text; its emptiness also marks that no device version has been
     * captured yet.
     */
    var oldVersion = ""
    /**
     * Raw device version string from the first non-empty report, compared against the server
     * version to hide the upgrade button.
     */
    var oldVersionValue = ""

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaving is blocked during an upgrade; otherwise only this screen closes if the headset
        // is still connected, and without a connection the app unwinds to the main activity.
        binding.topBarLayout.titleBarLayout.ivTitlePrev.setOnClickListener {
            if (isUpgrading) {
                showSystemToast(getString(R.string.toast_ota_upgrading))
            } else {
                if (MyApplication.bt.isBluetoothEnabled && appViewModel.headset.value != null
                    && appViewModel.headset.value!!.isConnected)
                    finish()
                else
                    finishAllActivityExceptMain()
            }
        }

        binding.tvUpgrade.setOnClickListener {
            // These two model names are rejected before any version or battery checks run.
            if (appViewModel.headset.value?.name.equals("1MORE S12")|| appViewModel.headset.value?.name.equals("1MORE S11")){
                showSystemToast(getString(R.string.OTA_is_not_open))
                return@setOnClickListener
            }
            // The OTA flags are raised only after every check passes; the Bluetooth-off path of
            // isUpgradingAble clears them instead.
            if (isUpgradingAble()) {
                isOta = true
                BluetoothService.isOta = true
                lifecycleScope.launchWhenCreated {
                    // Resets the progress so a retried upgrade does not start from the previous
                    // percentage.
                    vm.percent.value = 0
                    // Nothing happens if the firmware record has not loaded yet.
                    vm.ota.value?.run {
                        // Dismissing first avoids showing a fragment that is already added.
                        if (progressDialog.isAdded) {
                            progressDialog.dismissAllowingStateLoss()
                        }
                        progressDialog.show(supportFragmentManager, null)
                        // A missing URL or file becomes an empty string rather than aborting here.
                        val firmwareUrlString = firmwareUrl?.appAbsoluteUrl() ?: ""
                        Log.e("firmwareUrl",firmwareUrlString)
                        Log.e("otaFile",otaFile?.absolutePath ?:"")
                        // On success the downloaded file is hashed off the main thread, and the
                        // hash is left-padded to 32 characters before being compared on the main
                        // thread with the record's remark field.
                        downloadFile(firmwareUrlString, otaFile?.absolutePath ?: "",  onSucceed = {
                            withContext(Dispatchers.IO) {
                                // 计算下载后的 md5 值
                                val md5 = it.md5()?.padStart(32, '0')
                                // 切换到主线程进行任务完成的处理
                                withContext(Dispatchers.Main) {
                                    Log.e("otaFile.md5","$md5---${remark}")
                                    progressDialog.dismiss()
                                    // Only an exact hash match moves the screen to the upgrading
                                    // panel before the subclass transfer starts; a mismatch
                                    // deletes the file so a corrupt download is not reused.
                                    if (md5 == remark) {
                                        vm.state.value = upgrading   //更新中
                                        otaUpgrading()
                                    } else {
                                        it.deleteRecursively()    // 删除文件
                                        showSystemToast(getString(R.string.otafilefailed))
                                    }
                                }
                            }
                        }, onFailure = {
                            withContext(Dispatchers.Main) {
                                Log.e("otaUpgradeError:", it.message, it)
                                showSystemToast(getString(R.string.ota_Failed_download_fail))
                                progressDialog.dismiss()
                            }
                        })
                    }
                }
            }
        }

        // Exactly one of the three panels is visible for each of the info, upgrading and result
        // states.
        vm.state.observe(this) {
            if(it==upgrading){
                isUpgrading = true
            }
            if(it==result){
                isUpgrading = false
            }
            if(it==info){
                isUpgrading = false
            }
            binding.llInfo.isVisible = it == info
            binding.llUpgrading.isVisible = it == upgrading
            binding.llResult.isVisible = it == result
        }

        vm.oldVersion.observe(this) {
            // Only the first non-empty reported version is kept, so the "current version" text keeps
            // showing the pre-upgrade version after the device reports a new one.
            if (oldVersion.isEmpty() && !it.isNullOrEmpty()) {
                oldVersion = getString(R.string.cur_ota_v_x, it ?: "")
                oldVersionValue = it!!
                binding.tvOldVersion.text = oldVersion
            }
            // Re-evaluated on every report, including empty ones, so upgradeAble tracks the latest
            // device version against the server version.
            vm.upgradeAble.value = isUpdatableVersionName(it, vm.ota.value?.versionNo)
        }

        // The server record may arrive before or after the device version, so both observers
        // recompute upgradeAble.
        vm.ota.observe(this) {
            binding.tvNewVersion.text = getString(R.string.latest_ota_v_x, it?.versionNo ?: "")
            binding.tvOldVersion.text = oldVersion
            newestVersion = it?.versionNo ?: ""

            binding.tvVersionDes.text = getString(R.string.upgrade_description_x, it?.des ?: "")
            vm.upgradeAble.value = isUpdatableVersionName(vm.oldVersion.value, it?.versionNo)

            try {
                vm.oldVersion.value!!.toFloat()
            }catch (ex:Exception){
                Log.i("", "onCreate: ")
            }
            try {
                it?.versionNo!!.toFloat()
            }catch (ex:Exception){
            }

            val serverVersion = it?.versionNo
            // Hides the upgrade controls when the device is already at or above the server
            // version. For example, "1.2.10" vs "1.2.9" differs at the third segment by 10-9=1,
            // which is at least 0, so the button hides.
            if (oldVersionValue.isNotEmpty() && serverVersion != null && compareVersion(oldVersionValue,serverVersion)>=0){
                binding.tvUpgrade.visibility = View.GONE
                binding.tvNewVersion.text = getString(R.string.latest_version)
                binding.tvVersionDes.visibility = View.GONE
            }
        }

        // The same integer fills both the percentage text and the circular progress.
        vm.percent.observe(this) {
            binding.tvPercent.text = getString(R.string.upgrading_x, it)
            binding.clpPercent.progress = it
        }

        // Reports the outcome, then sets the icon, title, message and action button;
        // OTA_UPGRADE_SUCCESS is posted only on success.
        vm.isSucceed.observe(this) {
            trackOtaResult(it)
            binding.ivResult.setImageResource(
                if (it) com.priderio.music.sdk.ota.R.drawable.icon_ota_succeed
                else com.priderio.music.sdk.ota.R.drawable.icon_ota_failure
            )
            binding.tvResult.setText(
                if (it) R.string.upgrade_completed
                else R.string.upgrade_failed
            )
            if(it){
                LiveEventBus.get("OTA_UPGRADE_SUCCESS", Boolean::class.java).post(true)
            }
            binding.tvResultMsg.text = if (it) getString(R.string.ota_upgrade_completed_hint_x, newestVersion)
            else getString(R.string.ota_upgrade_failed_hint)
            binding.tvResultAction.run {
                if (it) {
                    setText(R.string.completed)
                } else {
                    setText(R.string.reconnect)
                }
                // Either outcome returns to the main activity, posts the disconnect flag on
                // "NeedRefresh" and clears it.
                setOnClickListener { _ ->
                    if (!it) {
                        finishAllActivityExceptMain()
                        println("===xxx===$DISCONNECT")
                        LiveEventBus.get("NeedRefresh", Boolean::class.java).post(DISCONNECT)
                        DISCONNECT = false
                    } else {
                        if (it) {
                            finishAllActivityExceptMain()
                            println("===xxx===$DISCONNECT")
                            LiveEventBus.get("NeedRefresh", Boolean::class.java).post(DISCONNECT)
                            DISCONNECT = false
                        } else {
                            vm.state.value = info
                        }
                    }
                }
            }
        }
        // Only records that a disconnect happened; the string payload is printed, not used.
        LiveEventBus.get("BLUETOOTH_STATE_DISCONNECT", String::class.java).observe(this) {
            DISCONNECT = true
            println("===ss===$it")
        }

        // 观察数据变化
        lifecycleScope.launchWhenCreated {
            // The older earbud firmware counts as the device version. For example, left "1.2.3"
            // gives 1002003 and right "1.3.0" gives 1003000, so "1.2.3" is reported; a null info
            // reports "".
            cmdBinauralInfo.collect {
                val version = if (it != null) {
                    if (convertVersionNumber(it.leftVersion) < convertVersionNumber(it.rightVersion)) {
                        it.leftVersion
                    } else {
                        it.rightVersion
                    }
                } else ""
                vm.oldVersion.value = version
            }
        }

        // Starts loading the firmware record, which feeds the vm.ota observer.
        vm.ota()
    }
    // 将版本号转换为纯数字类型
    fun convertVersionNumber(version: String): Int {
        // Each dot-separated segment is weighted by a power of 1000 from the right, so "1.2.3"
        // becomes 1*1000000 + 2*1000 + 3 = 1002003; a non-numeric segment throws
        // NumberFormatException.
        val parts = version.split(".")
        var number = 0
        for (i in parts.indices) {
            number += parts[i].toInt() * (1000.0.pow(parts.size - 1 - i)).toInt()
        }
        return number
    }

    /**
     * Returns the difference at the first unequal segment, positive when v1 is newer, and pads the
     * shorter version with zeros so "1.2" equals "1.2.0"; non-numeric segments throw.
     */
    fun compareVersion(v1: String, v2: String): Int {
        val parts1 = v1.split(".")
        val parts2 = v2.split(".")

        val maxLength = maxOf(parts1.size, parts2.size)

        for (i in 0 until maxLength) {
            val part1 = if (i < parts1.size) parts1[i].toInt() else 0
            val part2 = if (i < parts2.size) parts2[i].toInt() else 0

            if (part1 != part2) {
                return part1 - part2
            }
        }

        return 0 // 版本号相等
    }


    /**
     * Called with the state already set to upgrading and the verified file in place.
     */
    abstract fun otaUpgrading()
    /**
     * Checks run in order: Bluetooth on with a known headset, a version differing from the
     * server's, both earbuds reporting battery above 0, then both at 30 or more. Each failure
     * shows its own toast and returns false; for example, a left battery of 25 fails the last
     * check.
     */
    open fun isUpgradingAble(): Boolean {
        return if (MyApplication.bt.isBluetoothEnabled && appViewModel.headset.value != null) {
            //与当前连接的版本相比怎么样一样，则视同为最新版本
            if (vm.oldVersion.value == vm.ota.value?.versionNo) {
                showSystemToast(getString(R.string.latest_version))
                false
            } else if (checkNotNull(appViewModel.headset.value?.leftBattery) <= 0
                || checkNotNull(appViewModel.headset.value?.rightBattery) <= 0
            ) {
                showSystemToast(getString(R.string.OTA_Wear_both_ears))
                false
            } else {
                var isBatteryLow = appViewModel.headset.value?.run {
                    leftBattery < 30 || rightBattery < 30
                }

                if (appViewModel.headset.value?.run {
                        name.startsWith("1MORE HQ") || name == "1MORE NANO"
                    } == true) {
                    isBatteryLow = appViewModel.headset.value?.run {
                        leftBattery < 30 || rightBattery < 30
                    }
                }

                if (isBatteryLow == true) {
                    //低パワー不能ota
                    showSystemToast(getString(R.string.toast_ota_low_charge))
                }
                // True only when the battery check produced a definite false, so a headset that
                // became null yields false.
                isBatteryLow == false
            }
        } else {
            // When Bluetooth is off or no headset is known, the OTA flags are also cleared.
            showSystemToast(getString(R.string.Bluetooth_disconnected))
            isOta = false
            BluetoothService.isOta = false
            false
        }
    }
}
