package com.priderio.music.module.ui.activity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AlertDialog
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.data.Headset
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.ConnectHelpDialogFragmentFactory
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.ActivityHeadsetListBinding
import com.priderio.music.module.ui.databinding.DialogConnectHelpBinding
import com.priderio.music.module.ui.databinding.DialogDeviceConnectBinding
import com.priderio.music.module.ui.service.BackgroundService
import com.selviro.ai.ui.dialog.MsgDialogFragment

/**
 * Lint's Bluetooth permission checks are off for this whole class, so on Android 12 and later each
 * adapter or device call must follow a granted BLUETOOTH_CONNECT permission or it throws
 * SecurityException.
 */
@SuppressLint("MissingPermission")
class HeadsetListActivity :
    BaseViewBindingActivity<ActivityHeadsetListBinding>(),
    BluetoothSPP.BluetoothConnectionListener {

    private var a2dp: BluetoothA2dp? = null
    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException, so these must be set before the first Bluetooth
     * callback uses them.
     */
    private lateinit var bt: BluetoothSPP
    private var mService: BackgroundService? = null

    private var mBtAdapter: BluetoothAdapter? = null
    private var newHeadset: Headset? = null //匹配的设备的信息类
    private lateinit var newDevice: BluetoothDevice //匹配的设备的信息类
    private var newDeviceConnect: BluetoothDevice? = null //已连接的设备的信息类
    private lateinit var pairedDevices: Set<BluetoothDevice> //已配对的设备集
    lateinit var tbdevice: BluetoothDevice
    private var countnum: Int = 0 //设备连接上的时间值
    private var isNeedRefresh: Boolean = true //需要继续获取设备 否则不需要
    private var isPrivacy: Boolean = false
    private var onDialogBinding: ((DialogConnectHelpBinding) -> Unit)? = null
    var errnum: Int? = null
    var isConnectlLoading: Boolean? = null
    private var isConnectlClikLoading: Boolean? = null
    var isCreateBond:Boolean? =null
    var isSendTBS:Boolean? = null
    var isToProduct: Boolean? = null  //是否进入产测
    private var isRefresh: Boolean = false
    private var tickerData: String? = null
    private var mBluetoothA2dp: BluetoothA2dp? = null
    private var mBluetoothHfp: BluetoothHeadset? = null
    private val publicKey = "publicKey"
    var isDialogConnect: Boolean? = null
    private var isPermissionBLUETOOTH: Boolean? = null
    private var currentAlertDialog: AlertDialog? = null

    private var DialogShowType: String? = null

    private var connectName: String? = null
    var connectAddress: String? =null
    private var devtime =0L
    private var onDialogConnectBinding: (DialogDeviceConnectBinding.() -> Unit)? = null
    private var onDialogDisconnectBinding: ((DialogConnectHelpBinding) -> Unit)? = null

    /**
     * Each dialog is built on first use, so an activity that never shows one never creates it.
     */
    private val connectHelpDialog by
        lazy { ConnectHelpDialogFragmentFactory.obtainFragment() }
    private val deviceConnectDialog by
        lazy { ConnectHelpDialogFragmentFactory.obtainFragment() }
    private val deviceDisconnectDialog by
        lazy { ConnectHelpDialogFragmentFactory.obtainFragment() }
    private val factory: ConnectHelpDialogFragmentFactory = ConnectHelpDialogFragmentFactory
    /**
     * Lazy because getString needs the activity's base context, which is not yet attached while
     * field initializers run; building this eagerly would throw.
     */
    private val userPrivacyDialog by
        lazy { factory.obtainFragmentByDetail(
            this.getString(R.string.headset_list_dialog_user_privacy_title),
            this.getString(R.string.headset_list_dialog_user_privacy_content),
            this.getString(R.string.headset_list_dialog_user_privacy_cancel_txt),
            this.getString(R.string.headset_list_dialog_user_privacy_sure_txt)
        ) }
    private val userFragment = UserFragment()
    private var msgDialogFragment: MsgDialogFragment? = null
    private var rvsxbb = false
    /**
     * Created once on first access; later accesses reuse the same adapter.
     */
    private val rvAdapter by lazy { HeadsetAdapter() }

    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        }

        // Android calls this only when the service's process dies, not on unbind, so the stale
        // binder reference is dropped here.
        override fun onServiceDisconnected(name: ComponentName?) {
            mService = null
        }
    }

    private var isAddedTime:Long? =null

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

}
