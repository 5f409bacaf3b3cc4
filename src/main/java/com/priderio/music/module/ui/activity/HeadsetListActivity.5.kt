package com.priderio.music.module.ui.activity

import android.Manifest.permission.BLUETOOTH_ADVERTISE
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.ext.OtherWise
import com.priderio.music.base.ext.Success
import com.priderio.music.base.kv.AppKV
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.getAppViewModel
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.databinding.ActivityHeadsetListBinding
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.resource.R
import com.selviro.ai.ui.dialog.MsgDialogFragment
import hj.tools.android.bluetooth.getBluetoothAdapter
import hj.tools.gosn.getDefaultGson
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HeadsetListActivity : BaseViewBindingActivity<ActivityHeadsetListBinding>(),  BluetoothSPP.BluetoothConnectionListener {
    private var currentAlertDialog: AlertDialog? = null
    private var newDevice: BluetoothDevice? = null
    var isCreateBond: Boolean? = null
    private var isPermissionBLUETOOTH: Boolean? = null

    private var connectName: String? = null
    var connectAddress: String? = null
    private lateinit var msgDialogFragment: MsgDialogFragment

    var rvsxbb = false

    private val rvAdapter: HeadsetListRvAdapter by lazy {
        HeadsetListRvAdapter()
    }

    private fun oldDeviceChecking() {
        // Runs asynchronously. If the headset config list is still empty, it waits 2000 ms once
        // before comparing bonded devices against it.
        lifecycleScope.launch {
            val list = getAppViewModel().headsetConfigList.value
            if (list.isNullOrEmpty()) {
                //如果服务器上的配置信息没获取到就等两秒
                delay(2000)
            }
            val bondedDevices = getBluetoothAdapter(this@HeadsetListActivity)?.bondedDevices
            bondedDevices?.asSequence()?.forEach forEach@{
                val getBTDevName = it.name
                val isLink = checkLinkState.isconnected(it.address)
                Log.e("旧设备", "设备地址：$it；设备名称：$getBTDevName；连接状态：$isLink")

                //如果设备名称为空就直接返回跳过本次循环
                if (it.name.isNullOrEmpty()) return@forEach
                // Counts config entries whose headphoneName exactly equals this device's name. It
                // is reset for each bonded device.
                var deviceCount = 0
                //如果设备名称不包含该关键字直接返回继续下次循环
                if (!it.name.contains("1MORE")) return@forEach

                //设备已经连接了就继续
                if (!checkLinkState.isconnected(it.address)) return@forEach
                getAppViewModel().updateHeadsetConfigListIfNull()
                getAppViewModel().headsetConfigList.value?.forEach { config ->
                    Log.e("旧设备", "服务器配置的设备:$config")
                }
                getAppViewModel().headsetConfigList?.value?.forEach { config ->
                    if (config.headphoneName == it.name) {
                        deviceCount++
                    }
                }
                // A connected device whose name contains "1MORE" but matches no config entry
                // triggers the download prompt.
                if (deviceCount==0) {
                    Log.e("旧设备",it.name)
                    showAlertWithMessage(getString(R.string.nodevice_tips, it.name))
                }
            }
        }
    }

    private fun showAlertWithMessage(message: String) {
        // Only one alert at a time. While one is showing, later messages are dropped, so several
        // unmatched devices in one pass produce a single alert.
        if (currentAlertDialog != null && currentAlertDialog!!.isShowing) return
        currentAlertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.excuse_me)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.go_to_download) { _, _ ->
                currentAlertDialog = null
                val url = "https://www.headset-vendor.example/app.htm"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Starting a VIEW intent that no app can handle would throw, so the resolve check
                // runs first.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    // 如果不存在浏览器应用程序，则提示用户
                    Toast.makeText(this, "No browser app found", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
               closeAlert()
            }
            .setOnDismissListener {
                // Clearing the reference on every dismiss lets the next check show a fresh alert.
                closeAlert()
            }
            .create()

        currentAlertDialog?.show()
        // With setCancelable(false) and no outside-touch cancel, the dialog closes only through
        // its two buttons.
        currentAlertDialog?.setCanceledOnTouchOutside(false)

    }
    private fun closeAlert(){

        currentAlertDialog?.dismiss()

        currentAlertDialog = null
    }
    /**
     * Bluetooth permissions are looked at only after the user has agreed to the privacy terms.
     */
    private fun isUserPrivacy() {
        if (AppKV.isAgreeUserPrivacy) {
            isPermissionsAll()
        } else {
            showUserPrivacyDialog()
        }
    }

    /**
     * msgDialogFragment is lateinit. Calling this before showDeleteDialog has assigned it throws
     * UninitializedPropertyAccessException.
     */
    fun showAccountDeleteDialog() {
        msgDialogFragment!!.setTitle(getString(com.selviro.ai.R.string.tip))
        msgDialogFragment!!.setMsg(getString(R.string.permission_location))
        msgDialogFragment!!.setOnDialogClick(object : MsgDialogFragment.OnDialogClick {
            override fun onConfirm() {
                isPermissions()
            }

            override fun onCancel() {}
        })
        msgDialogFragment!!.show(supportFragmentManager, "permission_location")
    }

    /**
     * Only checks and records the state, without requesting anything. Below Android 12 these
     * Bluetooth runtime permissions do not exist, so the state is taken as granted.
     */
    private fun isPermissionsAll(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 判断系统版本是否为android 12及以上
            if ((checkSelfPermission(BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(
                    BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)
            ) {
                isPermissionBLUETOOTH = true
                initPermissions("isPermissions-1")
            } else {
                isPermissionBLUETOOTH = false
                return false
            }
        } else {
            isPermissionBLUETOOTH = true
            initPermissions("isPermissions-2")
        }
        return true
    }

    /**
     * Same check as isPermissionsAll, but when anything is missing it requests all three
     * permissions with request code 1.
     */
    private fun isPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 判断系统版本是否为android 12及以上
            if ((checkSelfPermission(BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(
                    BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)
            ) {
                isPermissionBLUETOOTH = true
                initPermissions("isPermissions-1")
            } else {
                isPermissionBLUETOOTH = false
                requestPermissions(arrayOf(BLUETOOTH_ADVERTISE, BLUETOOTH_CONNECT, BLUETOOTH_SCAN), 1)
                return false
            }
        } else {
            isPermissionBLUETOOTH = true
            initPermissions("isPermissions-2")
        }
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("System", "======onActivityResult======$requestCode===$resultCode")
        // For request 385, OK starts the Bluetooth service. Any other result shows a toast and
        // closes this screen.
        if (requestCode == 385) {
            if (resultCode == RESULT_OK) {
                // 开启服务
                setBluetoothService()
            } else {
                showSystemToast(getString(R.string.Bluetoothwasnotenabled))
                finish()
            }
        }
        // Result codes 2020 and 2021 are checked for every request code, not only 385.
        if (resultCode == 2020) {
            showConnectHelpDialog("2020")
            Success(Unit)
        } else {
            OtherWise
        }
        if (resultCode == 2021) {
            connectName = data?.getStringExtra("name")
            connectAddress = data?.getStringExtra("address")
            newDevice = data?.extras?.getParcelable("btdevice")
            // Stays null when the result Intent carries no extras.
            isCreateBond = data?.extras?.getBoolean("isCreateBond")
            showDeviceConnectDialog()
            Success(Unit)
        } else {
            OtherWise
        }
    }

    private fun showDeleteDialog(position: Int) {
        msgDialogFragment = MsgDialogFragment()
        msgDialogFragment!!.setTitle(getString(com.selviro.ai.R.string.tip))
        msgDialogFragment!!.setMsg(getString(com.selviro.ai.R.string.delete_confirm_tip))
        msgDialogFragment!!.setOnDialogClick(object : MsgDialogFragment.OnDialogClick {
            override fun onConfirm() {
                // The stored list is a JSON array of addresses, defaulting to "[]" when nothing is
                // saved yet.
                val Str = SPUtil.getInstance().get(this@HeadsetListActivity, "localdeviceaddress", "[]").toString()
                val deviceAddress = getDefaultGson().fromJson<MutableList<String>>(Str, object : TypeToken<MutableList<String>>() {}.type)

                // The same position is removed from the stored list and from the adapter data. The
                // two lists must stay in the same order, and an out-of-range position throws
                // IndexOutOfBoundsException.
                deviceAddress?.removeAt(position)
                val json = getDefaultGson().toJson(deviceAddress)
                SPUtil.getInstance().put(this@HeadsetListActivity, "localdeviceaddress", json)
                rvAdapter.getData().removeAt(position)
                rvAdapter.notifyDataSetChanged()
            }

            override fun onCancel() {}
        })
        msgDialogFragment!!.show(supportFragmentManager, "DELETE_DEVICE")
    }
}
