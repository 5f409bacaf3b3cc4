package com.priderio.music.module.ui.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import androidx.fragment.app.findFragment
import androidx.lifecycle.lifecycleScope
import coil.load
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.data.Headset
import com.priderio.music.base.ext.i
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothOrderConstents
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.ConnectHelpDialogFragmentFactory
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.utils.ControlUtils
import com.priderio.music.module.ui.cmd.isForeground
import com.priderio.music.module.ui.databinding.ActivityHeadsetListBinding
import com.priderio.music.module.ui.databinding.DialogConnectHelpBinding
import com.priderio.music.module.ui.databinding.DialogDeviceConnectBinding
import com.priderio.music.module.ui.dialog.ConnectHelpDialogFragment
import com.priderio.music.module.ui.dialog.DeviceConnectDialogDialogFragment
import com.priderio.music.module.ui.dialog.UserPrivacyDialogFragment
import com.priderio.music.module.ui.service.BackgroundService
import com.priderio.music.module.ui.temp.getHeadsets
import com.priderio.music.module.ui.uitls.isInternetAvailable
import com.priderio.music.module.ui.uitls.SPUtil
import com.selviro.ai.ui.dialog.MsgDialogFragment
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import hj.tools.gosn.defaultGson
import hj.tools.gosn.fromJson
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HeadsetListActivity : BaseViewBindingActivity<ActivityHeadsetListBinding>(ActivityHeadsetListBinding::inflate, "SoundHub"),
    BluetoothSPP.BluetoothConnectionListener {

    var bt: BluetoothSPP? = null
    private var mBtAdapter: BluetoothAdapter? = null
    private var pairedDevices: Set<BluetoothDevice>? = null

    private var onDialogBinding: (DialogConnectHelpBinding.() -> Unit) = {
        tvPositive.setOnClickListener {
            root.findFragment<ConnectHelpDialogFragment>().dismissAllowingStateLoss()
            // Opens the system Bluetooth settings so the user can pair there.
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))//进入蓝牙设置页面
        }
    }

    private var tbdevice: BluetoothDevice? = null
    var newHeadset: Headset? = null    //当前连接的耳机
    var newDevice: BluetoothDevice? = null //当前连接的耳机
    private var isDialogConnect: Boolean? = false   //弹框连接的flag
    private var isPermissionBLUETOOTH: Boolean? = false
    var newDeviceConnect: BluetoothDevice? = null    //弹框连接的耳机
    private var DialogShowType = ""

    private var connectName: String? = ""
    private var connectAddress: String? = ""
    /**
     * Runs each time the connect dialog builds its view. It takes the name and address from
     * newHeadset when that is set, and otherwise keeps the current connectName and connectAddress.
     */
    private var onDialogConnectBinding: (DialogDeviceConnectBinding.() -> Unit) = {
        i(
            "弹出连接框：$connectAddress......",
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

            // When no device was handed in, the dialog falls back to the bonded device whose
            // address matches the headset. firstOrNull leaves it null if none matches.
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
            // Coil then decodes into a software bitmap rather than a hardware one. The error
            // drawable shows when the URL is null or fails to load.
            allowHardware(false)
            error(R.drawable.default_750x750_t)
        }

        tvPositive.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the activity state has already been
            // saved, for example when the user taps while the app is going to the background.
            root.findFragment<DeviceConnectDialogDialogFragment>().dismissAllowingStateLoss()

            Log.i("System","=====点击确认连接======" + tbdevice + "===" + newHeadset + "====" + newDevice + "====" + connectAddress + "===" + newDeviceConnect)
            // Clearing newDeviceConnect sends the next footer tap to search() instead of reopening
            // this dialog.
            newDeviceConnect = null
            isToProduct = false
            isDialogConnect = false
            //销毁连接设备标识
            ControlUtils.isToHeadsetActivity_s = "device"//处理点击连接时标识
            ControlUtils.isToHeadsetActivity = false

            SPUtil.getInstance().put(this@HeadsetListActivity, "isstartActivity", 0)

            rvAdapter.data.add(Headset(connectName.toString(), connectAddress.toString()))
            Log.i("System","=====rv-notify======点击确认连接")
            rvAdapter.notifyDataSetChanged()

            // A connect request is sent only when tbdevice is not already at this address. This
            // keeps an existing link from being re-requested.
            if (tbdevice?.address != connectAddress) {
                connetAddress(connectAddress, this@HeadsetListActivity, "点击确认连接")
            }

            //记录连接过的耳机地址-这里需要确定 地址 没有时加到目录，有则不要
            val jm = SPUtil.getInstance()
                .get(this@HeadsetListActivity, "localdeviceaddress", "[]").toString()

            // Reads the saved addresses back from the "localdeviceaddress" preference. When
            // nothing has been saved yet, the default "[]" is parsed.
            var sourceLists: MutableList<String>? = jm.fromJson()
            // The stored list and the address are both compared as text, so an address already in
            // the JSON list is not appended a second time. With the default "[]" the list starts
            // empty.
            if (!"${sourceLists}".contains("${connectAddress}")) {
                sourceLists?.add(connectAddress.toString())
                val targetStr = defaultGson.toJson(sourceLists)
                SPUtil.getInstance().put(this@HeadsetListActivity, "localdeviceaddress", targetStr)
            }

            // isCreateBond is a nullable flag. false takes the connect-and-wait path, true starts
            // bonding, and null takes neither branch.
            if (isCreateBond == false) {
                newHeadset = null
                isConnectlClikLoading = true
                isConnectlLoading = true
                lifecycleScope.launch {
                    // 等待耳机连上，超时仍未连上则停止画面转圈
                    val deviceListConnected =
                        MyApplication.getConectedAddress()
                    if (deviceListConnected?.contains("${connectAddress}") != true) {
                        // Waits 5 seconds and checks the connected-address list once more; if the
                        // address is still missing, only the click spinner is stopped.
                        // isConnectlLoading stays true.
                        delay(5000L)
                        if (MyApplication.getConectedAddress()?.contains("${connectAddress}") != true) {
                            isConnectlClikLoading = false
                            i("....isConnectlClikLoading?false", "System")
                            rvAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }else if(isCreateBond==true){
                // Bonding finishes asynchronously. The outcome arrives in mReceiver as
                // ACTION_BOND_STATE_CHANGED, where the isCreateBond == true branch handles it.
                newDevice?.let { it1 ->createBond(it1) }
            }
        }
    }

    private var onDialogDisconnectBinding: (DialogConnectHelpBinding.() -> Unit) = {
        tvTitle.text = getString(com.priderio.music.resource.R.string.didevice_disconnect)
        tvPositive.setOnClickListener {
            root.findFragment<ConnectHelpDialogFragment>().dismissAllowingStateLoss()
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))//进入蓝牙设置页面
        }
    }
    private var isConnectlLoading: Boolean? = false
    private var isConnectlClikLoading: Boolean? = false
    private var isCreateBond: Boolean? = false    //点击无耳机实现激活enable属性
    private var isSendTBS: Boolean? = false //判断是否可以发送TBS
    private var isToProduct: Boolean? = false
    private var isRefresh = true
    private var tickerData = ""
    private val publicKey = "BCcoIE6POSvZC0A98+g96NsYHAGQtxgkc7tRYSTXcZm3KMnXLkyrpEkCzFoM1jixV1+yViJEw8NYpL62zKE/+QE="

    /**
     * Created on first use, after which the same dialog instance is reused for every show.
     */
    private val connectHelpDialog by lazy {
        ConnectHelpDialogFragment(onDialogBinding)
    }

    private val deviceConnectDialog by lazy {
        DeviceConnectDialogDialogFragment(onDialogConnectBinding)
    }

    private val deviceDisconnectDialog by lazy {
        ConnectHelpDialogFragment(onDialogDisconnectBinding)
    }

    private val factory = ConnectHelpDialogFragmentFactory(onDialogBinding)

    private val userPrivacyDialog by lazy {
        UserPrivacyDialogFragment { }
    }

    private val userFragment = UserFragment()
    private var msgDialogFragment = MsgDialogFragment()

    private var rvsxbb = true
    private val rvAdapter by lazy {
        HeadsetRvAdapter(this, R.layout.item_headset_list).apply {
            addFooterView((layoutInflater.inflate(R.layout.foot_headset, binding.rvHeadset, false)).apply {
                setOnClickListener {
                    // The footer works only when all permissions are granted; otherwise the
                    // account delete dialog is shown.
                    if (isPermissionsAll()){

                    Log.i("System","===newDeviceConnect======"+newDeviceConnect)
                    // With no remembered dialog device the footer scans. A remembered device that
                    // checkLinkState reports as connected reopens the connect dialog, and one that
                    // is not connected also falls back to a scan.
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
                            // Fills newHeadset from the stored headsets by address. If several
                            // entries match, the last one wins.
                            if (newHeadset == null) {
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
                val get =
                    appViewModel.headset.value?.address
                i(
                    "当前的地址是------点击：${data[position].address}----已连接：$get",
                    "hsdebug"
                )
                // A row counts as connected only when its address equals the current headset and
                // its own isConnected flag is set. Either check failing leads to a connect
                // attempt.
                if (data[position].address == appViewModel.headset.value?.address && data[position].isConnected) {
                    //已连接的跳转
                    Log.i("System","====已连接的耳机===="+ControlUtils.isToHeadsetActivity)
                    // The detail screen opens only with network access. Without it a toast is
                    // shown.
                    if (isInternetAvailable(this@HeadsetListActivity)) {
                        ControlUtils.isToHeadsetActivity = true
                        ControlUtils.isToHeadsetActivity_s = "to"
                        startActivity(
                            Intent(this@HeadsetListActivity, HeadsetActivity::class.java).params()
                                .newTaskIfNotActivity(this@HeadsetListActivity)
                        )
                    }else{
                        val strin = getString(com.priderio.music.resource.R.string.checknetwork)
                        showSystemToast(strin)

                    }
                    // The binaural info command is sent in both cases, whether or not the detail
                    // screen opened.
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

                    // Resets countnum before a new connect attempt begins.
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
                // Returns false, so the long press is reported as not consumed.
                false
            }
        }
    }

    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.i("System","Service连接成功")

            // Assumes the bound service is BackgroundService, so the cast throws
            // ClassCastException for any other binder.
            val binder = service as BackgroundService.LocalBinder
            mService = binder.service
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            Log.i("System","Service连接成功")
        }
    }

    /**
     * 是否需要刷新列表
     * 需要刷新:true
     * 不需要刷新:false
     */
    private var isNeedRefresh = true

    private var isAddedTime: Long? = 0

    private var errnum: Int? = 0

    private val mReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action

                Log.i("System","====1=广播监听====="+action+"====")
                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
                    // The key string is the value of BluetoothDevice.EXTRA_DEVICE.
                    val device = intent.getParcelableExtra<BluetoothDevice>("android.bluetooth.device.extra.DEVICE")
                    // 10, 11 and 12 are BluetoothDevice.BOND_NONE, BOND_BONDING and BOND_BONDED. A
                    // null device matches none of them, and only BOND_BONDED triggers any action.
                    if (device?.bondState == 10) {
                        Log.i("System","====已解除配对===")
                    } else if (device?.bondState == 11) {
                        Log.i("System","===正在配对====")
                    } else if (device?.bondState == 12) {

                        Log.i("System","====已配对===")
                        //已配对
                        //点击无耳机图。的配对
                        if (isCreateBond == true) {
                            isCreateBond = false

                            // The headset state and the list change only while the app is in the
                            // foreground.
                            if (isForeground()) {
                                Log.i("System","====headset设置null===DEVICE_已配对===1=")

                                appViewModel.headset.value = null

                                MyApplication.setConectedAddress(connectAddress.toString())

                                //如果当前列表里存在耳机，移除
                                appViewModel.headsets?.value!!.forEach {
                                    if (it.address == connectAddress) {
                                        appViewModel.headsets.value?.remove(it)
                                    }
                                }
                                // Before the list is redrawn, the new address is recorded as
                                // connected and the current headset is cleared.
                                refreshDeviceList(connectAddress, "已配对")
                            }
                        } else {
                            isCreateBond = false
                            if (isForeground()) {
                                lifecycleScope.launch {
                                        Log.d("System", "======connetAddress=====${rvAdapter.data}===")
                                        Log.d("System", "=========deviceListConnected=== ${MyApplication.getConectedAddress()}")

                                        i("$errnum","hsdebug")
                                        // Zero means no pending error. Any other value is reset to
                                        // 0 and the click spinner is stopped.
                                        if ("${errnum}".toInt() == 0) {
                                            Log.i("System","=已配对==errnum===0")
                                        }else {
                                            errnum = 0
                                            isConnectlClikLoading = false
                                            i("....isConnectlClikLoading?false", "System")

                                            rvAdapter.notifyDataSetChanged()
                                        }

                                        Log.d("System", "=========errnum=== ${errnum}")
                                }
                            }
                        }
                    }
                }
            }
        }
}
