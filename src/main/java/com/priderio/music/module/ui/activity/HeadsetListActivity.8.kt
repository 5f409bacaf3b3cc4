package com.priderio.music.module.ui.activity

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.ext.i
import com.priderio.music.base.route.trackMarkConnectionStatus
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothOrderConstents
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.activity.utils.ControlUtils
import com.priderio.music.module.ui.activity.utils.HeadsetUtils
import com.priderio.music.module.ui.cmd.isForeground
import com.priderio.music.module.ui.cmd.curDevice as globalCurDevice
import com.priderio.music.module.ui.databinding.ActivityHeadsetListBinding
import com.priderio.music.module.ui.uitls.SPUtil
import hj.tools.gosn.toJson
import kotlinx.coroutines.launch

class HeadsetListActivity(
) : BaseViewBindingActivity<ActivityHeadsetListBinding>(), BluetoothSPP.BluetoothConnectionListener {


    private var bt: BluetoothSPP? = null
    var tbdevice: BluetoothDevice? = null
    var isConnectlLoading: Boolean? = false
    var isConnectlClikLoading: Boolean? = false
    var isCreateBond: Boolean? = null
    private var connectName: String? = null
    var connectAddress: String? = null
    var a2dp: BluetoothA2dp? = null
    var isNeedRefresh = false

    private fun getActivedDevice(mProfile: BluetoothProfile): String {
        var mac = ""
        // The stored value must be an integer string, "0" by default. A non-numeric value makes
        // toInt throw before the try block is reached.
        val type: Int = SPUtil.getInstance().get(
            this,
            "DEVICE_STATUS",
            "0"
        ).toString().toInt()
        Log.i("System", "==DEVICE_STATUS=1==" + type)
        // 状态为11时不获取地址
        if (type == 11) {
            return mac
        }
        try {
            val mMacList: MutableList<BluetoothDevice?>? = mProfile.connectedDevices
            val s: String = toJson(mProfile);
            Log.i("System", "====1=获取蓝牙a2dp=====" + mProfile + "==" + mMacList + "==" + s)
            if (mProfile is BluetoothA2dp) {
                a2dp = mProfile
                if (a2dp?.getConnectedDevices() != null) {
                    // This empty check lets firstOrNull below find a device, so the !! holds.
                    if (a2dp?.connectedDevices?.size == 0) {
                        return mac
                    }
                    try {
                        val aClass = Class.forName("android.bluetooth.BluetoothA2dp")
                        Log.i("System", "====1=获取蓝牙a2dp=====0:${aClass}")
                        mac = a2dp?.getConnectedDevices()?.firstOrNull()?.address!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.i("System", "====1=获取蓝牙a2dp=====1:${bt?.isBluetoothEnabled}===${e}")
                        // On failure the Bluetooth service is set up again only while the adapter
                        // is enabled, and "" is returned.
                        if (bt?.isBluetoothEnabled == true) {
                            setBluetoothService()
                        }
                        return mac
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("错误", e.message, e)
        }
        return mac
    }

    internal fun isDeviceConnected(address: String?) {
        Log.i("System", "====1=判断蓝牙是否连接=====$address")
        var flag: Int = -1
        val statusA2dp: Int? = bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.A2DP)
        val statusHeadset: Int? = bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEADSET)
        val statusHealth: Int? = bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEALTH)
        // A2DP is checked before HEADSET and HEALTH, and only the first connected profile sets
        // flag.
        if (statusA2dp == BluetoothProfile.STATE_CONNECTED) {
            flag = statusA2dp
        } else if (statusHeadset == BluetoothProfile.STATE_CONNECTED) {
            flag = statusHeadset
        } else if (statusHealth == BluetoothProfile.STATE_CONNECTED) {
            flag = statusHealth
        }
        Log.i("System", "====flag=====" + flag)
        if (flag != -1) {
            // flag is either -1 or the value of STATE_CONNECTED taken from whichever profile
            // matched first, and that value is what gets passed as the profile id of the proxy
            // request.
            bt?.bluetoothAdapter?.getProfileProxy(
                this@HeadsetListActivity,
                object : BluetoothProfile.ServiceListener {
                    // 连接上
                    override fun onServiceConnected(i: Int, proxy: BluetoothProfile) {
                        //第一步，得到已连接了系统库蓝牙服务的设备
                        val mMacList: MutableList<BluetoothDevice?>? = proxy.connectedDevices
                        val mac: String = getActivedDevice(proxy)
                        // An empty address means DEVICE_STATUS is 11, the proxy is not A2DP,
                        // nothing is connected or the lookup threw. Nothing below runs in that
                        // case.
                        if (mac == "") {
                            Log.i("System", "Mac地址获取失败======")
                            return
                        }
                        Log.i(
                            "System",
                            "====2=判断蓝牙是否连接====mac:=" + mac + "===" + toJson(
                                mMacList
                            ) + "===" + connectAddress
                        )
                        // Cleared before the loop so no device from an earlier pass remains.
                        ControlUtils.ACL_CONNECTED_DEVICE = null
                        if (mMacList != null && mMacList.size > 0) {
                            // Only devices whose name contains "1MORE" are touched. The one
                            // matching connectAddress becomes the current device, or the A2DP
                            // address when connectAddress is null or empty. Every other 1MORE
                            // device is disconnected, and devices with no name are skipped.
                            for (device in mMacList) {
                                // 打印调试日志
                                Log.i("System", "====2=判断蓝牙是否连接===0==" + device + "===" + mac)
                                if (null != device) {
                                    val deviceName = device.name
                                    if (deviceName != null && deviceName.contains("1MORE")) {
                                        Log.i(
                                            "System",
                                            "====2=判断蓝牙是否连接===1==" + device?.address + "===" + mac + "===" + tbdevice.toString()
                                        )
                                        if (connectAddress != null && connectAddress != "") {
                                            //1,如果连接地址和获取的连接地址相等，直接设为当前连接的设备
                                            if (device?.address == connectAddress) {
                                                globalCurDevice = device
                                                continue
                                            }
                                            //断开其他连接的设备
                                            Log.i(
                                                "System",
                                                "====2=判断蓝牙是否连接===1=1===1=断开连接==" + device
                                            )
                                            bt?.disconnect(this@HeadsetListActivity, device)
                                        } else {
                                            if (device?.address == mac) {
                                                globalCurDevice = device
                                                continue
                                            }
                                            //断开其他连接的设备
                                            Log.i(
                                                "System",
                                                "====2=判断蓝牙是否连接===1=1===2=断开连接==" + device
                                            )
                                            bt?.disconnect(this@HeadsetListActivity, device)
                                        }
                                    }
                                }
                            }
                            Log.i(
                                "System",
                                "====2=判断蓝牙是否连接===2=2=" + globalCurDevice + "=====" + tbdevice
                            )
                            // A non-null tbdevice always replaces the device picked in the loop.
                            // If both are null, the current device stays null.
                            if (tbdevice == null || globalCurDevice == null || globalCurDevice?.address != tbdevice?.address) {
                                if (globalCurDevice == null) {
                                    if (tbdevice != null && tbdevice?.address != connectAddress) {
                                        tbdevice!!
                                        connectAddress
                                        connectName
                                    }
                                    if (tbdevice == null) {
                                        connectAddress
                                    }
                                    globalCurDevice = tbdevice
                                } else if (tbdevice != null) {
                                    globalCurDevice = tbdevice
                                }
                            }

                            Log.i(
                                "System",
                                "====2=判断蓝牙是否连接===2=3=" + globalCurDevice
                            )
                            lifecycleScope.launch {
                                ControlUtils.serviceConnectedTask(
                                    this@HeadsetListActivity
                                )
                            }
                        } else {
                            Log.i(
                                "System",
                                "===curDevice=====:" + connectAddress + "===:" + globalCurDevice + "==:" + appViewModel.headset.value
                            )
                            if (globalCurDevice != null) {
                                Log.i("System", "===33===")
                                // With no target address, the current device is kept as tbdevice
                                // only if it matches the saved headset. Otherwise tbdevice is
                                // cleared and the saved headset's address is used instead.
                                if (connectAddress == null || connectAddress == "") {
                                    var txt = globalCurDevice?.address
                                    if (txt == appViewModel.headset.value?.address) {
                                        tbdevice = globalCurDevice
                                        connectAddress = tbdevice?.address ?: null
                                    } else {
                                        tbdevice = null
                                        connectAddress =
                                            appViewModel.headset.value?.address ?: null
                                    }
                                }
                            } else {
                                if (connectAddress == null || connectAddress == "") {
                                    if (appViewModel.headset.value != null) {
                                        connectAddress =
                                            appViewModel.headset.value?.address ?: null
                                    } else if (appViewModel.headsets.value != null) {
                                        Log.i("System", "====44==")
                                        // forEach does not stop at a match, so when several saved
                                        // headsets are connected the last one in the list wins.
                                        appViewModel.headsets.value?.forEach { element ->
                                            var isconnected = checkLinkState.isconnected(element.address)
                                            if (isconnected) {
                                                connectAddress = element.address
                                            }
                                        }

                                        // With no connected headset, the first saved one is used.
                                        // With an empty list, connectAddress stays null or empty.
                                        if (connectAddress?.isEmpty() ?: true) {
                                            connectAddress =
                                                appViewModel.headsets.value?.firstOrNull()?.address
                                                    ?: null
                                        }
                                    }
                                }
                            }

                            // Set before the refresh so the list shows the loading state while
                            // connetAddress runs.
                            isConnectlLoading = true
                            Log.i("System", "=====rv-notify======判断蓝牙是否连接3")
                            rvAdapter.notifyDataSetChanged()
                            connetAddress(connectAddress, this@HeadsetListActivity,"isDeviceConnected-2")
                        }
                    }

                    override fun onServiceDisconnected(profile: Int) {
                    }
                }, flag
            )
        } else {
            Log.i("System", "====CCCC======$connectAddress")
            // An empty string still passes this check and is handed to connetAddress.
            if (connectAddress != null) {
                connetAddress(connectAddress, this,"isDeviceConnected-3")
            }
        }
    }

    fun connectState(state: Boolean, type: String?) {
        Log.i("System", "====1=蓝牙连接状态=====$state====$isConnectlClikLoading====$type")
        // Only a connection started by a click is handled here. Otherwise just "connection_fail"
        // changes any state.
        if (isConnectlClikLoading == true) {
            if (!state) {
                Log.i("System", "====tbdevice=======" + tbdevice + "===" + appViewModel.headset.value + "===" + type)

                // The help dialog is shown only when a target device is known and the activity is
                // in the foreground. Any exception from showing it is ignored.
                if (tbdevice != null) {
                    isConnectlLoading = false
                    isConnectlClikLoading = false
                    if (isForeground()) {
                        try {
                            showConnectHelpDialog("connectState")
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            // Reset on success and failure alike.
            isCreateBond = false
            Log.i("System", "=====rv-notify======蓝牙连接状态1")
            rvAdapter.notifyDataSetChanged()
        } else if (type == "connection_fail") {
            Log.i("System", "====headset设置null===connection_fail===1=")
            appViewModel.headset.value = null
            isConnectlLoading = false
            Log.i("System", "=====rv-notify======蓝牙连接状态2")
            rvAdapter.notifyDataSetChanged()
        }
    }

    override fun onDeviceConnected(name: String?, address: String?) {
        trackMarkConnectionStatus("succeed")
        i("","devlog01")
        //连接设备
        with(appViewModel) {
            Log.i("System", "=====it.name=====head2436===")
            Log.i(
                "System",
                "==333===2==" + headsets.value + "===" + name + "====" + address
            )
            // Both name and address must match a saved headset, otherwise connectHeadset is not
            // called.
            var e =
                headsets.value?.firstOrNull { element -> element.name == name && element.address == address }
            Log.i("System", "==333===e==" + e)
            e?.let {
                Log.i("System", "==333===d==" + e)
                connectHeadset(e)
            }
        }
        if (address != null) {
            MyApplication.setConectedAddress(address);
        }
        // The handshake is sent after the address is recorded on MyApplication.
        bt?.send(
            BluetoothOrderConstents.getCmdByType(
                BluetoothOrderConstents.CMD_SHAKE_HAND, ""
            )
        )
        connectState(true, "接成功了")
        // The VIP info request needs the exact name "1MORE Z30" and a simplified Chinese locale.
        if (name == "1MORE Z30" && HeadsetUtils.isSimplifiedChinese()) {
            Log.i("System", "=====连接成功 1MORE Z30，调用 getDeviceVipInfo =====")
            getDeviceVipInfo()
        }
    }

    /**
     * 头戴设备连接断开了
     */
    override fun onDeviceDisconnected(address: String?, src: String?) {
        i("首页设备连接断开了-----","devlog01")
        // src is appended to the reason string passed to the view model.
        appViewModel.disconnectHeadset(address, "首页设备连接断开了-$src")
    }

}
