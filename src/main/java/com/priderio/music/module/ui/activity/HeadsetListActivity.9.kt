package com.priderio.music.module.ui.activity

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.data.Headset
import com.priderio.music.base.ext.BooleanExt
import com.priderio.music.base.ext.OtherWise
import com.priderio.music.base.ext.Success
import com.priderio.music.base.ext.i
import com.priderio.music.base.route.trackMarkConnectionStatus
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.activity.utils.ControlUtils
import com.priderio.music.module.ui.databinding.ActivityHeadsetListBinding
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.resource.R
import hj.tools.gosn.getDefaultGson
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HeadsetListActivity : BaseViewBindingActivity<ActivityHeadsetListBinding>(),
    BluetoothSPP.BluetoothConnectionListener {
    private var bt: BluetoothSPP? = null

    /**
     * Null until a permission result arrives, then true or false.
     */
    private var isPermissionBLUETOOTH: Boolean? = null

    var isAddedTime: Long? = 0L
    /**
     * The failure is tracked at once. The state update waits 100 ms on lifecycleScope, so it is
     * dropped if the activity is destroyed first.
     */
    override fun onDeviceConnectionFailed() {
        i("首页设备连接失败了-----", "devlog")
        trackMarkConnectionStatus("ble_connection_fail")
        lifecycleScope.launch {
            delay(100)
            connectState(false, "connection_fail")
        }
    }

    private var DialogShowType = ""
    private var newHeadset: Headset? = null

    private fun showConnectHelpDialog(str: String?) {
        Log.i("System", "===HelpDialog=====:${DialogShowType}==$str")
        // Only acts while no dialog type is recorded. The disconnect path clears the flag before
        // calling in.
        if (DialogShowType == "") {
            DialogShowType = "HelpDialog"
            try {

                getConnectHelpDialog()?.run {
                    if (isAdded) {
                    } else {
                        try {
                            ControlUtils.isToHeadsetActivity_s = "helpdialog"
                            // A "2020" caller leaves isToHeadsetActivity as it is. Every other
                            // caller clears it.
                            if (!str.equals("2020")) {
                                ControlUtils.isToHeadsetActivity = false
                            }
                            getConnectHelpDialog().show(supportFragmentManager, null)
                        } catch (e: Exception) {

                        }
                    }
                }

            } catch (e: Exception) {
            }
        }

    }

    /**
     * Returns Success if the dialog was attached and a dismiss was attempted, with its errors
     * swallowed. Returns OtherWise if it was not attached, and null if there is no dialog.
     */
    private fun dismissConnectHelpDialog(): BooleanExt<Unit>? {
        return getConnectHelpDialog()?.run {
            if (isAdded) {
                try {
                    getConnectHelpDialog().dismissAllowingStateLoss()
                } catch (e: Exception) {
                }
                Success(Unit)
            } else {
                OtherWise
            }
        }
    }

    private fun showDeviceConnectDialog() {
        // Calls within 100 ms of the last accepted one are dropped. The initial 0 lets the first
        // call through.
        if (System.currentTimeMillis() - isAddedTime!! > 100) {
            isAddedTime = System.currentTimeMillis()
            lifecycleScope.launch {
                val b = getDeviceConnectDialog()?.isAdded
                Log.i("System", "=====showDeviceConnectDialog======$b====${getNewHeadset()}")
                // The dialog is requested by posting the new headset on the event bus. The isAdded
                // value above is only logged.
                LiveEventBus.get(
                    "show_DeviceConnect_Dialog",
                    Headset::class.java
                ).post(getNewHeadset())
            }
        }

    }

    private fun showDeviceDisconnectDialog(str: String) {
        Log.i("System", "====DisconnectDialog=====：$DialogShowType===$str")
        Log.i("System", "====DD=====${bt?.isBluetoothEnabled}")
        Log.i("System", "====DD=====${getConnectHelpDialog()?.isAdded}")
        // Stored as a string. The "0" default means no dialog has been shown yet, so the time
        // check below is skipped.
        val tintTime = SPUtil.getInstance()
            .get(this, "DisconnectDialog_time", "0").toString().toLong()
        val disDialogTime = System.currentTimeMillis() - tintTime
        Log.i("System", "====DD=3===$tintTime===$disDialogTime")
        // Skip if the dialog was shown less than a second ago
        if (tintTime > 0 && disDialogTime <= 1000) {
            return
        }
        getConnectHelpDialog()?.run {
            if (!isAdded) {
                // The timestamp is saved before the show is attempted, so calls arriving while the
                // dialog is being added are already held off.
                SPUtil.getInstance().put(
                    this@HeadsetListActivity,
                    "DisconnectDialog_time",
                    System.currentTimeMillis().toString()
                )
                // With Bluetooth off, the help dialog replaces the disconnect dialog. The flag is
                // cleared first so the help dialog's empty-flag guard lets it through.
                if (bt?.isBluetoothEnabled == false) {
                    DialogShowType = ""
                    showConnectHelpDialog("DisconnectDialog")
                    return
                } else {
                    Log.i("System", "====DD=4===")
                }
                try {
                    DialogShowType = "DisconnectDialog"
                    getDeviceDisconnectDialog()?.run {
                        if (isAdded) {
                        } else {
                            Log.i(
                                "System",
                                "====DD=5===" + getDeviceDisconnectDialog().toString()
                            )

                            ControlUtils.isToHeadsetActivity_s = "dis"
                            ControlUtils.isToHeadsetActivity = false
                            getDeviceDisconnectDialog().show(supportFragmentManager, null)
                            Log.i("System", "====DD=6===")
                        }
                    }
                } catch (e: Exception) {
                    Log.i("System", "====DD=7===$e")
                    // Backdate the stored time by a second so a failed show does not block the
                    // next attempt within the one-second window.
                    SPUtil.getInstance().put(
                        this@HeadsetListActivity,
                        "DisconnectDialog_time",
                        (System.currentTimeMillis() - 1000).toString()
                    )
                }
            }
        }
    }

    /**
     * Same contract as dismissConnectHelpDialog, for the disconnect dialog.
     */
    private fun dismissDeviceDisconnectDialog(): BooleanExt<Unit>? {
        return getDeviceDisconnectDialog()?.run {
            if (isAdded) {
                try {
                    getDeviceDisconnectDialog().dismissAllowingStateLoss()
                } catch (e: Exception) {
                }
                Success(Unit)
            } else {
                OtherWise
            }
        }
    }

    private fun showUserPrivacyDialog() {
        getUserPrivacyDialog().show(supportFragmentManager, null)
    }

    /**
     * 获取Hfp的代理
     */
    fun getHfpProfileProxy(
        context: Context?,
        listener: BluetoothProfile.ServiceListener?
    ): Boolean {
        // The result only says whether binding started. The proxy itself arrives later through the
        // listener's onServiceConnected.
        return BluetoothAdapter.getDefaultAdapter()
            .getProfileProxy(context, listener, BluetoothProfile.HEADSET)
    }

    /**
     * 获取A2dp的代理
     */
    fun getA2dpProfileProxy(
        context: Context?,
        listener: BluetoothProfile.ServiceListener?
    ): Boolean {
        return BluetoothAdapter.getDefaultAdapter()
            .getProfileProxy(context, listener, BluetoothProfile.A2DP)
    }

    /**
     * 通过代理连接hfp
     */
    fun connectHfp(
        hfp: BluetoothHeadset?,
        device: BluetoothDevice?,
        isConnect: Boolean?
    ): Boolean {
        try {
            val method: Method =
                if (isConnect == true) {
                    // connect and disconnect are reached by reflection. Any reflection failure is
                    // logged and reported as false.
                    BluetoothHeadset::class.java.getDeclaredMethod("connect", BluetoothDevice::class.java)
                } else {
                    BluetoothHeadset::class.java.getDeclaredMethod("disconnect", BluetoothDevice::class.java)
                }
            method.isAccessible = true
            val invoke = method.invoke(hfp, device)
            return invoke as Boolean
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 通过代理连接a2dp
     */
    fun connectA2dp(
        a2dp: BluetoothA2dp?,
        device: BluetoothDevice?,
        isConnect: Boolean?
    ): Boolean {
        try {
            val method: Method =
                if (isConnect == true) {
                    BluetoothA2dp::class.java.getDeclaredMethod("connect", BluetoothDevice::class.java)
                } else {
                    BluetoothA2dp::class.java.getDeclaredMethod("disconnect", BluetoothDevice::class.java)
                }
            method.isAccessible = true
            val invoke =
                method.invoke(a2dp, device)
            return invoke as Boolean
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 配对蓝牙
     */
    fun createBond(device: BluetoothDevice): Any? {
        try {
            // Returns whatever createBond returns, or false if the reflective call fails, hence
            // the Any? type.
            val method: Method = BluetoothDevice::class.java.getMethod("createBond")
            return method.invoke(device)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 is the Bluetooth permission request. Only the first grant result is
        // checked.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isPermissionBLUETOOTH = true
                initPermissions("onRequestPermissionsResult")
            } else {
                isPermissionBLUETOOTH = false
                val string = getString(R.string.unauthorized)
                showSystemToast(string)
            }
        }
    }

    fun deleteDevice(mac: String) {
        val tempAddress =
            SPUtil.getInstance().get(
                this,
                "localdeviceaddress",
                "[]"
            )
                .toString()
        // The "[]" default yields an empty list. A stored JSON null yields null.
        val historyList: MutableList<String>? =
            getDefaultGson().fromJson(tempAddress, object : TypeToken<MutableList<String>>() {}.type)
        //检查该设备的历史记录
        if (historyList.toString().contains(mac)) {
            if (historyList != null) {
                historyList.remove(mac)
            }
            //保存设备数据结构
            val isAddressString: String = getDefaultGson().toJson(historyList)
            SPUtil.getInstance().put(this, "localdeviceaddress", isAddressString)
        }

    }

}
