/*
 * Picks at most one headset to connect to and returns it to the caller as this activity's result,
 * then finishes. onCreate takes the shared BluetoothSPP from MyApplication and registers one
 * receiver for the found and discovery-finished broadcasts. It then gathers bonded, connected
 * headsets named in the config list into listDevice and narrows them to one candidate in
 * listDevice_new, using addresses saved through SPUtil. Five seconds later that candidate goes
 * back through goConnection, or goBack runs if there is none. A finished discovery instead tries
 * the first device the receiver collected, through tryToConnect. Every path ends in finish, which
 * also cancels any scan still running.
 */
package com.priderio.music.module.ui.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.findFragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.priderio.music.base.base.BaseActivity
import com.priderio.music.base.data.Headset
import com.priderio.music.base.ext.i
import com.priderio.music.base.tools.bluetoothFindPermissions
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.spp.BluetoothState
import com.priderio.music.module.ui.ConnectHelpDialogFragmentFactory
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.databinding.ActivitySearchDeviceBinding
import com.priderio.music.module.ui.databinding.DialogConnectHelpBinding
import com.priderio.music.module.ui.dialog.ConnectHelpDialogFragment
import com.priderio.music.module.ui.uitls.SPUtil
import com.permissionx.guolindev.PermissionX
import hj.tools.gosn.defaultGson
import hj.tools.jetpack.viewbinding.viewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * It is registered as the shared BluetoothSPP's connection listener in onCreate, so the overrides
 * below run on that instance's connection events.
 */
class SearchDeviceActivity : BaseActivity(), BluetoothSPP.BluetoothConnectionListener {
    private var bt: BluetoothSPP? = null

    private var mBtAdapter: BluetoothAdapter? = null
    private var pairedDevices //已经配对过的蓝牙设备
            : Set<BluetoothDevice>? = null

    /**
     * In the receiver, list (addresses), listName and listDevice get one entry each per accepted
     * device, so tryToConnect can read the same index from each; all three are cleared when
     * discovery finishes.
     */
    var list: MutableList<String>? = mutableListOf()
    var listName: MutableList<String>? = mutableListOf()
    var listDevice: MutableList<BluetoothDevice?>? = mutableListOf()
    /**
     * Holds the single candidate chosen in onCreate for the five-second path; the selection code
     * only adds to it while it is empty.
     */
    var listDevice_new: MutableList<BluetoothDevice?>? = mutableListOf()

    fun getBt(): BluetoothSPP? {
        return bt
    }

    fun setBt(bluetoothSpp: BluetoothSPP?) {
        bt = bluetoothSpp
    }

    private val binding by viewBinding(ActivitySearchDeviceBinding::inflate)

    /**
     * The positive button looks up the dialog fragment that owns this binding's root and dismisses
     * it, with state loss allowed so dismissing after state is saved does not throw.
     */
    private var onDialogBinding: DialogConnectHelpBinding.() -> Unit = {
        tvPositive.setOnClickListener { root.findFragment<ConnectHelpDialogFragment>().dismissAllowingStateLoss() }
    }

    private val dialog: ConnectHelpDialogFragment by lazy {
        ConnectHelpDialogFragment(onDialogBinding)
    }

    /**
     * The factory gets the same lambda, so a dialog the framework recreates keeps the same button
     * behaviour as one built directly.
     */
    private val factory = ConnectHelpDialogFragmentFactory(onDialogBinding)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before super.onCreate, because fragments are restored during
        // that call and need it to be rebuilt with their constructor argument.
        supportFragmentManager.fragmentFactory = factory
        super.onCreate(savedInstanceState)
        //获取蓝牙实例
        bt = MyApplication.Companion.bt

        //初始化，设置蓝牙连接状态监听
        bt!!.setBluetoothConnectionListener(this)

        // Register for broadcasts when a device is discovered
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        registerReceiver(mReceiver, filter)
        // Register for broadcasts when discovery has finished
        val filter2 = IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        // One receiver serves both actions; the single unregisterReceiver in onDestroy removes it
        // for both filters.
        registerReceiver(mReceiver, filter2)
        mBtAdapter = bt?.bluetoothAdapter
        binding.wv.wave()
        lifecycleScope.launch {
            // 5秒后连接找到的设备，没有则返回
            launch {
                // The selection code after this child coroutine runs without suspending, so
                // listDevice_new is already filled when the five-second delay ends.
                delay(5_000L)
                println("========5000结束=====")
                println("==listDevice_new=====" + listDevice_new)
                // A device from this path came from the bonded set, so goConnection gets
                // isCreateBond false; discovery results pass true instead.
                if (listDevice_new?.size == 0) {
                    goBack()
                } else {
                    listDevice_new?.get(0)?.let { deviceInfo ->
                        println("=====it.name=====search87===" + deviceInfo)
                        goConnection(deviceInfo.name, deviceInfo.address, deviceInfo, false)
                    }
                }
            }
            // Keeps only bonded devices whose name has the fixed marker, matches a headphoneName
            // in the config list and is reported connected by checkLinkState.isconnected.
            pairedDevices = mBtAdapter?.bondedDevices
            //已配对的设备中，在耳机配置列表里且已连接的加入列表
            if (pairedDevices!!.size > 0) {
                for (device in pairedDevices!!) {
                    println("=====${device.name}==${device.address}======${device}")
                    if (device.name != null) {
                        if (device.name.contains("1MORE") == true) {
                            appViewModel.headsetConfigList.value?.let { headsetConfigList ->
                                headsetConfigList.forEach {
                                    "判断是否在列表里面".i("蓝牙搜索")
                                    if (it.headphoneName == device.name) {
                                        if (checkLinkState.isconnected(device.address)) {
                                            listDevice?.add(device)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                println("===list==" + listDevice)
            }
            // 本地保存过的设备地址
            val savedAddressesJson: String = SPUtil.getInstance()[this@SearchDeviceActivity,"localdeviceaddress","[]"].toString()
            val savedAddresses: List<String>? =
                defaultGson.fromJson(savedAddressesJson, object : TypeToken<List<String>>() {}.type)
            println("===list=2=" + savedAddresses)
            println("===list=3=" + listDevice_new)
            // Example: with saved [] and listDevice [A, B], A is chosen; with saved [A] and
            // listDevice [A, B], the loop skips A and adds B, then stops adding because the list
            // is no longer empty.
            if (savedAddresses?.size == 0 && listDevice?.size != 0) {
                listDevice?.get(0)?.let { listDevice_new?.add(it) }
            } else {
                for (device in listDevice!!) {
                    if (!savedAddresses!!.contains(device?.address.toString())) {
                        if (listDevice_new?.size == 0) {
                            listDevice_new?.add(device)
                        }
                    }
                }
            }
        }
    }

    /**
     * 开始查找设备
     */
    private fun doDiscovery() {
        if (mBtAdapter!!.isDiscovering) {
            // 当找到需要的设备后要及时调用该方法取消查找，因为查找设备是非常消耗系统资源的操作
            mBtAdapter!!.cancelDiscovery()
        }
        // 开启查找设备，开始搜索
        mBtAdapter!!.startDiscovery()
    }

    // 以下是设备找到后的广播处理
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // 找到设备后的搜索动作
            if (BluetoothDevice.ACTION_FOUND == action) {
                val device =
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Already bonded devices are skipped here, since the bonded ones are handled in
                // onCreate.
                if (device == null || device.bondState != BluetoothDevice.BOND_BONDED) {
                    //将未绑定（非常重要）的设备的信息保存在列表中
                    println("===发现耳机===" + device?.name + "===>" + device?.address)
                    if (device?.name!=null &&device.name.contains("1MORE")) {
                        // With no config list loaded, only three hard-coded model names are
                        // accepted.
                        if (appViewModel.headsetConfigList.value.isNullOrEmpty()) {
                            if (device?.name.equals("1MORE ComfoBuds Mini")
                                || device?.name.equals("1MORE EVO")
                                || device?.name.equals("1MORE Aero")
                            ) {
                                list?.add(device.address.toString())
                                listName?.add(device?.name.toString())
                                listDevice?.add(device)
                            }
                        } else {
                            // A device is added once per config entry whose headphoneName equals
                            // its name, so a name listed twice adds it twice.
                            appViewModel.headsetConfigList.value?.let { headsetConfigList ->
                                headsetConfigList.forEach {
                                    if (it.headphoneName == device.name) {
                                        list?.add(device.address.toString())
                                        listName?.add(device.name.toString())
                                        listDevice?.add(device)
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                // tryToConnect runs synchronously and reads list, listName and currentIndex before
                // the clearing below, so it sees this scan's results.
                if (listDevice!!.size > 0) {
                    //搜索完成后尝试连接找到的第一个受支持的1MORE耳机
                    listDevice?.get(0)?.let { tryToConnect(it) }
                } else {
                    //没有找到设备，返回
                    goBack()
                }
                list?.clear()
                listName?.clear()
                listDevice?.clear()
                currentIndex=0
            }
        }
    }

    private fun tryToConnect(device: BluetoothDevice) {
        // Once currentIndex reaches the size of list, nothing is left to try and the activity
        // returns with goBack.
        if (currentIndex < list!!.size) {
            var currentHeadsets: List<Headset>? = null
            var currentHeadsetaddress: String? = null
            var headIsconnect: Boolean? = false
            if (appViewModel.headsets.value?.isNullOrEmpty() == true) {

            } else {
                currentHeadsets = appViewModel.headsets.value
                currentHeadsetaddress = currentHeadsets?.get(0)?.address
                headIsconnect = currentHeadsets?.get(0)?.isConnected
            }
            // Example: with list [A] and the first headset in appViewModel.headsets at address A
            // and connected, currentIndex just moves to 1; any other case hands index 0 to
            // goConnection with isCreateBond true.
            if (currentHeadsetaddress != null && list?.get(currentIndex)
                    .equals(currentHeadsetaddress) && headIsconnect == true
            ) {
                currentIndex++
            } else {
                goConnection(
                    listName?.get(currentIndex),
                    list?.get(currentIndex),
                    device,
                    true
                )
            }
        } else {
            goBack()
        }
    }

    /**
     * Returns result code 2020 with an empty device address and no device.
     */
    fun goBack() {
        val intent = Intent()
        intent.putExtra(BluetoothState.EXTRA_DEVICE_ADDRESS, "")
        setResult(2020, intent)
        finish()
    }

    var currentIndex: Int = 0
    /**
     * Returns result code 2021 with the chosen name, address and BluetoothDevice. isCreateBond
     * tells the caller whether the device came from discovery (true) or from the bonded set
     * (false).
     */
    fun goConnection(
        name: String?,
        address: String?,
        device: BluetoothDevice?,
        isCreateBond: Boolean?
    ) {
        val intent = Intent()
        intent.putExtra(BluetoothState.EXTRA_DEVICE_ADDRESS, "")
        intent.putExtra("isCreateBond", isCreateBond)
        intent.putExtra("name", name)
        intent.putExtra("address", address)
        intent.putExtra("btdevice", device)
        setResult(2021, intent)
        finish()
    }

    /**
     * 设备已经连接到外设
     * name：设备名称
     * address：设备MAC地址
     */
    override fun onDeviceConnected(name: String?, address: String?) {
        // The connection callbacks only clear MyApplication.isNeedBack.
        MyApplication.isNeedBack = false
    }

    /**
     * 设备断开已连接状态
     * address：设备MAC地址
     */
    override fun onDeviceDisconnected(address: String?, src: String?) {
        MyApplication.isNeedBack = false
    }

    /**
     * 设备连接失败
     */
    override fun onDeviceConnectionFailed() {
        MyApplication.isNeedBack = false
    }

    // 退出该界面时必须调用取消搜索的方法
    override fun finish() {
        // Any running scan is cancelled here, so every exit path through goBack, goConnection or a
        // permission denial stops discovery.
        super.finish()
        if (mBtAdapter != null && mBtAdapter!!.isDiscovering) {
            mBtAdapter?.cancelDiscovery()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mReceiver)
    }

    private fun initPermissions() {
        // Discovery starts only after all bluetoothFindPermissions are granted; any denial shows a
        // toast and finishes the activity.
        PermissionX.init(this)
            .permissions(
                bluetoothFindPermissions
            )
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    doDiscovery()
                } else {
                    showSystemToast(getString(com.priderio.music.resource.R.string.Permissiondenial))
                    finish()
                }
            }
    }
}
