/*
 * Lists the user's stored headsets, connects to them over the A2DP, HFP and serial Bluetooth
 * links, and shows each one's connection and battery state. onCreate registers a bond-state
 * receiver, a connectivity receiver and many LiveEventBus observers, then checks the privacy
 * consent; once Bluetooth permissions are granted, initPermissions runs initSpp, loads the headset
 * configs and binds BackgroundService. A tap on a row goes to connetAddress, which drops other
 * profile connections and hands the A2DP proxy to connectA2dpProfile; a tap on the footer opens
 * SearchDeviceActivity, whose result reopens this screen's dialogs. Battery bytes from the serial
 * listener are written into appViewModel.headsets, whose observer refills rvAdapter. State is
 * shared across all of this through connectAddress, tbdevice, isConnectlLoading and countnum, the
 * global ControlUtils flags and the SPUtil keys DEVICE_STATUS and localdeviceaddress.
 */
package com.priderio.music.module.ui.activity

import android.Manifest
import android.Manifest.permission.BLUETOOTH_ADVERTISE
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.data.Headset
import com.priderio.music.base.ext.BooleanExt
import com.priderio.music.base.ext.OtherWise
import com.priderio.music.base.ext.Success
import com.priderio.music.base.ext.i
import com.priderio.music.base.ext.setlastExcuteTimePairing0
import com.priderio.music.base.kv.AppKV
import com.priderio.music.base.route.initBusinessSDK
import com.priderio.music.base.route.trackMarkConnectionStatus
import com.priderio.music.base.tools.bluetoothPermissions
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.tools.toHexString
import com.priderio.music.base.utils.PublicParameterUtils
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothOrderConstents
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.ConnectHelpDialogFragmentFactory
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.ecc.ECCCryptoManager
import com.priderio.music.module.ui.activity.settings.ProductColorActivity
import com.priderio.music.module.ui.activity.utils.ControlUtils
import com.priderio.music.module.ui.activity.utils.HeadsetUtils
import com.priderio.music.module.ui.activity.utils.LoginManager
import com.priderio.music.module.ui.api.WookApi
import com.priderio.music.module.ui.cmd.BinauralInfo
import com.priderio.music.module.ui.cmd.isForeground
import com.priderio.music.module.ui.cmd.curDevice as globalCurDevice
import com.priderio.music.module.ui.databinding.ActivityHeadsetListBinding
import com.priderio.music.module.ui.databinding.DialogConnectHelpBinding
import com.priderio.music.module.ui.databinding.DialogDeviceConnectBinding
import com.priderio.music.module.ui.dialog.ConnectHelpDialogFragment
import com.priderio.music.module.ui.dialog.DeviceConnectDialogDialogFragment
import com.priderio.music.module.ui.dialog.UserPrivacyDialogFragment
import com.priderio.music.module.ui.service.BackgroundService
import com.priderio.music.module.ui.temp.getHeadsets
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.module.ui.uitls.StringUtil
import com.priderio.music.module.ui.uitls.isInternetAvailable
import com.priderio.music.resource.R as ResourceR
import com.selviro.ai.ui.dialog.MsgDialogFragment
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.network.bean.ApiResponse
import com.galnevex.businesssdk.network.bean.EcoBenefitData
import com.galnevex.businesssdk.service.Callback
import hj.tools.android.appVersionName
import hj.tools.android.bluetooth.bluetoothAdapter
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import hj.tools.android.startActivity
import hj.tools.gosn.defaultGson
import hj.tools.gosn.fromJson
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the last request body sent by getDeviceVipInfo; the device screen's VIP card asks with it again.
 */
internal var tickerData: String? = null

/**
 * 设备列表
 *
 * Lint's Bluetooth permission checks are off for this whole class, so on Android 12 and later each
 * adapter or device call must follow a granted BLUETOOTH_CONNECT permission or it throws
 * SecurityException.
 */
@SuppressLint("MissingPermission")
class HeadsetListActivity :
    BaseViewBindingActivity<ActivityHeadsetListBinding>(ActivityHeadsetListBinding::inflate, "SoundHub"),
    BluetoothSPP.BluetoothConnectionListener {

    /**
     * Taken from MyApplication.bt in initSpp, so it stays null until the Bluetooth permissions are
     * granted; most uses go through ?. but setBluetoothService and the data listener dereference
     * it with !!.
     */
    var bt: BluetoothSPP? = null
    private var mBtAdapter: BluetoothAdapter? = null
    /**
     * Snapshot of the adapter's bonded devices, re-read in connetAddress and in the connect dialog
     * binding before each search by address.
     */
    private var pairedDevices: Set<BluetoothDevice>? = null

    /**
     * Binding for the generic connect-help dialog, shared by connectHelpDialog and by the fragment
     * factory; its positive button closes the dialog and opens the system Bluetooth settings.
     */
    private var onDialogBinding: (DialogConnectHelpBinding.() -> Unit) = {
        tvPositive.setOnClickListener {
            root.findFragment<ConnectHelpDialogFragment>().dismissAllowingStateLoss()
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))//进入蓝牙设置页面
        }
    }

    /**
     * The bonded device whose address equals the one being connected, set in connetAddress; the
     * connect-success observer compares it against connectAddress to decide whether a report
     * belongs to the current attempt.
     */
    var tbdevice: BluetoothDevice? = null
    var newHeadset: Headset? = null    //当前连接的耳机
    var newDevice: BluetoothDevice? = null //当前连接的耳机
    var isDialogConnect: Boolean? = false   //弹框连接的flag
    private var isPermissionBLUETOOTH: Boolean? = null
    var newDeviceConnect: BluetoothDevice? = null    //弹框连接的耳机
    /**
     * Gate for showConnectHelpDialog: "" means no dialog has been claimed, and "HelpDialog" or
     * "DisconnectDialog" blocks further help dialogs until connetAddress, search or
     * showDeviceDisconnectDialog resets it to "".
     */
    private var DialogShowType = ""

    private var connectName: String? = ""
    var connectAddress: String? = null
    /**
     * Runs each time the connect dialog binds its view. It captures newDevice into
     * newDeviceConnect, so the footer can reopen the dialog instead of searching, then fills the
     * name and picture and wires the confirm button.
     */
    private var onDialogConnectBinding: (DialogDeviceConnectBinding.() -> Unit) = {
        "弹出连接框：$connectAddress......".i(
            "hsdebug"
        )
        //确认按钮-连接-连接后更新信息
        newDeviceConnect = newDevice
        Log.i("System","======onDialog======="+newHeadset+"==="+newDevice)

        //监听命令连接时选择的设备名称
        isDialogConnect = true
        if (newHeadset!=null){
            connectName = newHeadset?.name
            connectAddress = newHeadset?.address

            // With no device passed in, the bonded set is searched for the headset's address, so
            // confirm still has a device to work with.
            if (newDeviceConnect==null){
                mBtAdapter = bt?.bluetoothAdapter
                //已配对的设备
                pairedDevices = mBtAdapter?.bondedDevices //获取对象的bondedDevices属性
                newDeviceConnect = pairedDevices!!.firstOrNull { it.address == connectAddress }
            }
        }

        tvTitleTextName.text = connectName
        //查询缓存头像更新弹框头像
        val headsetPicInfo = appViewModel.headsetPicInfo(connectName, connectAddress)

        ivPic.load(headsetPicInfo?.earImg?.appAbsoluteUrl()) {
            // Hardware bitmaps are turned off for this image; the default 750x750 drawable is
            // shown when loading fails or the URL is null.
            allowHardware(false)
            error(R.drawable.default_750x750_t)
        }

        tvPositive.setOnClickListener {
            root.findFragment<DeviceConnectDialogDialogFragment>().dismissAllowingStateLoss()

            Log.i("System","=====点击确认连接======" + tbdevice + "===" + newHeadset + "====" + newDevice + "====" + connectAddress + "===" + newDeviceConnect)
            // Clearing newDeviceConnect makes the next footer tap go to search() again instead of
            // reopening this dialog.
            newDeviceConnect = null
            isToProduct = false
            isDialogConnect = false
            //销毁连接设备标识
            ControlUtils.isToHeadsetActivity_s = "device"//处理点击连接时标识
            ControlUtils.isToHeadsetActivity = false

            // Resets the flag that the TO_ProductColorActivity observer reads, so after a confirm
            // that observer may open ProductColorActivity.
            SPUtil.getInstance().put(this@HeadsetListActivity, "isstartActivity", 0)

            // Adds the row before the connection exists, so the list shows the chosen headset
            // while it connects.
            rvAdapter.data.add(Headset(connectName.toString(), connectAddress.toString()))
            Log.i("System","=====rv-notify======点击确认连接")
            rvAdapter.notifyDataSetChanged()

            // A new connection is started only when tbdevice is not already this address;
            // otherwise the attempt in progress is left alone.
            if (tbdevice?.address != connectAddress) {
                connetAddress(connectAddress, this@HeadsetListActivity, "点击确认连接")
            }

            //记录连接过的耳机地址-这里需要确定 地址 没有时加到目录，有则不要
            val savedAddressesJson = SPUtil.getInstance()
                .get(this@HeadsetListActivity, "localdeviceaddress", "[]").toString()

            // The stored value is a JSON array of address strings, "[]" by default. Membership is
            // tested on the list's printed form, so "[AA:11]" already counts "AA:11" as present
            // and the address is not added twice.
            var sourceLists: MutableList<String>? = savedAddressesJson.fromJson()
            if (!"${sourceLists}".contains("${connectAddress}")) {
                sourceLists?.add(connectAddress.toString())
                val targetStr = defaultGson.toJson(sourceLists)
                SPUtil.getInstance().put(this@HeadsetListActivity, "localdeviceaddress", targetStr)
            }

            // isCreateBond false means the device is already bonded and can be connected now; true
            // means it still has to be paired, and mReceiver finishes that flow when the bond
            // state becomes BOND_BONDED.
            if (isCreateBond == false) {
                newHeadset = null
                isConnectlClikLoading = true
                isConnectlLoading = true
                lifecycleScope.launch {
                    // 等待耳机连上，超时仍未连上则停止画面转圈
                    val deviceListConnected =
                        MyApplication.conectedAddress
                    // Watchdog for the spinner: if MyApplication.conectedAddress does not yet
                    // contain the address, it checks again after 5000 ms and clears the
                    // click-loading flag if the headset is still not there.
                    if (deviceListConnected?.contains("${connectAddress}") != true) {
                        delay(5000L)
                        if (MyApplication.conectedAddress?.contains("${connectAddress}") != true) {
                            isConnectlClikLoading = false
                            "....isConnectlClikLoading?false".i("System")
                            rvAdapter.notifyDataSetChanged()
                        }
                    }
                }
                lifecycleScope.launch { dialogConnectRefresh(this@HeadsetListActivity) }
            }else if(isCreateBond==true){
                newDevice?.let { it1 ->createBond(it1) }
            }
        }
    }

    /**
     * Same help dialog layout reused for the disconnect case, with a different title; the button
     * also leads to the system Bluetooth settings.
     */
    private var onDialogDisconnectBinding: (DialogConnectHelpBinding.() -> Unit) = {
        tvTitle.text = getString(com.priderio.music.resource.R.string.didevice_disconnect)
        tvPositive.setOnClickListener {
            root.findFragment<ConnectHelpDialogFragment>().dismissAllowingStateLoss()
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))//进入蓝牙设置页面
        }
    }
    /**
     * True while a connection attempt is in progress; connetAddress uses it together with countnum
     * to refuse overlapping attempts, and updateData shows the ACL prompt only while it is false.
     */
    var isConnectlLoading: Boolean? = false
    /**
     * Marks an attempt the user started by tapping; connectState shows the failure help dialog
     * only while this is true.
     */
    private var isConnectlClikLoading: Boolean? = false
    /**
     * Set from the search result extras or by the connect dialog; true sends the confirm button to
     * createBond and makes mReceiver treat the next BOND_BONDED as the new headset.
     */
    var isCreateBond: Boolean? = false    //点击无耳机实现激活enable属性
    var isSendTBS: Boolean? = false //判断是否可以发送TBS
    var isToProduct: Boolean? = false
    // 首次onResume时不做连接检查
    private var isRefresh = false
    /**
     * Base64 text of the public key that getDeviceVipInfo imports through ECCCryptoManager before
     * encrypting the ticket.
     */
    private val publicKey = "BCcoIE6POSvZC0A98+g96NsYHAGQtxgkc7tRYSTXcZm3KMnXLkyrpEkCzFoM1jixV1+yViJEw8NYpL62zKE/+QE="

    /**
     * A single lazily built instance that is reused; each caller checks isAdded before showing it
     * again.
     */
    val connectHelpDialog by lazy {
        ConnectHelpDialogFragment(onDialogBinding)
    }

    val deviceConnectDialog by lazy {
        DeviceConnectDialogDialogFragment(onDialogConnectBinding)
    }

    private val deviceDisconnectDialog by lazy {
        ConnectHelpDialogFragment(onDialogDisconnectBinding)
    }

    /**
     * Installed as the fragment factory before super.onCreate, so a ConnectHelpDialogFragment that
     * the system re-creates still gets its binding lambda.
     */
    private val factory = ConnectHelpDialogFragmentFactory(onDialogBinding)

    private val userPrivacyDialog by lazy {
        UserPrivacyDialogFragment(userPrivacyDialogBinder())
    }

    private val userFragment = UserFragment()
    private var msgDialogFragment = MsgDialogFragment()

    /**
     * The footer opens search or reopens the connect dialog, a click on a row either opens the
     * connected headset or connects to it, and a long press asks to delete it.
     */
    val rvAdapter by lazy {
        HeadsetListActivityRvAdapter(this, R.layout.item_headset_list).apply {
            addFooterView((layoutInflater.inflate(R.layout.foot_headset, binding.rvHeadset, false)).apply {
                setOnClickListener {
                    // isPermissionsAll also calls initPermissions when everything is granted, so
                    // every footer tap goes through the PermissionX request again.
                    if (isPermissionsAll()){

                    Log.i("System","===newDeviceConnect======"+newDeviceConnect)
                    // newDeviceConnect is non-null only between binding the connect dialog and
                    // confirming it, so an unconfirmed dialog is offered again when its headset is
                    // still linked.
                    if (newDeviceConnect == null) {
                        search()//耳机管理界面扫描
                    } else {
                        //本地的已连接
                        val isconnected = checkLinkState.isconnected(newDeviceConnect!!.address)

                        if (isconnected) {
                            connectName = newDeviceConnect!!.name
                            connectAddress = newDeviceConnect!!.address
                            newDevice = newDeviceConnect
                            isCreateBond = false

                            Log.i("System","===newHeadset===="+newHeadset)
                            if (newHeadset == null) {
                                // When no headset was passed in, the stored headset with the same
                                // address is looked up so the dialog can show its name and
                                // picture.
                                getHeadsets()?.forEach {
                                    if (it?.address == newDeviceConnect?.address) {
                                        newHeadset = it
                                    }
                                }
                            }
                            showDeviceConnectDialog()
                        } else {
                            Log.i("System","===newHeadset===XXXXXXXXX=")
                            search()//耳机管理界面扫描
                        }
                    }
                }else{
                        showAccountDeleteDialog()
                    }
                }
            })

            setOnItemClickListener { adapter, view, position ->
                val currentAddress =
                    appViewModel.headset.value?.address
                "当前的地址是------点击：${data[position].address}----已连接：$currentAddress".i(
                    "hsdebug"
                )
                // A row counts as the current headset only when its address equals the view
                // model's headset and the row itself is marked connected; any other row starts a
                // connection.
                if (data[position].address == appViewModel.headset.value?.address && data[position].isConnected) {
                    //已连接的跳转
                    Log.i("System","====已连接的耳机===="+ControlUtils.isToHeadsetActivity)
                    // HeadsetActivity is opened only with network access; the flags tell other
                    // screens that the list handed over to it.
                    if (isInternetAvailable(this@HeadsetListActivity)) {
                        ControlUtils.isToHeadsetActivity = true
                        ControlUtils.isToHeadsetActivity_s = "to"
                        startActivity(
                            Intent(this@HeadsetListActivity, HeadsetActivity::class.java).params()
                                .newTaskIfNotActivity(this@HeadsetListActivity)
                        )
                    }else{
                        showSystemToast(getString(com.priderio.music.resource.R.string.checknetwork))

                    }
                    // Asks the headset for its binaural info on either branch, so the batteries
                    // refresh even when HeadsetActivity is not opened.
                    bt?.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_BINAURAL_INFO,""))
                } else {
                    Log.i("System","====未连接的耳机===="+data[position].address)
                    isConnectlLoading = true
                    isConnectlClikLoading = true

                    connectAddress = data[position].address

                    //更新数据
                    notifyItemChanged(position)

                    ControlUtils.isToHeadsetActivity_s = "未连接"//处理点击连接时标识
                    ControlUtils.isToHeadsetActivity = false

                    // Resets the retry counter so the guard in connetAddress lets this tap through
                    // even if an earlier attempt left countnum at 1 or more.
                    countnum = 0

                    Log.i("System","=====connectAddress==1====="+connectAddress)
                    connetAddress(
                        data[position].address, context, "点击未连接耳机"
                    )
                }
            }

            setOnItemLongClickListener { adapter, view, position ->
                Log.i("System","===长按==="+data[position].address)
                showDeleteDialog(position)
                // Returns true, so the long press is consumed and no item click follows.
                true
            }
        }
    }

    /**
     * mService is set only once the binding finishes, so code that runs right after bindService
     * still sees the old value, which is null on the first bind.
     */
    private val mConnection: ServiceConnection =object : ServiceConnection {
        //连接成功后回调
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            Log.i("System","=====onServiceConnected===222888=======")
           val binder =
                service as BackgroundService.LocalBinder
            mService = binder.getService()
        }

        //当连接意外丢失后回调
        // Android calls this only when the service's process dies, not on unbind, so the stale
        // binder reference is dropped here.
        override fun onServiceDisconnected(name: ComponentName?) {
            mService = null
        }
    }

    /**
     * 是否需要刷新列表
     * 需要刷新:true
     * 不需要刷新:false
     */
    private var isNeedRefresh = true

    /**
     * Time of the last accepted showDeviceConnectDialog call; calls within 100 ms of it are
     * dropped.
     */
    private var isAddedTime: Long? = 0

    /**
     * Only compared and reset here: a non-zero value makes the next BOND_BONDED clear the tap
     * spinner before the paired list is refreshed.
     */
    var errnum: Int? = 0

    private val mReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action

                Log.i("System","====1=广播监听====="+action+"====")
                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
                    // The literal key is the value of BluetoothDevice.EXTRA_DEVICE; a missing
                    // extra yields null.
                    val device = intent.getParcelableExtra<BluetoothDevice>("android.bluetooth.device.extra.DEVICE")
                    // A null device matches none of these states, and only BOND_BONDED triggers
                    // any action.
                    if (device?.bondState == BluetoothDevice.BOND_NONE) {
                        Log.i("System","====已解除配对===")
                    } else if (device?.bondState == BluetoothDevice.BOND_BONDING) {
                        Log.i("System","===正在配对====")
                    } else if (device?.bondState == BluetoothDevice.BOND_BONDED) {

                        Log.i("System","====已配对===")
                        //已配对
                        //点击无耳机图。的配对
                        if (isCreateBond == true) {
                            isCreateBond = false

                            if (isForeground) {
                                Log.i("System","====headset设置null===DEVICE_已配对===1=")

                                appViewModel.headset.value = null

                                MyApplication.conectedAddress = connectAddress.toString()

                                //如果当前列表里存在耳机，移除
                                appViewModel.headsets?.value!!.toList().forEach {
                                    if (it.address == connectAddress) {
                                        (appViewModel.headsets.value as? MutableList<Headset>)?.remove(it)
                                    }
                                }
                                refreshDeviceList(connectAddress, "已配对")
                            }
                        } else {
                            isCreateBond = false
                            if (isForeground) {
                                // Bonds that come from outside the dialog flow only refresh the
                                // paired list after a delay, and clear the spinner first when
                                // errnum is non-zero.
                                lifecycleScope.launch {
                                        Log.d("System", "======connetAddress=====${rvAdapter.data}===")
                                        Log.d("System", "=========deviceListConnected=== ${MyApplication.conectedAddress}")

                                        "$errnum".i("hsdebug")
                                        if ("${errnum}".toInt() == 0) {
                                            Log.i("System","=已配对==errnum===0")
                                        }else {
                                            errnum = 0
                                            isConnectlClikLoading = false
                                            "....isConnectlClikLoading?false".i("System")

                                            rvAdapter.notifyDataSetChanged()
                                        }

                                        Log.d("System", "=========errnum=== ${errnum}")
                                        refreshPairedListAfterDelay(this@HeadsetListActivity)
                                }
                            }
                        }
                    }
                }
            }
        }

    var mService: BackgroundService? = null
    var devtime: Long = 0
    var isPrivacy = false
    var mBluetoothA2dp: BluetoothA2dp? = null
    private var mBluetoothHfp: BluetoothHeadset? = null
    private var a2dp: BluetoothA2dp? = null
    private var currentAlertDialog: AlertDialog? = null
    private var networkReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be in place before super.onCreate, because restored fragments are
        // rebuilt during that call.
        supportFragmentManager.fragmentFactory = factory
        super.onCreate(savedInstanceState)

        binding.navigationBar.visibility = if (MyApplication.isLogin) View.VISIBLE else View.GONE

        initBusinessSDK()
        // Registered in a shared activity list and removed again in onDestroy.
        WookApi.activities.add(this)

        val mFilter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        // Paired with unregisterReceiver(mReceiver) in onDestroy; without that call the receiver
        // would leak with the activity.
        registerReceiver(mReceiver, mFilter)


        supportFragmentManager.beginTransaction()
        binding.rbDevice.isChecked = true
        // The device tab starts checked; unchecking it adds the user fragment over the container
        // and checking it again removes that fragment.
        binding.rbDevice.setOnCheckedChangeListener { _, isChecked ->
            val fragment: Fragment = userFragment
            val transaction = supportFragmentManager.beginTransaction()
            if (isChecked) {
                transaction.remove(fragment)
            } else {
                transaction.add(R.id.fragment_container, fragment)
            }
            transaction.commit()
        }


        // Each LiveEventBus observer is bound to this activity's lifecycle. Here, closing the
        // connect dialog forgets the headset that was offered in it.
        LiveEventBus.get("DeviceConnectDialog_Dismiss", Boolean::class.java).observe(this, LiveEventObserver1 {
            newHeadset = null
        })

        // On a refresh request the model check and the delayed disconnect dialog run in one
        // coroutine, in that order.
        LiveEventBus.get("NeedRefresh", Boolean::class.java).observe(this, LiveEventObserver2 {
            Log.i("System", "======NeedRefresh======$it")
            if (it) {
                lifecycleScope?.launch {
                    oldDeviceChecking()
                    showDeviceDisconnectDialogAfterDelay()
                }
            }

        })

        // Payload is "address,extra": the part before the first comma is the disconnected address
        // and the second part goes into addr; the disconnect is handled only when the list is in
        // the foreground.
        LiveEventBus.get("BLUETOOTH_STATE_DISCONNECT", String::class.java).observe(this, LiveEventObserver3 {
            var addr = ""
            val viewModel = appViewModel
            val value = viewModel.headset.value
            val isHeadsetListForeground = PublicParameterUtils.isHeadsetListFront
            Log.i("System", "===headset断开连接==$it===$value====$isHeadsetListForeground")


            var address = it.split(",")[0]
            addr = it.split(",")[1]

            if (isForeground) {
                lifecycleScope?.launch {
                    // The ACL device is dropped only when it is the headset this screen was
                    // connecting, so the ACL prompt in updateData does not offer it again.
                    if (address == connectAddress) {
                        ControlUtils.ACL_CONNECTED_DEVICE = null
                    }
                    handleHeadsetDisconnect(it, this@HeadsetListActivity, Ref.ObjectRef<String?>().apply { element = address })
                }
            }

            // Lets the bound service close any pairing window it opened for this address, whether
            // or not the list is in the foreground.
            if (mService != null) {
                mService?.dismissPairingWindowDialog(address)
            }

        })

        LiveEventBus.get("BLUETOOTH_BinauralInfo", BinauralInfo::class.java).observe(this, LiveEventObserver4 {
            // DEVICE_STATUS is stored as a string holding the last physical state code from
            // REFRESH_DEVICE_STATUS; "0" is used when nothing is stored yet.
            var devstatus = Integer.parseInt(SPUtil.getInstance().get(this@HeadsetListActivity, "DEVICE_STATUS", "0").toString())
            Log.i("System", "====BLUETOOTH_BinauralInfo===$it===$devstatus")

            // A binaural report arrived, so sending another request is allowed again.
            isSendTBS = false
            lifecycleScope.launch {
                if (devstatus == 2){
                    if (VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (ActivityCompat.checkSelfPermission(this@HeadsetListActivity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        }
                    }
                }
                headsetBatteryUpdate(Ref.IntRef().apply { element = devstatus }, this@HeadsetListActivity, it)
            }

        })

        LiveEventBus.get("to_haveNetwork", Boolean::class.java).observe(this, LiveEventObserver5 {
            val isHeadsetListForeground = PublicParameterUtils.isHeadsetListFront
            if (isHeadsetListForeground == false) {
                Log.i("System", "=====rv-notify======有网络")
                rvAdapter.notifyDataSetChanged()
                if (isPermissionsAll()) {
                    oldDeviceChecking()
                }
            }
        })

        // Payload is the address the serial link connected to. The handler adopts a stored
        // headset, drops any other connection, checks the report against the current attempt, and
        // then either finishes the attempt or just refreshes the list.
        LiveEventBus.get("BLUETOOTH_CONNECT_SUCCESS", String::class.java).observe(this, LiveEventObserver6 {
            Log.i("System", "====1=连接成功回调=========" + it + "===" + tbdevice?.name + "====是否在连接：" + isConnectlLoading + "===" + connectAddress)
            Log.i("System", "====1=连接成功回调======3===${appViewModel.headset.value}")
            // With no current headset, the stored row with the same address becomes current; the
            // VIP query runs only for one hard-coded model name and only when the UI language is
            // Simplified Chinese.
            if (appViewModel.headset.value == null) {
                val viewModel = appViewModel
                if (viewModel.headsets.value != null) {
                    for (headsetList in viewModel.headsets.value!!) {
                        if (headsetList.address == it) {
                            appViewModel.connectHeadset(headsetList)
                            if (headsetList.name == "1MORE Z30" && HeadsetUtils.isSimplifiedChinese()) {
                                Log.i("System", "=====连接成功 1MORE Z30，调用 getDeviceVipInfo =====")
                                getDeviceVipInfo()
                            }
                        }
                    }
                }

            }


            var value = appViewModel.headset.value
            // && binds tighter than ||: disconnect when a different headset is current, or when a
            // non-empty connectAddress differs from the report. Example: connectAddress "A" and
            // payload "B" disconnect even with no current headset.
            if (it != value?.address && appViewModel.headset.value != null || ( it != connectAddress && connectAddress != "" && connectAddress != null) ) {
                Log.i("System", "==关闭连接===" + globalCurDevice + "===" + tbdevice)
                var disconnectAddress = ""
                // globalCurDevice is preferred over tbdevice as the device to disconnect, but a
                // current headset's address overrides both for the view model call.
                if (globalCurDevice != null) {
                    disconnectAddress = globalCurDevice?.address.toString()
                    bt?.disconnect(this@HeadsetListActivity, globalCurDevice)
                } else if (tbdevice != null) {
                    disconnectAddress = tbdevice?.address.toString()
                    bt?.disconnect(this@HeadsetListActivity, tbdevice)
                }
                if (appViewModel.headset.value != null) disconnectAddress = appViewModel.headset.value!!.address
                appViewModel.headset.value = null
                appViewModel.disconnectHeadset(disconnectAddress, "connetAddress")
                Log.i("System", "=====rv-notify======连接成功回调--断开刷新")
                rvAdapter.notifyDataSetChanged()
            }

            // When the current headset is not tbdevice, tbdevice is replaced by the last
            // ACL-connected device, which may be null.
            if (appViewModel.headset.value?.address != tbdevice?.address) {
                tbdevice = ControlUtils.ACL_CONNECTED_DEVICE
            }

            // A report that does not belong to the address being connected clears the current
            // headset and stops here, before any dialog is dismissed or status is stored.
            if (connectAddress != null && tbdevice?.address != connectAddress) {
                tbdevice = null
                appViewModel.headset.value = null
                if (MyApplication.conectedAddress == connectAddress) {
                }

                return@LiveEventObserver6
            }


            Log.i("System", "======tbdevice====$tbdevice")
            dismissConnectHelpDialog()
            dismissDeviceDisconnectDialog()
            // Stores "2", the code that REFRESH_DEVICE_STATUS labels as connected, so other
            // readers of DEVICE_STATUS see the link as up.
            SPUtil.getInstance().put(this@HeadsetListActivity, "DEVICE_STATUS", "2")

            value = appViewModel.headset.value
            if (value != null) {
                if (value?.name == "1MORE Z30" && value?.address == it) {
                    Log.i("System", "=====连接成功 1MORE Z30，调用 getDeviceVipInfo =====")
                    getDeviceVipInfo()
                }
            }


            // An attempt in progress with a known device finishes through connectSuccessUpdate;
            // otherwise the list is only rebuilt, and only while it is in front.
            if (tbdevice != null && isConnectlLoading == true) {
                lifecycleScope?.launch {
                    connectSuccessUpdate(this@HeadsetListActivity)
                }
            } else {

                val isHeadsetListFront = PublicParameterUtils.isHeadsetListFront
                val headsets = appViewModel.headsets.value
                Log.i("System", "====1=连接成功回调=====4====$isHeadsetListFront=====$headsets")
                if (PublicParameterUtils.isHeadsetListFront == true) {
                    updateData(connectAddress, "连接成功回调2")
                    Log.i("System", "=====rv-notify======连接成功回调2")

                    rvAdapter.notifyDataSetChanged()
                }

            }


            // In the background, BackgroundService is bound when the current headset is not marked
            // connected; bindServiceDelay runs even when the bind fails or is skipped.
            if (!isForeground) {
                Log.i("System", "====1=连接成功回调=====4==2==${appViewModel.headset.value}")
                val value = appViewModel.headset.value
                if (value != null && value?.isConnected == false) {
                    Log.i("System", "====bindService===1===")
                    lifecycleScope.launch {
                        try {
                            val serviceIntent = Intent(this@HeadsetListActivity, BackgroundService::class.java)

                            if (!isServiceRunning(BackgroundService::class.java)) {
                                bindService(serviceIntent, mConnection, BIND_AUTO_CREATE)

                            } else {
                                Log.d("Service", "Service already running")
                            }

                        } catch (e: Exception) {
                            Log.e("Service", "Failed to start service", e)
                        }
                        bindServiceDelay(this@HeadsetListActivity)
                    }
                }

            }


        })

        // Opens the colour screen at most once per 100 ms burst, and only while the stored
        // isstartActivity flag is 0.
        LiveEventBus.get("TO_ProductColorActivity", String::class.java).observe(this, LiveEventObserver7 {
            val last_mills = ControlUtils.start_ProductColorActivity
            // The !! requires ControlUtils.start_ProductColorActivity to be set before the first
            // event.
            val mills = System.currentTimeMillis() - last_mills!!
            val isstartActivity = SPUtil.getInstance().get(this@HeadsetListActivity, "isstartActivity", 0)
            Log.i("System", "==Color====$it====$isstartActivity===$last_mills====$mills")
            if (mills > 100) {
                ControlUtils.start_ProductColorActivity = System.currentTimeMillis()
                if (isstartActivity == 0) {
                    startActivity<ProductColorActivity>()
                    Log.i("System", "=====跳转产品颜色=========")
                }
            }
        })

        LiveEventBus.get("DisConnect_Headset", BluetoothDevice::class.java).observe(this, LiveEventObserver8 {
            Log.i("System", "==断开=bbbxxxx=====" + it)
            // The battery fields are zeroed in place on the current objects, so the
            // notifyDataSetChanged below already shows zeros before the posted value reaches the
            // observers.
            appViewModel.headsets.postValue(
                appViewModel.headsets.value?.onEach { headset ->
                    if (headset.address == it.address) {
                        headset.leftBattery = 0
                        headset.rightBattery = 0
                        headset.boxBattery = 0
                    }
                })
            rvAdapter.notifyDataSetChanged()
        })

        // Shows the connect dialog for the posted headset unless it is already added, after
        // dismissing the other two dialogs so only one is on screen; showNow commits at once, so
        // isAdded is true on the next event.
        LiveEventBus.get("show_DeviceConnect_Dialog", Headset::class.java).observe(this, LiveEventObserver9 {

            try {
                Log.i("System", "======show_DeviceConnect_Dialog===")

                newHeadset = it
                newHeadset?.name?.let {
                    Log.i("newHeadset", it)
                }
                deviceConnectDialog?.let { dialog ->
                    // only show the dialog when it is not already added
                    if (!dialog.isAdded) {
                        dismissDeviceDisconnectDialog()
                        dismissConnectHelpDialog()
                        deviceConnectDialog?.showNow(supportFragmentManager, null)
                    }
                }
            } catch (e: Exception) {
                Log.i("System", "======DeviceConnect_Dialog===$e")
            }
        })

        binding.run {
            appViewModel.let { viewModel ->
                topBarLayout.titleBarLayout.run {
                    ivTitlePrev.visibility = View.INVISIBLE
                    // The help icon is shown only to users who are not logged in, the reverse of
                    // the bottom navigation bar set above.
                    ivTitleNext.visibility = if (MyApplication.isLogin) View.GONE else View.VISIBLE
                    ivTitleNext.setOnClickListener {
                        startActivity<MoreHelpActivity>()
                    }
                }
                rvHeadset.adapter = rvAdapter
                // A change duration of zero turns off the cross-fade, so the frequent
                // notifyItemChanged calls redraw rows without flicker.
                val animator: RecyclerView.ItemAnimator? = rvHeadset.itemAnimator
                if (animator != null) {
                    animator.changeDuration = 0
                }
                // Every assignment to headsets, from updateData, battery reports or deletes,
                // replaces the adapter's list here.
                viewModel.headsets.observe(this@HeadsetListActivity) {
                    Log.i("System", "=====rv-notify======加载1$it")
                    rvAdapter.setList(it)
                }

                viewModel.headsetPicInfo.observe(this@HeadsetListActivity) {
                    Log.i("System", "=====rv-notify======加载2")
                    // Redraws only the row at headsetIndex after that headset's picture info has
                    // loaded.
                    rvAdapter.notifyItemChanged(viewModel.headsetIndex)
                }
            }
        }

        LiveEventBus.get("SetConnet", String::class.java).observe(this, LiveEventObserver10 {
            Log.i("System", "====SetConnet=====")

            // Zeroes the batteries of the current headset and of every row marked connected, and
            // clears the hand-over flag so the list no longer counts as having opened the headset
            // screen.
            appViewModel.headset.postValue(appViewModel.headset.value?.apply {
                leftBattery = 0
                rightBattery = 0
                boxBattery = 0
            })
            appViewModel.headsets.postValue(appViewModel.headsets.value?.onEach {
                Log.i("System", "===bbb====2=" + MyApplication.conectedAddress + "===" + it.address + "===" + (MyApplication.conectedAddress == it.address))
                if (it.isConnected) {
                    it.leftBattery = 0
                    it.rightBattery = 0
                    it.boxBattery = 0
                }
            })
            ControlUtils.isToHeadsetActivity = false
            rvAdapter.notifyDataSetChanged()
        })


        LiveEventBus.get("Abnormal_connection", String::class.java).observe(this, LiveEventObserver11(AbnormalConnectionLogger))

        //监听蓝牙刷新
        var devstatus = ""
        // Payload is "code,reason". devstatus lives outside the lambda, so it keeps the last
        // accepted payload between events.
        LiveEventBus.get("REFRESH_DEVICE_STATUS", String::class.java).observe(this, LiveEventObserver12 {

            //过滤100毫秒内的重复状态

            val devic_time = ControlUtils.REFRESH_DEVICE_STATUS_Time!!
            val time = System.currentTimeMillis() - devic_time

            Log.i("System", "====DEVICE_STATUS 刷新======:" + tbdevice + "===:" + connectAddress + "==:" + isCreateBond + "===：" + isConnectlLoading + "====time:" + time + "====devstatus:" + devstatus + "===it:" + it + "===devstatustime:" + devic_time + "==:==" + System.currentTimeMillis())

            // Accepted when more than 100 ms have passed, or when the payload differs from the
            // last accepted one. Example: "2,x" twice within 50 ms passes once, while "0,x" right
            // after "2,x" passes.
            if (time > 100 || devstatus != null && devstatus != "" && devstatus != it) {
                devstatus = it
                ControlUtils.REFRESH_DEVICE_STATUS_Time = System.currentTimeMillis()
                val physical = Integer.parseInt(it.split(",")[0])
                val connect = it.split(",")[1]
                var stateText: String? = ""
                when (physical) {
                    0 -> {
                        // Code 0 also closes the view model's socket before the text is chosen.
                        if (appViewModel.socket != null) {
                            appViewModel.socket!!.close()
                        }
                        stateText = "蓝牙已断开"
                    }

                    1 -> stateText = "1蓝牙正在连接"
                    2 -> stateText = "蓝牙已连接"
                    3 -> stateText = "3蓝牙正在断开"
                    10 -> stateText = "蓝牙已经关闭"
                    11 -> stateText = "蓝牙正在打开中"
                    12 -> stateText = "蓝牙已经打开"
                    13 -> stateText = "蓝牙正在关闭中"
                    23 -> stateText = "ACL连接"
                    24 -> {
                        if (!isForeground) {
                            isRefresh = false
                        }
                        stateText = "ACL断开"
                    }
                }

                // Stored for other readers: connetAddress, its proxy callbacks and
                // getActivedDevice stop whenever the stored code is 11, the code labelled here as
                // Bluetooth turning on.
                SPUtil.getInstance().put(this@HeadsetListActivity, "DEVICE_STATUS", physical.toString())
                val viewModel = appViewModel
                Log.i("System", "====DEVICE_STATUS 刷新======:$it==>$stateText==$isConnectlLoading===" + viewModel.headset.value)
                // Once Bluetooth is on during an attempt, the help dialog is closed unless the
                // event is an ACL disconnect (24).
                if (bt != null && bt!!.isBluetoothEnabled() && isForeground && physical != 24 && isConnectlLoading == true) {
                    dismissConnectHelpDialog()
                }


                // isHaveConnet holds the time at which Bluetooth went off while an address was
                // being used, and "0" otherwise.
                if (bt != null && !bt!!.isBluetoothEnabled() && StringUtil.isNotEmpty(connectAddress)) {
                    SPUtil.getInstance().put(this@HeadsetListActivity, "isHaveConnet", System.currentTimeMillis().toString())
                } else {
                    SPUtil.getInstance().put(this@HeadsetListActivity, "isHaveConnet", "0")
                }



                // lifecycleScope uses the immediate main dispatcher, so this block runs before
                // the isNeedRefresh assignment below unless it suspends.
                lifecycleScope.launch {
                    when (physical) {
                        0 ->//断开连接
                        {
                            // The address is kept before it is cleared, so a user-initiated
                            // disconnect can still zero that headset's batteries.
                            val lastAddress = connectAddress
                            connectAddress = ""
                            // Only a disconnect the user caused stops automatic reconnection;
                            // other disconnects leave it running.
                            if (connect == "Disconnect_By_user") {
                                bt?.stopAutoConnect()

                                appViewModel.headsets.setValue(
                                    appViewModel.headsets.value?.onEach { headset ->
                                        if (headset.address == lastAddress) {
                                            headset.leftBattery = 0
                                            headset.rightBattery = 0
                                            headset.boxBattery = 0
                                        }
                                    })
                                rvAdapter.notifyDataSetChanged()
                            }
                            if (!isForeground) {
                                isRefresh = true
                            }
                        }

                        1 ->  //连接中
                        {
                            if (!isForeground) {
                                isRefresh = false
                            }
                        }

                        2 ->  //已连接
                        {
                            if (isForeground) {
                                Log.i("System", "====1=已连接-》联网检查===")
                            }
                        }

                        3 ->
                        {
                            connectAddress = ""

                            if (!isForeground) {
                                isRefresh = false
                            }
                        }

                        10 ->    //“STATE_OFF”
                        {
                            // Bluetooth off: the list is refreshed for the address that was in
                            // use, and the address is cleared only after that call.
                            refreshDeviceList(connectAddress, "蓝牙关闭-断开刷新")
                            connectAddress = ""
                        }

                        11 ->    //蓝牙正在打开中
                        {
                            if (!isForeground) {
                                isRefresh = false
                            }
                        }

                        12 ->      //蓝牙已经打开
                        {
                            // Bluetooth turned on again: a full refresh with no specific address.
                            refreshDeviceList(null, "蓝牙打开")
                        }

                        23 ->  //ACL连接
                        {
                        }

                        24 -> //ACL断开
                        {
                            if (!isForeground) {
                                isRefresh = false
                            }
                        }
                    }
                    // Runs after the per-code branch, with the state code and reason passed by
                    // reference.
                    handleDeviceStatus(this@HeadsetListActivity, Ref.IntRef().apply { element = physical }, Ref.ObjectRef<String?>().apply { element = connect })
                }



                // The refresh flag is raised only when isForeground is false.
                if (!isForeground) {
                    isNeedRefresh = true
                }
            }
        })


        LiveEventBus.get("BLUETOOTH_OPEN", Boolean::class.java).observe(this, LiveEventObserver13 {
            Log.i("System", "===BLUETOOTH_OPEN===蓝牙已经打开")

            if (isForeground) {
                refreshDeviceList(null, "BLUETOOTH_OPEN")

            }
        })


        isUserPrivacy()

        // This receiver is the one registered for connectivity changes below.
        networkReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val connectivityManager =
                    context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected && AppKV.isAgreeUserPrivacy && PublicParameterUtils.isHeadsetListFront == true) {
                    lifecycleScope.launch {
                        refreshHeadsetConfigList(this@HeadsetListActivity)
                    }
                }
            }
        }
        var filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkReceiver, filter)


    }

    /**
     * getRunningServices is deprecated, and on newer Android versions it reports only the caller's
     * own services, which is enough because BackgroundService belongs to this app.
     */
    private fun isServiceRunning(cls: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        @Suppress("DEPRECATION")
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == cls.name }
    }

    /**
     * Warns about a bonded, currently linked headset of the brand whose name matches none of the
     * server configs, so the user can get the app that supports it.
     */
    private fun oldDeviceChecking() {
        lifecycleScope.launch {
            val list = appViewModel.headsetConfigList.value
            // Gives the server config two seconds to arrive when it is still empty; a longer load
            // still counts every device as unknown.
            if (list.isNullOrEmpty()) {
                //如果服务器上的配置信息没获取到就等两秒
                delay(2000)
            }
            val bondedDevices = this@HeadsetListActivity.bluetoothAdapter?.bondedDevices
            bondedDevices?.asSequence()?.forEach forEach@{
                val deviceName = it.name
                val isLink = checkLinkState.isconnected(it.address)
                Log.e("旧设备", "设备地址：$it；设备名称：$deviceName；连接状态：$isLink")

                //如果设备名称为空就直接返回跳过本次循环
                if (it.name.isNullOrEmpty()) return@forEach
                var deviceCount = 0
                //如果设备名称不包含该关键字直接返回继续下次循环
                if (!it.name.contains("1MORE")) return@forEach

                //设备已经连接了就继续
                if (!checkLinkState.isconnected(it.address)) return@forEach
                appViewModel.updateHeadsetConfigListIfNull()
                appViewModel.headsetConfigList.value?.forEach { config ->
                    Log.e("旧设备", "服务器配置的设备:$config")
                }
                // deviceCount counts the configs whose headphoneName equals the bonded name
                // exactly; zero shows the alert.
                appViewModel.headsetConfigList?.value?.forEach { config ->
                    if (config.headphoneName == it.name) {
                        deviceCount++
                    }
                }
                if (deviceCount==0) {
                    Log.e("旧设备",it.name)
                    showAlertWithMessage(getString(ResourceR.string.nodevice_tips, it.name))
                }
            }
        }
    }

    /**
     * Only one alert at a time: while one is showing, later devices found in the same pass produce
     * no alert.
     */
    private fun showAlertWithMessage(message: String) {
        if (currentAlertDialog != null && currentAlertDialog!!.isShowing) return
        currentAlertDialog = AlertDialog.Builder(this)
            .setTitle(ResourceR.string.excuse_me)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(ResourceR.string.go_to_download) { _, _ ->
                currentAlertDialog = null
                val url = "https://www.headset-vendor.example/app.htm"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The link is opened only when some activity can handle it; otherwise a short
                // toast is shown.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    // 如果不存在浏览器应用程序，则提示用户
                    Toast.makeText(this, "No browser app found", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(ResourceR.string.cancel) { _, _ ->
               closeAlert()
            }
            .setOnDismissListener {
                // Any dismissal, including the positive button, goes through closeAlert, so
                // currentAlertDialog is always null afterwards and the next check may show a new
                // alert.
                closeAlert()
            }
            .create()

        currentAlertDialog?.show()
        currentAlertDialog?.setCanceledOnTouchOutside(false)

    }
    private fun closeAlert(){

        currentAlertDialog?.dismiss()

        currentAlertDialog = null
    }
    /**
     * With consent already given, the permission check runs now; otherwise the privacy dialog is
     * shown first.
     */
    private fun isUserPrivacy() {
        if (AppKV.isAgreeUserPrivacy) {
            isPermissionsAll()
        } else {
            showUserPrivacyDialog()
        }
    }

    /**
     * Uses the current msgDialogFragment; showDeleteDialog replaces it with a fresh instance.
     */
    fun showAccountDeleteDialog() {
        // Reuses the current instance, which showDeleteDialog may have replaced; confirming goes
        // to isPermissions, which requests the missing permissions.
        msgDialogFragment!!.setTitle(getString(com.selviro.ai.R.string.tip))
        msgDialogFragment!!.setMsg(getString(ResourceR.string.permission_location))
        msgDialogFragment!!.setOnDialogClick(object : MsgDialogFragment.OnDialogClick {
            override fun onConfirm() {
                isPermissions()
            }

            override fun onCancel() {}
        })
        msgDialogFragment!!.show(supportFragmentManager, "permission_location")
    }

    /**
     * Checks without requesting. On Android 12 and later all three of advertise, connect and scan
     * must be granted; older versions count as granted. On success it also starts initPermissions,
     * so a caller that only wants the check still triggers that request.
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
     * Same check as isPermissionsAll, but when permissions are missing on Android 12 and later it
     * asks for all three with request code 1, which onRequestPermissionsResult handles.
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
        // Request 385 enables Bluetooth: on RESULT_OK the serial service is set up, and otherwise
        // the user is told and this screen closes.
        if (requestCode == 385) {
            if (resultCode == RESULT_OK) {
                // 开启服务
                setBluetoothService()
            } else {
                showSystemToast(getString(ResourceR.string.Bluetoothwasnotenabled))
                finish()
            }
        }
        // These checks look only at the result code, whatever the request was. 2020 reopens the
        // help dialog; 2021 carries name, address, btdevice and isCreateBond extras into the
        // connect dialog. The Success and OtherWise values are not used.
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
            isCreateBond = data?.extras?.getBoolean("isCreateBond")
            showDeviceConnectDialog()
            Success(Unit)
        } else {
            OtherWise
        }
    }

    /**
     * A new dialog instance is made for each delete, so its confirm callback refers to this
     * position.
     */
    private fun showDeleteDialog(position: Int) {
        msgDialogFragment = MsgDialogFragment()
        msgDialogFragment!!.setTitle(getString(com.selviro.ai.R.string.tip))
        msgDialogFragment!!.setMsg(getString(com.selviro.ai.R.string.delete_confirm_tip))
        msgDialogFragment!!.setOnDialogClick(object : MsgDialogFragment.OnDialogClick {
            override fun onConfirm() {
                // The rows follow the bonded devices' order, not the stored list's: the row's
                // address is removed from the stored list.
                deleteDevice(rvAdapter.data[position].address)
                // The row is removed from the adapter's own list and that list is published, so
                // the stored list and the view model agree after a delete.
                rvAdapter.data.removeAt(position)
                // the list the next battery report posts again
                appViewModel.headsets.value = rvAdapter.data.toList()
                rvAdapter.notifyDataSetChanged()
            }

            override fun onCancel() {}
        })
        msgDialogFragment!!.show(supportFragmentManager, "DELETE_DEVICE")
    }

    /**
     * Rebuilds the view model list from the stored addresses, may prompt for a newly linked
     * device, and requests batteries for countaddress when that address is connected.
     */
    fun updateData(countaddress: String?, str: String) {
        Log.i("System", "===updateData===$countaddress===$str")
        val devices = appViewModel.headsets.value
        // Uses the field connectAddress, not countaddress: every other headset has its batteries
        // zeroed, and with connectAddress null nothing is zeroed.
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
        // Parses the stored JSON address array; "[]" gives an empty list, so every headset is
        // dropped.
        val localAddresses: List<String>? = defaultGson.fromJson<List<String>>(
            SPUtil.getInstance().get(this, "localdeviceaddress", "[]").toString(),
            object : TypeToken<List<String>>() {}.type
        )
        if (devices != null) {
            for (headset in devices) {
                val configs = appViewModel.headsetConfigList?.value
                if (configs != null) {
                    for (config in configs) {
                        if (config.headphoneName == headset.name) {
                            // Caches picture info for each headset whose name has a server config
                            // entry.
                            appViewModel.headsetPicInfo(headset.name, headset.address, config)
                        }
                    }
                }
                // Keep only the headsets whose address was stored locally
                if (localAddresses != null) {
                    // Keeps only headsets whose address is stored; a headset is added once for
                    // each matching entry in the stored list.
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
            val headsets = getHeadsets()
            // An ACL-linked device that is not in the list is checked against the headsets from
            // getHeadsets; a match opens the connect dialog, but only while the list is in front
            // and no attempt is running, and the ACL device is then cleared.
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
                            ControlUtils.ACL_CONNECTED_DEVICE = null
                        }
                    }
                }
            }
        }
        Log.i("System", "===countaddress=====$countaddress")
        // Assigned before the send and adopt steps below, so those steps read the filtered list.
        appViewModel.headsets.value = list
        Log.i(
            "System",
            "===0X40=====${appViewModel.headset.value?.isConnected}--${ControlUtils.ACL_CONNECTED_DEVICE}"
        )
        // Batteries are requested right away only when countaddress is the connected current
        // headset or the ACL device.
        if ((appViewModel.headset.value?.isConnected == true && appViewModel.headset.value?.address == countaddress)
            || (ControlUtils.ACL_CONNECTED_DEVICE != null && ControlUtils.ACL_CONNECTED_DEVICE.address == countaddress)
        ) {
            Log.i("System", "========发指令===")
            bt?.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_BINAURAL_INFO, ""))
        }
        // With a bonded target, it becomes the current headset if it is still in the filtered
        // list, and batteries are requested again one second later.
        if (tbdevice != null) {
            val appViewModel = com.priderio.music.base.vm.appViewModel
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
            lifecycleScope?.launch {
                delay(1000)
                bt?.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_BINAURAL_INFO, ""))
            }
        }
        Log.i("System", "=====updateData==1=${appViewModel.headsets.value}")
    }

    /**
     * Retry guard for connetAddress: -1 at start, 0 after onResume or a row tap, and -1 again for
     * an empty address. Each attempt adds one, and while isConnectlLoading is true a call with
     * countnum at 1 or more returns. Example: loading and 0 goes ahead and becomes 1; the next
     * call while loading stops.
     */
    var countnum = -1
    /**
     * Starts a connection to the address: the serial service is stopped, any other bonded current
     * headset is dropped on the serial, A2DP and HFP links, the list is rebuilt, and the A2DP
     * proxy is handed to connectA2dpProfile. Proxy callbacks arrive later, so their work runs
     * after this method returns.
     */
    fun connetAddress(address: String?, context: Context, buttonview: String) {
        DialogShowType = ""

        // With Bluetooth off the attempt ends at once and the help dialog explains why.
        if (bt?.isBluetoothEnabled == false) {
            isConnectlLoading = false
            showConnectHelpDialog("蓝牙不可用")
            return
        }
        Log.i("System", "=====connectAddress===2====${connectAddress}")
        Log.i(
            "System", "====1=正在蓝牙连接=====:$address====$buttonview===${
                appViewModel.headset.value?.address
            }:${appViewModel.headset.value?.isConnected}"
        )
        // Nothing to do when this headset is already connected over SPP
        if ((address.isNullOrEmpty() || (appViewModel.headset.value?.address == address && appViewModel.headset.value?.isConnected == true))
            && MyApplication.bt.isconnected() == true
        ) {
            return
        }
        Log.i("System", "===countnum====${isConnectlLoading}===${countnum}")
        // An empty address resets the counter, so the next real address is never blocked by it.
        if (address.isNullOrEmpty()) {
            countnum = -1
        }
        if (isConnectlLoading == true && countnum >= 1) {
            return
        } else {
            countnum++
        }

        // The serial service is stopped before each new attempt, so an earlier serial link does
        // not keep running alongside the new one.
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
                    "======dis====${blueAddress}====${appViewModel.headset.value?.address}====${address}"
                )
                // A bonded device that is the current headset but not the target gets
                // disconnected; this stops early while the stored status is 11.
                if (blueAddress.equals(appViewModel.headset.value?.address) && blueAddress.equals(
                        address
                    ) == false
                ) {
                    Log.i("System", "===disconnect====${device0.address}====${device0.name}")
                    val deviceStatus = Integer.parseInt(SPUtil.getInstance().get(this, "DEVICE_STATUS", "0").toString())
                    Log.i("System", "==DEVICE_STATUS=1==$deviceStatus")
                    if (deviceStatus == 11) {
                        return
                    }
                    bt?.disconnect(this, device0);
                    getA2dpProfileProxy(context, object : BluetoothProfile.ServiceListener {
                        override fun onServiceConnected(i: Int, bluetoothProfile: BluetoothProfile) {
                            if (i == BluetoothProfile.A2DP) {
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
                                // A2DP is dropped only when MyApplication.conectedAddress is set
                                // to a different address than this device; the reflective call's
                                // result is only logged.
                                if (MyApplication.conectedAddress != null && MyApplication.conectedAddress != blueAddress) {
                                    appViewModel.headset.value = null
                                    val connectA2dpres = connectA2dp(mBluetoothA2dp, device0, false)
                                    appViewModel.disconnectHeadset(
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
                                var hfpResult = connectHfp(mBluetoothHfp, device0, false)
                                Log.i("System", "======断开hfp=====${device0?.name}====${hfpResult}")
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
            // Runs before the proxies connect, so the list is rebuilt while the profile callbacks
            // are still pending.
            updateData(address, "$buttonview==点击连接1")
            for (device in pairedDevices!!) {
                if (device.address.equals(address)) {
                    Log.i("System", "=====要连接的======${device}====${buttonview}")
                    tbdevice = device;

                    // Only the HFP listener's disconnect callback does anything, clearing
                    // mBluetoothHfp; connecting happens through the A2DP callback below.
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
                                // connectA2dpProfile suspends, so it runs in lifecycleScope, and
                                // only when the stored status is not 11.
                                lifecycleScope?.launch {
                                    connectA2dpProfile(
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
                    // Stops at the first bonded device with this address.
                    break
                }
            }
        }
    }

    /**
     * PermissionX asks for any missing bluetoothPermissions. Only when all are granted is the
     * serial link set up, the configs loaded and the service bound; isPrivacy, set elsewhere, adds
     * a single list refresh.
     */
    private fun initPermissions(str: String) {
        Log.i("System", "====1=蓝牙搜索=====" + str)
        PermissionX.init(this)
            .permissions(bluetoothPermissions)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    initSpp()
                    lifecycleScope.launch { loadHeadsetConfigs() }
                    bindService("", "蓝牙搜索")
                    if (isPrivacy) {
                        refreshDeviceList(null, "initPermissions")
                        isPrivacy = false
                    }
                }
            }
    }

    /**
     * mService is filled asynchronously by mConnection, so the pairing window opens only when an
     * earlier bind already finished and the list is in the background.
     */
    fun bindService(address:String?,form:String) {
        Log.i("System","====bindService===4===")
        //创建意图，绑定服务
        val intent = Intent(this,BackgroundService::class.java)
        Log.i("System","====bindService===5===")
        intent.setPackage(packageName)
        Log.i("System","====bindService===6===")
        //调用BindService方法并把参数传过去：参数1：意图，参数2：匿名内部类，参数3：绑定的类型
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
        Log.i("System","========配对弹窗==33333==" + mService)
        if (mService != null) {
            if (!isForeground){
                Log.i("System","========配对弹窗===="+address+"==="+form)
                mService!!.showPairingWindowDialog(address ?: "");
            }

        }

    }

    /**
     * The listener replaces whatever MyApplication had before. Byte 3 of each packet is the
     * command; a handshake is answered with a binaural info request and a binaural reply fills in
     * the batteries.
     */
    private fun initSpp() {
        bt =  MyApplication.bt
        MyApplication.setOnBluetoothDataReceivedListener(object: MyApplication.OnBluetoothDataReceivedListener {
            override fun onBluetoothDataReceived(data: ByteArray?, message: String?) {
                Log.i("HeadsetListActivity", "蓝牙接收数据, data = ${data?.toHexString()}")
                when (data!![3]) {
                    BluetoothOrderConstents.CMD_SHAKE_HAND -> { //握手了,你可才来
                        bt!!.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_BINAURAL_INFO, ""))
                    }
                    BluetoothOrderConstents.CMD_BINAURAL_INFO -> {  //收到了我要的双耳数据
                        isSendTBS=false
                        Log.i("双耳信息-HeadsetListActivity","value = ${data.toHexString()}")
                        Log.i("双耳信息-HeadsetListActivity","value = ${data[13].toInt()}:::::::::${data[17].toInt()}" + ":::::::" + "${data[18].toInt()}")
                        "当前的耳机是=======${appViewModel.headsets.value}".i("devlog")
                        val list = appViewModel.headsets.value?.let { value->
                            // 遍历数据集中所有设备
                            for (i in 0 until value.size) {
                                Log.i("System","===88888==="+MyApplication.conectedAddress+"==="+value[i].address)
                                //如果当前耳机地址相等则为同一组耳机,将查询到的双耳信息进行赋值
                                if (MyApplication.conectedAddress == value[i].address) {
                                    value[i].leftBattery = data[13].toInt()
                                    value[i].rightBattery = data[17].toInt()
                                    value[i].boxBattery = data[18].toInt()
                                } else {
                                    // 如果不是当前耳机,则将设备电量信息置为0
                                    value[i].leftBattery = 0
                                    value[i].rightBattery = 0
                                    value[i].boxBattery = 0
                                }
                            }
                            value
                        }
                        // The mutated list is assigned again so the observers fire and the adapter
                        // redraws.
                        appViewModel.headsets.value=list

                        //更新当前耳机信息
                        val current = appViewModel.headset.value?.let { headset->
                            headset.leftBattery = data[13].toInt()
                            headset.rightBattery = data[17].toInt()
                            headset.boxBattery = data[18].toInt()
                            headset
                        }
                        // The current headset also takes the same bytes, whether or not its
                        // address matches conectedAddress.
                        appViewModel.headset.value = current
                    }
                }
            }
        })
    }

    /**
     * Coming back from another app or screen rechecks the permissions and the unknown-model
     * warning.
     */
    override fun onRestart() {
        super.onRestart()
        if (isPermissionsAll()) {
            oldDeviceChecking()
        }
    }






    override fun onResume() {
        super.onResume()
        Log.i("System", "====App版本=====:" + appVersionName)
        Log.i("System", "====onResume=====" + isNeedRefresh + "==" + isPermissionBLUETOOTH + "====" + isConnectlLoading)
        // Each resume lets connetAddress make one more attempt.
        countnum=0
        setlastExcuteTimePairing0("onResume")


        // The connection check runs only once permission is known to be granted and isRefresh is
        // true, so the first resume after onCreate skips it because isRefresh is still false then.
        if(isPermissionBLUETOOTH==true&&isRefresh){
            var headset=appViewModel.headset.value
            var address=headset?.address
            if (address.isNullOrEmpty()){
                address= getConnectedAddress()?.address
            }

            var isAddressConnected= isDeviceConnectedAddress(""+address)
            Log.i("System","===appViewModel===="+appViewModel.headset.value?.address+"=="+isAddressConnected+"=="+appViewModel.headset.value?.isConnected)
            // When no profile reports the address while the view model still shows a connected
            // headset, the list is marked for a refresh.
            if (!isAddressConnected){
                if (appViewModel.headset.value!=null&&appViewModel.headset.value!!.isConnected){
                    isNeedRefresh=true
                }
            }
            // Set only inside this branch, while onPause always clears it; several observers act
            // only when it is true.
            PublicParameterUtils.isHeadsetListFront=true
            if (isNeedRefresh) {
                Log.i("System","==refreshDeviceList==onResume==")
                refreshDeviceList(null,"onResume")
                isNeedRefresh=false

            }
        }
        // From now on every resume goes through the check above, unless a state event sets
        // isRefresh back to false.
        isRefresh=true

    }

    /**
     * Takes the first of A2DP, HEADSET and HEALTH in the connected state, then asks for a proxy to
     * compare the active address with the given one; the result is the flag's value at return.
     */
    private fun isDeviceConnectedAddress(address: String):Boolean {
        // 获取当前连接状态
        var isConnected=false
        val profiles = arrayOf(
            bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.A2DP),
            bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEADSET),
            bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEALTH)
        )
        // The value found is a connection state, and it is passed as the profile argument of
        // getProfileProxy; -1 skips the proxy.
        val connectedFlag = profiles.firstOrNull { it == BluetoothProfile.STATE_CONNECTED } ?: -1
        Log.i("System", "==flag=DD==" + connectedFlag)
        if (connectedFlag != -1) {
            bt?.bluetoothAdapter?.getProfileProxy(
                this@HeadsetListActivity,
                object : BluetoothProfile.ServiceListener {
                    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                        val mac = getActivedDevice(proxy);
                        Log.i("System", "====2=判断蓝牙是否连接address====mac:=" + mac + "======" + address + "====" + proxy)
                        if (mac == address) {
                            isConnected =true
                        }

                    }

                    override fun onServiceDisconnected(profile: Int) {
                    }
                },
                connectedFlag
            )
        }
        return isConnected;
    }



    private fun getConnectedAddress():BluetoothDevice? {
        // 获取当前连接状态
        val profiles = arrayOf(
            bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.A2DP),
            bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEADSET),
            bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEALTH)
        )
        // Holder that ConnectedAddressServiceListener may fill; the method returns whatever
        // element holds when it returns.
        var device=Ref.ObjectRef<BluetoothDevice?>()

        val connectedFlag = profiles.firstOrNull { it == BluetoothProfile.STATE_CONNECTED } ?: -1
        Log.i("System", "==flag=DD==" + connectedFlag)
        if (connectedFlag != -1) {
            bt?.bluetoothAdapter?.getProfileProxy(
                this@HeadsetListActivity,
                ConnectedAddressServiceListener(device,this@HeadsetListActivity),
                connectedFlag
            )
        }
        return device.element;
    }

    override fun onPause() {
        super.onPause()
        // Marks the list as not in front; onResume sets it again.
        PublicParameterUtils.isHeadsetListFront=false
    }

    /**
     * Refreshes the list: the model warning runs if permissions are present, then a PermissionX
     * request. With Bluetooth off and the list in the foreground, connected rows lose their
     * batteries and help may be shown; otherwise the serial service is set up if needed and
     * HeadsetListRefreshCoroutine runs.
     */
    fun refreshDeviceList(deviceAddress: String?, str: String?) {
        Log.i("System","====1=获取更新adapter数据====="+deviceAddress+"=="+str+"====" + isConnectlLoading)
        if (isPermissionsAll()) {
            oldDeviceChecking()
        }
        PermissionX.init(this)
            .permissions(bluetoothPermissions)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    if (bt != null && !bt!!.isBluetoothEnabled) { //判断蓝牙是否开启
                        if (isForeground) { //判断页面是否在前台
                            Log.i("System", "===DDDDD====")
                            // Help is offered only when no headset is current, so an open headset
                            // screen is not interrupted.
                            if (appViewModel.headset.value == null) {
                                showConnectHelpDialog("refreshDeviceList")
                            }
                            //刷新界面设备数据
                            var list = appViewModel.headsets.value
                            if (list != null) {
                                for (headset in list) {
                                    if (headset.isConnected) {
                                        headset.run {
                                            leftBattery = 0
                                            rightBattery = 0
                                            boxBattery = 0
                                        }
                                    }
                                }
                            }
                            appViewModel.headsets.value = list
                        }
                    } else {
                        // 检测服务是否可用,如果没开启则初始化服务
                        if (bt != null && !bt!!.isServiceAvailable) {
                            setBluetoothService()
                        }
                        lifecycleScope.launch { HeadsetListRefreshCoroutine(this@HeadsetListActivity, deviceAddress, str ?: "").run() }

                    }
                }

            }
    }

    /**
     * Searching needs network access; its result comes back through onActivityResult with result
     * code 2020 or 2021.
     */
    private fun search() {
        val context = this@HeadsetListActivity
        if (isInternetAvailable(context)) {
            DialogShowType=""
            startActivityForResult(Intent(context, SearchDeviceActivity::class.java),384)
        } else {
            showSystemToast(getString(ResourceR.string.checknetwork))
        }
    }

    /**
     * The listener must be registered before setupService and startService, so the serial connect
     * callbacks reach this activity; the legacy permission check only logs.
     */
    private fun setBluetoothService() {
        bt!!.setBluetoothConnectionListener(this)
        bt!!.setupService()


        // 重新检查权限

        if (!isBluetoothPermissionGranted()) {
            System.out.println("缺少蓝牙权限");
        } else {
            System.out.println("有蓝牙权限");
        }

        bt!!.startService(false)

    }


    /**
     * Checks the legacy BLUETOOTH permission only, not the Android 12 runtime ones.
     */
    private fun isBluetoothPermissionGranted(): Boolean {
        return  ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
    }




    private fun requestBluetoothPermission() {
        ActivityCompat.requestPermissions(this,
            arrayOf<String>(android.Manifest.permission.BLUETOOTH),
            1001);
    }

    /**
     * Returns the address of the first connected A2DP device, or "" when the stored status is 11,
     * when the proxy is not A2DP, when it has no connected devices, or on an exception.
     */
    private fun getActivedDevice(mProfile: BluetoothProfile): String {
        var mac = ""
        val deviceStatus: Int = SPUtil.getInstance().get(
            this,
            "DEVICE_STATUS",
            "0"
        ).toString().toInt()
        Log.i("System", "==DEVICE_STATUS=1==" + deviceStatus)
        // 状态为11时不获取地址
        if (deviceStatus == 11) {
            return mac
        }
        try {
            val mMacList: MutableList<BluetoothDevice?>? = mProfile.connectedDevices
            Log.i("System", "====1=获取蓝牙a2dp=====" + mProfile + "==" + mMacList + "==" + mProfile.toString())
            if (mProfile is BluetoothA2dp) {
                a2dp = mProfile
                if (a2dp?.getConnectedDevices() != null) {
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

    /**
     * Priority is A2DP, then HEADSET, then HEALTH, and flag keeps the state value of the first
     * connected one. With none connected, it simply retries connetAddress for the current
     * connectAddress.
     */
    internal fun isDeviceConnected(address: String?) {
        Log.i("System", "====1=判断蓝牙是否连接=====$address")
        var flag: Int = -1
        val statusA2dp: Int? = bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.A2DP)
        val statusHeadset: Int? = bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEADSET)
        val statusHealth: Int? = bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEALTH)
        if (statusA2dp == BluetoothProfile.STATE_CONNECTED) {
            flag = statusA2dp
        } else if (statusHeadset == BluetoothProfile.STATE_CONNECTED) {
            flag = statusHeadset
        } else if (statusHealth == BluetoothProfile.STATE_CONNECTED) {
            flag = statusHealth
        }
        Log.i("System", "====flag=====" + flag)
        if (flag != -1) {
            bt?.bluetoothAdapter?.getProfileProxy(
                this@HeadsetListActivity,
                object : BluetoothProfile.ServiceListener {
                    // 连接上
                    override fun onServiceConnected(i: Int, proxy: BluetoothProfile) {
                        //第一步，得到已连接了系统库蓝牙服务的设备
                        val mMacList: MutableList<BluetoothDevice?>? = proxy.connectedDevices
                        val mac: String = getActivedDevice(proxy)
                        // Nothing is reconciled when the active address is not available.
                        if (mac == "") {
                            Log.i("System", "Mac地址获取失败======")
                            return
                        }
                        Log.i(
                            "System",
                            "====2=判断蓝牙是否连接====mac:=" + mac + "===" + (
                                mMacList.toString()
                            ) + "===" + connectAddress
                        )
                        // Cleared before scanning, so the ACL prompt in updateData does not act on
                        // a device handled here.
                        ControlUtils.ACL_CONNECTED_DEVICE = null
                        if (mMacList != null && mMacList.size > 0) {
                            for (device in mMacList) {
                                // 打印调试日志
                                Log.i("System", "====2=判断蓝牙是否连接===0==" + device + "===" + mac)
                                if (null != device) {
                                    val deviceName = device.name
                                    // Among linked devices of the brand, the one to keep is
                                    // connectAddress when set and otherwise the active A2DP
                                    // address; every other such device is disconnected on the
                                    // serial link.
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
                            // If tbdevice is non-null, globalCurDevice ends up as tbdevice; if
                            // tbdevice is null, a globalCurDevice found above is kept. Example:
                            // found B with tbdevice A gives A.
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
                            // With devices linked, the service-connected task continues the flow,
                            // instead of connetAddress being called here.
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
                            // With no linked list, connectAddress is chosen only when empty: from
                            // globalCurDevice if it is the current headset, else from the current
                            // headset, else the last row that checkLinkState reports linked, else
                            // the first row.
                            if (globalCurDevice != null) {
                                Log.i("System", "===33===")
                                if (connectAddress == null || connectAddress == "") {
                                    var curDeviceAddress = globalCurDevice?.address
                                    if (curDeviceAddress == appViewModel.headset.value?.address) {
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
                                        appViewModel.headsets.value?.forEach { element ->
                                            var isconnected = checkLinkState.isconnected(element.address)
                                            if (isconnected) {
                                                connectAddress = element.address
                                            }
                                        }

                                        if (connectAddress?.isEmpty() ?: true) {
                                            connectAddress =
                                                appViewModel.headsets.value?.firstOrNull()?.address
                                                    ?: null
                                        }
                                    }
                                }
                            }

                            isConnectlLoading = true
                            Log.i("System", "=====rv-notify======判断蓝牙是否连接3")
                            rvAdapter.notifyDataSetChanged()
                            // Marks the attempt as loading before the call, so the counter guard
                            // in connetAddress applies to it.
                            connetAddress(connectAddress, this@HeadsetListActivity,"isDeviceConnected-2")
                        }
                    }

                    override fun onServiceDisconnected(profile: Int) {
                    }
                }, flag
            )
        } else {
            Log.i("System", "====CCCC======$connectAddress")
            if (connectAddress != null) {
                connetAddress(connectAddress, this,"isDeviceConnected-3")
            }
        }
    }

    /**
     * Failure help is shown only for attempts the user started and only when a target device was
     * set; a "connection_fail" outside such an attempt clears the current headset instead.
     */
    fun connectState(state: Boolean, type: String?) {
        Log.i("System", "====1=蓝牙连接状态=====$state====$isConnectlClikLoading====$type")
        if (isConnectlClikLoading == true) {
            if (!state) {
                Log.i("System", "====tbdevice=======" + tbdevice + "===" + appViewModel.headset.value + "===" + type)

                if (tbdevice != null) {
                    isConnectlLoading = false
                    isConnectlClikLoading = false
                    if (isForeground) {
                        try {
                            showConnectHelpDialog("connectState")
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            // Any result of a tapped attempt clears the pairing flag and redraws the spinners.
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

    /**
     * Callback from the serial link: the stored headset with the same name and address becomes
     * current, its address is recorded, and a handshake is sent, whose reply in initSpp asks for
     * batteries.
     */
    override fun onDeviceConnected(name: String?, address: String?) {
        trackMarkConnectionStatus("succeed")
        "".i("devlog01")
        //连接设备
        with(appViewModel) {
            Log.i("System", "=====it.name=====head2436===")
            Log.i(
                "System",
                "==333===2==" + headsets.value + "===" + name + "====" + address
            )
            var savedHeadset =
                headsets.value?.firstOrNull { element -> element.name == name && element.address == address }
            Log.i("System", "==333===e==" + savedHeadset)
            savedHeadset?.let {
                Log.i("System", "==333===d==" + savedHeadset)
                connectHeadset(savedHeadset)
            }
        }
        if (address != null) {
            MyApplication.conectedAddress = address;
        }
        bt?.send(
            BluetoothOrderConstents.getCmdByType(
                BluetoothOrderConstents.CMD_SHAKE_HAND, ""
            )
        )
        connectState(true, "接成功了")
        if (name == "1MORE Z30" && HeadsetUtils.isSimplifiedChinese()) {
            Log.i("System", "=====连接成功 1MORE Z30，调用 getDeviceVipInfo =====")
            getDeviceVipInfo()
        }
    }

    /**
     * 头戴设备连接断开了
     */
    override fun onDeviceDisconnected(address: String?, src: String?) {
        "首页设备连接断开了-----".i("devlog01")
        appViewModel.disconnectHeadset(address, "首页设备连接断开了-$src")
    }

    override fun onDeviceConnectionFailed() {
        "首页设备连接失败了-----".i("devlog")
        // The short delay lets the connection_fail handling run after the listener call returns.
        trackMarkConnectionStatus("ble_connection_fail")
        lifecycleScope.launch {
            delay(100)
            connectState(false, "connection_fail")
        }
    }

    /**
     * Shows the help dialog only when DialogShowType is "" and then claims it as "HelpDialog"; the
     * "2020" search result leaves the hand-over flag as it was, and errors while showing are
     * ignored.
     */
    fun showConnectHelpDialog(str: String?) {
        Log.i("System", "===HelpDialog=====:${DialogShowType}==$str")
        if (DialogShowType == "") {
            DialogShowType = "HelpDialog"
            try {

                connectHelpDialog?.run {
                    if (isAdded) {
                    } else {
                        try {
                            ControlUtils.isToHeadsetActivity_s = "helpdialog"
                            if (!str.equals("2020")) {
                                ControlUtils.isToHeadsetActivity = false
                            }
                            connectHelpDialog.show(supportFragmentManager, null)
                        } catch (e: Exception) {

                        }
                    }
                }

            } catch (e: Exception) {
            }
        }

    }

    /**
     * Returns Success when the dialog was added and dismissal was tried, and OtherWise when it was
     * not on screen.
     */
    private fun dismissConnectHelpDialog(): BooleanExt<Unit>? {
        return connectHelpDialog?.run {
            if (isAdded) {
                try {
                    connectHelpDialog.dismissAllowingStateLoss()
                } catch (e: Exception) {
                }
                Success(Unit)
            } else {
                OtherWise
            }
        }
    }

    /**
     * Posts the headset to the show_DeviceConnect_Dialog observer rather than showing the dialog
     * here, so every path shows it the same way; calls within 100 ms are dropped.
     */
    fun showDeviceConnectDialog() {
        if (System.currentTimeMillis() - isAddedTime!! > 100) {
            isAddedTime = System.currentTimeMillis()
            lifecycleScope.launch {
                val isDialogAdded = deviceConnectDialog?.isAdded
                Log.i("System", "=====showDeviceConnectDialog======$isDialogAdded====${newHeadset}")
                LiveEventBus.get(
                    "show_DeviceConnect_Dialog",
                    Headset::class.java
                ).post(newHeadset)
            }
        }

    }

    /**
     * At most one disconnect dialog per second, with the time kept in SPUtil across restarts. It
     * is skipped while the help dialog is added; with Bluetooth off, the help dialog is shown in
     * its place.
     */
    fun showDeviceDisconnectDialog(str: String) {
        Log.i("System", "====DisconnectDialog=====：$DialogShowType===$str")
        Log.i("System", "====DD=====${bt?.isBluetoothEnabled}")
        Log.i("System", "====DD=====${connectHelpDialog?.isAdded}")
        val lastShownTime = SPUtil.getInstance()
            .get(this, "DisconnectDialog_time", "0").toString().toLong()
        val disDialogTime = System.currentTimeMillis() - lastShownTime
        Log.i("System", "====DD=3===$lastShownTime===$disDialogTime")
        // Skip if the dialog was shown less than a second ago
        if (lastShownTime > 0 && disDialogTime <= 1000) {
            return
        }
        connectHelpDialog?.run {
            if (!isAdded) {
                SPUtil.getInstance().put(
                    this@HeadsetListActivity,
                    "DisconnectDialog_time",
                    System.currentTimeMillis().toString()
                )
                if (bt?.isBluetoothEnabled == false) {
                    DialogShowType = ""
                    showConnectHelpDialog("DisconnectDialog")
                    return
                } else {
                    Log.i("System", "====DD=4===")
                }
                try {
                    DialogShowType = "DisconnectDialog"
                    deviceDisconnectDialog?.run {
                        if (isAdded) {
                        } else {
                            Log.i(
                                "System",
                                "====DD=5===" + deviceDisconnectDialog.toString()
                            )

                            ControlUtils.isToHeadsetActivity_s = "dis"
                            ControlUtils.isToHeadsetActivity = false
                            deviceDisconnectDialog.show(supportFragmentManager, null)
                            Log.i("System", "====DD=6===")
                        }
                    }
                } catch (e: Exception) {
                    Log.i("System", "====DD=7===$e")
                    // On failure the stored time is set back 1000 ms, so a retry about a
                    // millisecond later passes the <= 1000 check.
                    SPUtil.getInstance().put(
                        this@HeadsetListActivity,
                        "DisconnectDialog_time",
                        (System.currentTimeMillis() - 1000).toString()
                    )
                }
            }
        }
    }

    private fun dismissDeviceDisconnectDialog(): BooleanExt<Unit>? {
        return deviceDisconnectDialog?.run {
            if (isAdded) {
                try {
                    deviceDisconnectDialog.dismissAllowingStateLoss()
                } catch (e: Exception) {
                }
                Success(Unit)
            } else {
                OtherWise
            }
        }
    }

    private fun showUserPrivacyDialog() {
        userPrivacyDialog.show(supportFragmentManager, null)
    }

    /**
     * 获取Hfp的代理
     */
    fun getHfpProfileProxy(
        context: Context?,
        listener: BluetoothProfile.ServiceListener?
    ): Boolean {
        // Returns only whether the binding request started; the proxy arrives later through the
        // listener, and with no adapter the result is false.
        return BluetoothAdapter.getDefaultAdapter()
            ?.getProfileProxy(context, listener, BluetoothProfile.HEADSET) == true
    }

    /**
     * 获取A2dp的代理
     */
    fun getA2dpProfileProxy(
        context: Context?,
        listener: BluetoothProfile.ServiceListener?
    ): Boolean {
        return BluetoothAdapter.getDefaultAdapter()
            ?.getProfileProxy(context, listener, BluetoothProfile.A2DP) == true
    }

    /**
     * 通过代理连接hfp
     */
    fun connectHfp(
        hfp: BluetoothHeadset?,
        device: BluetoothDevice?,
        isConnect: Boolean?
    ): Boolean {
        // Calls the hidden connect or disconnect method by reflection and returns its Boolean. The
        // three reflection exceptions give false; any other exception reaches the caller.
        try {
            val method: Method =
                if (isConnect == true) {
                    BluetoothHeadset::class.java.getDeclaredMethod("connect", BluetoothDevice::class.java)
                } else {
                    BluetoothHeadset::class.java.getDeclaredMethod("disconnect", BluetoothDevice::class.java)
                }
            method.isAccessible = true
            return method.invoke(hfp, device) as Boolean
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
        // Same reflective pattern as connectHfp, applied to the A2DP proxy.
        try {
            val method: Method =
                if (isConnect == true) {
                    BluetoothA2dp::class.java.getDeclaredMethod("connect", BluetoothDevice::class.java)
                } else {
                    BluetoothA2dp::class.java.getDeclaredMethod("disconnect", BluetoothDevice::class.java)
                }
            method.isAccessible = true
            return method.invoke(a2dp, device) as Boolean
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
        // Public createBond reached by reflection; returns the invoked Boolean, or false when
        // reflection fails. Bonding itself completes later, and mReceiver observes it.
        try {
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
        // Only the first result of request 1 is checked, which is BLUETOOTH_ADVERTISE on Android
        // 12 and later.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isPermissionBLUETOOTH = true
                initPermissions("onRequestPermissionsResult")
            } else {
                isPermissionBLUETOOTH = false
                showSystemToast(getString(ResourceR.string.unauthorized))
            }
        }
    }

    /**
     * Removes the address from the stored JSON list; the substring test on the printed list
     * decides whether anything is written back, and remove then deletes the first exact match.
     */
    fun deleteDevice(mac: String) {
        val tempAddress =
            SPUtil.getInstance().get(
                this,
                "localdeviceaddress",
                "[]"
            )
                .toString()
        val historyList: MutableList<String>? =
            defaultGson.fromJson(tempAddress, object : TypeToken<MutableList<String>>() {}.type)
        //检查该设备的历史记录
        if (historyList.toString().contains(mac)) {
            if (historyList != null) {
                historyList.remove(mac)
            }
            //保存设备数据结构
            val historyJson: String = defaultGson.toJson(historyList)
            SPUtil.getInstance().put(this, "localdeviceaddress", historyJson)
        }

    }

    /**
     * Builds a ticket from the user token, the Android ID, the current headset and a random id,
     * nonce and time. The ticket is compacted to JSON, encrypted with the imported public key and
     * kept in tickerData, and the server's status is stored per headset address.
     */
    fun getDeviceVipInfo() {
        // 配置请求参数
        val userToken = LoginManager.getInstance().userToken

        val thirdAppDeviceId = HeadsetUtils.getAndroidId(applicationContext)
        val thirdDeviceInfo = mapOf<String, String>(
            "thirdDeviceId" to (appViewModel.headset.value?.address.orEmpty()),
            "thirdDeviceModel" to (appViewModel.headset.value?.name.orEmpty())
        )
        val deviceInfo = mapOf<String, Any>(
            "thirdAppUid" to userToken,
            "thirdAppDeviceId" to thirdAppDeviceId,
            "thirdDeviceInfo" to thirdDeviceInfo
        )


        // 构建原始票据数据
        val ticket = mapOf<String, Any>(
            "ticketId" to  HeadsetUtils.getUUID(32),
            "nonce" to  HeadsetUtils.getRandomNumber(6),
            "timestamp" to System.currentTimeMillis().toString(),
            "deviceInfo" to deviceInfo
        )
        // The log leaves out deviceInfo, because map minus key drops that entry.
        Log.d("HeadsetActivity", "原始票据数据(JSON): ${ticket - "deviceInfo"}")

// 将 ticket 转换为 JSON 字符串
        val ticketJson: String =  HeadsetUtils.convertMapToJsonCompact(ticket)

        val eccCryptoManager = ECCCryptoManager.getInstance()

// 加载公钥
        val importedPublicKey = eccCryptoManager.importPublicKey(publicKey)



// 加密JSON数据
        val encryptedTicket = eccCryptoManager.encrypt(ticketJson, importedPublicKey)
        Log.d("HeadsetActivity", "私钥ECC加密(签名)结果: $encryptedTicket")

        val tickerParams = mapOf("ticket" to encryptedTicket)
        tickerData = HeadsetUtils.convertMapToJsonCompact(tickerParams)
        Log.d("HeadsetActivity", "传过去的数据: $tickerData")
        BusinessSDK.getInstance().businessService.fetchEcoBenefitQualification(tickerData, object : Callback<ApiResponse<EcoBenefitData>> {
            override fun onSuccess(data: ApiResponse<EcoBenefitData>) {

                Log.d("HeadsetActivity", "查询成功返回数据: $data")
                // Only code 0 counts as success; the status is saved only when a headset is still
                // current when the reply arrives.
                if (data.code == 0) {
                    Log.d("HeadsetActivity", "请求会员权益结果: ${data.code}")
                    Log.d("HeadsetActivity", "请求会员权益结果: ${data.ret}")
                    Log.d("HeadsetActivity", "请求会员权益结果: ${data.data?.status.toString()}")

                    val currentAddress = appViewModel.headset.value?.address
                    if (currentAddress == null) {
                        Log.d("HeadsetActivity", "当前没有连接的设备")
                        return
                    }

                    // 构建带前缀的 Key
                    val statusKey = "vip_status_$currentAddress"

                    // 用 statusKey 存储会员状态
                    SPUtil.getInstance().put(this@HeadsetListActivity, statusKey, data.data?.status ?: 0)

                    // 刷新列表
                    runOnUiThread {
                        rvAdapter.notifyDataSetChanged()
                    }

                    // Statuses 3 and 4 only produce logs here.
                    if (data.data?.status == 3) {
                        Log.d("HeadsetActivity", "已领取过VIP，显示角标，隐藏TextView")
                    } else if (data.data?.status == 4) {
                        Log.d("HeadsetActivity", "有领取会员资格，显示TextView，隐藏角标")
                    }

                }



            }

            override fun onError(code: Int, message: String?) {

                Log.d("HeadsetActivity", "查询失败返回数据: $code")
                Log.d("HeadsetActivity", "查询失败返回数据: $message")

            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registrations in onCreate; both receivers are always registered by then.
        unregisterReceiver(mReceiver)
        networkReceiver?.let { unregisterReceiver(it) }
        // unbindService throws when nothing was bound, which is the case until bindService ran.
        runCatching { unbindService(mConnection) }
        // Removes this instance from the shared activity list it joined in onCreate.
        WookApi.activities.remove(this)
    }

    /**
     * Masking keeps the low 8 bits and toByte gives the same bit pattern back. Example: -1 masks
     * to 255 and returns as -1.
     */
    fun signedToUnsignedHex8Bit(signedByte: Byte): Byte {
        return (signedByte.toInt() and 0xff).toByte()
    }

}
