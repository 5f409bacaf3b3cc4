package com.priderio.music.module.ui.activity

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.data.Headset
import com.priderio.music.base.ext.i
import com.priderio.music.base.utils.PublicParameterUtils
import com.priderio.music.base.vm.getAppViewModel
import com.priderio.music.module.spp.BluetoothOrderConstents
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.activity.utils.ControlUtils
import com.priderio.music.module.ui.databinding.ActivityHeadsetListBinding
import com.priderio.music.module.ui.temp.getHeadsets
import com.priderio.music.module.ui.uitls.SPUtil
import hj.tools.gosn.getDefaultGson
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HeadsetListActivity : BaseViewBindingActivity<ActivityHeadsetListBinding>(),
    BluetoothSPP.BluetoothConnectionListener {

    fun updateData(countaddress: String?, str: String) {
        Log.i("System", "===updateData===$countaddress===$str")
        val devices = getAppViewModel().headsets.value
        // The reset uses the connectAddress field, not the countaddress parameter, so it is
        // skipped whenever that field is null.
        if (connectAddress != null && devices != null) {
            // Clear the battery levels of every headset except the one being connected
            for (headset in devices) {
                if (connectAddress != headset.address) {
                    headset.leftBattery = 0
                    headset.rightBattery = 0
                    headset.boxBattery = 0
                }
            }
        }
        val list = ArrayList<Headset>()
        Log.i("System", "===devices====$devices")
        // Stored as a JSON string array; the "[]" default gives an empty list, which filters out
        // every headset.
        val localAddresses: List<String>? = getDefaultGson().fromJson<List<String>>(
            SPUtil.getInstance().get(this, "localdeviceaddress", "[]").toString(),
            object : TypeToken<List<String>>() {}.type
        )
        if (devices != null) {
            for (headset in devices) {
                val configs = getAppViewModel().headsetConfigList?.value
                if (configs != null) {
                    for (config in configs) {
                        if (config.headphoneName == headset.name) {
                            getAppViewModel().headsetPicInfo(headset.name, headset.address, config)
                        }
                    }
                }
                // Keep only the headsets whose address was stored locally
                if (localAddresses != null) {
                    // A stored address listed twice adds the same headset twice.
                    for (localAddress in localAddresses) {
                        if (localAddress == headset.address) {
                            list.add(headset)
                        }
                    }
                }
            }
        }
        if (ControlUtils.ACL_CONNECTED_DEVICE != null && PublicParameterUtils.isHeadsetListFront == true) {
            val device = ControlUtils.ACL_CONNECTED_DEVICE
            Log.i("System", "===ACL_device==$device")
            val headsets = getHeadsets(this)
            // This is a substring search over the whole list's string form, so the dialog is
            // skipped when the ACL address appears anywhere in a saved headset's text.
            if (!list.toString().contains(device.address)) {
                if (checkLinkState.isconnected(device.address) && headsets != null) {
                    for (headset in headsets) {
                        "ACL_device====:$isConnectlLoading..${device.address}..$connectAddress...$headset".i("devtag")
                        Log.i(
                            "System",
                            "=========:${headset.address == device.address}====:${PublicParameterUtils.isHeadsetListFront}====:$isConnectlLoading"
                        )
                        if (headset.address == device.address
                            && PublicParameterUtils.isHeadsetListFront == true
                            && isConnectlLoading == false
                        ) {
                            newHeadset = headset
                            Log.i("System", "===ACL_device==弹连接窗===$device")
                            showDeviceConnectDialog()
                            // Clearing the ACL device means the connect dialog is offered once per
                            // ACL event, not on every later refresh.
                            ControlUtils.ACL_CONNECTED_DEVICE = null
                        }
                    }
                }
            }
        }
        Log.i("System", "===countaddress=====$countaddress")
        // The view model now holds only saved headsets, and the next call reads this filtered list
        // back, so later lookups never see unsaved devices.
        getAppViewModel().headsets.value = list
        Log.i(
            "System",
            "===0X40=====${getAppViewModel().headset.value?.isConnected}--${ControlUtils.ACL_CONNECTED_DEVICE}"
        )
        // Asks for binaural info at once when the requested address is already the connected
        // headset or the ACL-connected device, because no new connection will trigger that
        // request.
        if ((getAppViewModel().headset.value?.isConnected == true && getAppViewModel().headset.value?.address == countaddress)
            || (ControlUtils.ACL_CONNECTED_DEVICE != null && ControlUtils.ACL_CONNECTED_DEVICE.address == countaddress)
        ) {
            Log.i("System", "========发指令===")
            bt?.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_BINAURAL_INFO, ""))
        }
        // tbdevice is the bonded device matched by connetAddress; the headset is found only if it
        // survived the saved-address filter above.
        if (tbdevice != null) {
            val appViewModel = getAppViewModel()
            Log.i("System", "=====it.name=====head1385===")
            Log.i("System", "==333===2x==${tbdevice?.name}====${tbdevice?.address}")
            val headset = appViewModel.headsets.value?.firstOrNull {
                it.name == tbdevice?.name && it.address == tbdevice?.address
            }
            Log.i("System", "==333===ex==$headset")
            if (headset != null) {
                appViewModel.connectHeadset(headset)
            }
            if (tbdevice?.address != null) {
                MyApplication.conectedAddress = tbdevice?.address.toString()
            }
            // The request is sent again after a one-second delay so the newly connected headset
            // can answer; it runs in the activity scope and stops if the activity is destroyed.
            lifecycleScope?.launch {
                delay(1000)
                bt?.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_BINAURAL_INFO, ""))
            }
        }
        Log.i("System", "=====updateData==1=${getAppViewModel().headsets.value}")
    }

    var countnum = -1
    fun connetAddress(address: String, context: Context, buttonview: String) {
        DialogShowType = ""

        // Loading is cleared before returning so the guard below does not block the next attempt.
        if (bt?.isBluetoothEnabled == false) {
            isConnectlLoading = false
            showConnectHelpDialog("蓝牙不可用")
            return
        }
        Log.i("System", "=====connectAddress===2====${connectAddress}")
        Log.i(
            "System", "====1=正在蓝牙连接=====:$address====$buttonview===${
                getAppViewModel().headset.value?.address
            }:${getAppViewModel().headset.value?.isConnected}"
        )
        // Nothing to do when this headset is already connected over SPP
        if ((address.isNullOrEmpty() || (getAppViewModel().headset.value?.address == address && getAppViewModel().headset.value?.isConnected == true))
            && MyApplication.bt.isconnected() == true
        ) {
            return
        }
        Log.i("System", "===countnum====${isConnectlLoading}===${countnum}")
        if (address.isNullOrEmpty()) {
            countnum = -1
        }
        // With loading in progress, two calls get through (countnum goes -1 to 0, then 0 to 1) and
        // the third returns here until an empty address resets the counter to -1.
        if (isConnectlLoading == true && countnum >= 1) {
            return
        } else {
            countnum++
        }

        // Stops the current SPP service before a new connection is attempted.
        MyApplication.bt.stopService();
        isConnectlLoading = true

        mBtAdapter = bt?.getBluetoothAdapter();
        pairedDevices = mBtAdapter?.bondedDevices
        if ((pairedDevices?.size ?: 0) > 0) {
            // There are paired devices. Get the address of each paired device.
            for (device0 in pairedDevices!!) {
                if (device0.address.equals(address)) {
                    tbdevice = device0
                }
            }
            for (device0 in pairedDevices!!) {
                val blueAddress = device0.address
                Log.i(
                    "System",
                    "======dis====${blueAddress}====${getAppViewModel().headset.value?.address}====${address}"
                )
                // Only the currently connected headset is torn down, and only when it differs from
                // the target.
                if (blueAddress.equals(getAppViewModel().headset.value?.address) && blueAddress.equals(
                        address
                    ) == false
                ) {
                    Log.i("System", "===disconnect====${device0.address}====${device0.name}")
                    // A stored status of 11 aborts the switch; parseInt throws if the stored value
                    // is not numeric.
                    val deviceStatus = Integer.parseInt(SPUtil.getInstance().get(this, "DEVICE_STATUS", "0").toString())
                    Log.i("System", "==DEVICE_STATUS=1==$deviceStatus")
                    if (deviceStatus == 11) {
                        return
                    }
                    bt?.disconnect(this, device0);
                    getA2dpProfileProxy(context, object : BluetoothProfile.ServiceListener {
                        override fun onServiceConnected(i: Int, bluetoothProfile: BluetoothProfile) {
                            if (i == BluetoothProfile.A2DP) {
                                // Re-checked here because the proxy callback arrives after the
                                // status may have changed.
                                val status = Integer.parseInt(SPUtil.getInstance().get(this@HeadsetListActivity, "DEVICE_STATUS", "0").toString())
                                Log.i("System", "==DEVICE_STATUS=2==$status")
                                if (status == 11) {
                                    return
                                }
                                mBluetoothA2dp = bluetoothProfile as BluetoothA2dp?
                                Log.i(
                                    "System",
                                    "===断开连接=A2DP===${blueAddress}=====${MyApplication.conectedAddress}"
                                )
                                // A2DP is dropped only when a last-connected address exists and
                                // differs from this device.
                                if (MyApplication.conectedAddress != null && MyApplication.conectedAddress != blueAddress) {
                                    getAppViewModel().headset.value = null
                                    val connectA2dpres = connectA2dp(mBluetoothA2dp, device0, false)
                                    getAppViewModel().disconnectHeadset(
                                        device0.address,
                                        "connetAddress"
                                    )
                                    Log.i("System", "======断开A2dp=====${device0?.name}====${connectA2dpres}")
                                }
                            }
                        }

                        override fun onServiceDisconnected(i: Int) {
                            if (i == BluetoothProfile.A2DP) {
                                mBluetoothA2dp = null
                            }
                        }
                    });
                    getHfpProfileProxy(context, object : BluetoothProfile.ServiceListener {
                        override fun onServiceConnected(i: Int, bluetoothProfile: BluetoothProfile) {
                            if (i == BluetoothProfile.HEADSET) {
                                val status = Integer.parseInt(SPUtil.getInstance().get(this@HeadsetListActivity, "DEVICE_STATUS", "0").toString())
                                Log.i("System", "==DEVICE_STATUS=3==$status")
                                if (status == 11) {
                                    return
                                }
                                mBluetoothHfp = bluetoothProfile as BluetoothHeadset?
                                var connectA2dpres = connectHfp(mBluetoothHfp, tbdevice, false)
                                Log.i("System", "======断开hfp=====${device0?.name}====${connectA2dpres}")
                            }
                        }

                        override fun onServiceDisconnected(i: Int) {
                            if (i == BluetoothProfile.HEADSET) {
                                mBluetoothHfp = null
                            }
                        }
                    });
                }
            }
            // The profile listeners run later, so this refresh happens before the disconnects
            // above take effect.
            updateData(address, "$buttonview==点击连接1")
            for (device in pairedDevices!!) {
                if (device.address.equals(address)) {
                    Log.i("System", "=====要连接的======${device}====${buttonview}")
                    tbdevice = device;

                    getHfpProfileProxy(context, object : BluetoothProfile.ServiceListener {
                        override fun onServiceConnected(i: Int, bluetoothProfile: BluetoothProfile) {
                        }

                        override fun onServiceDisconnected(i: Int) {
                            if (i == BluetoothProfile.HEADSET) {
                                mBluetoothHfp = null
                            }
                        }
                    });

                    getA2dpProfileProxy(context, object : BluetoothProfile.ServiceListener {
                        override fun onServiceConnected(i: Int, bluetoothProfile: BluetoothProfile) {
                            if (i == BluetoothProfile.A2DP) {
                                val status = Integer.parseInt(SPUtil.getInstance().get(this@HeadsetListActivity, "DEVICE_STATUS", "0").toString())
                                Log.i("System", "==DEVICE_STATUS=4==$status")
                                if (status == 11) {
                                    return
                                }
                                // Each proxy callback re-checks the status before starting the
                                // connection.
                                lifecycleScope?.launch {
                                    connetAddressOnServiceConnected(
                                        bluetoothProfile,
                                        buttonview,
                                        address
                                    )
                                }
                            }
                        }

                        override fun onServiceDisconnected(i: Int) {
                            if (i == BluetoothProfile.A2DP) {
                                mBluetoothA2dp = null
                            }
                        }
                    });
                    // Only the first bonded device with the matching address is connected.
                    break
                }
            }
        }
    }



}
