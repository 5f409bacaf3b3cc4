package com.priderio.music.module.ui.activity

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Build.VERSION
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.data.Headset
import com.priderio.music.base.kv.AppKV
import com.priderio.music.base.route.initBusinessSDK
import com.priderio.music.base.utils.PublicParameterUtils
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.ConnectHelpDialogFragmentFactory
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.settings.ProductColorActivity
import com.priderio.music.module.ui.activity.utils.ControlUtils
import com.priderio.music.module.ui.activity.utils.HeadsetUtils
import com.priderio.music.module.ui.api.WookApi
import com.priderio.music.module.ui.cmd.BinauralInfo
import com.priderio.music.module.ui.cmd.curDevice
import com.priderio.music.module.ui.cmd.isForeground
import com.priderio.music.module.ui.databinding.ActivityHeadsetListBinding
import com.priderio.music.module.ui.service.BackgroundService
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.module.ui.uitls.StringUtil
import hj.tools.android.startActivity
import kotlinx.coroutines.launch

class HeadsetListActivity : BaseViewBindingActivity<ActivityHeadsetListBinding>(),
    BluetoothSPP.BluetoothConnectionListener {
    var tbdevice: BluetoothDevice? = null
    var isConnectlLoading: Boolean? = null
    var isCreateBond: Boolean? = null
    var isSendTBS: Boolean? = null
    var connectAddress: String? = null
    private var bt: BluetoothSPP? = null
    private var mService: BackgroundService? = null
    private lateinit var factory: ConnectHelpDialogFragmentFactory
    private lateinit var userFragment: UserFragment
    private lateinit var mReceiver: BroadcastReceiver
    private var newHeadset: Headset? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment factory has to be set before super.onCreate, because fragments restored
        // from saved state are rebuilt during that call and would otherwise be created without it.
        supportFragmentManager.fragmentFactory = factory
        super.onCreate(savedInstanceState)

        // The navigation bar is shown only for a logged-in user.
        binding.navigationBar.visibility = if (MyApplication.isLogin()) View.VISIBLE else View.GONE

        initBusinessSDK()
        WookApi.activities.add(this)

        val mFilter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        registerReceiver(mReceiver, mFilter)


        supportFragmentManager.beginTransaction()
        // The checked state is set before the listener is attached, so no fragment transaction
        // runs at startup. Checked removes the user fragment and unchecked adds it into
        // fragment_container.
        binding.rbDevice.isChecked = true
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


        // Dismissing the connect dialog drops the pending headset that the show event stored.
        LiveEventBus.get("DeviceConnectDialog_Dismiss", Boolean::class.java).observe(this, obseverLiveEvent {
            newHeadset = null
        })

        LiveEventBus.get("NeedRefresh", Boolean::class.java).observe(this, obseverLiveEvent {
            Log.i("System", "======NeedRefresh======$it")
            if (it) {
                lifecycleScope?.launch { oldDeviceChecking() }
            }

        })

        LiveEventBus.get("BLUETOOTH_STATE_DISCONNECT", String::class.java).observe(this, obseverLiveEvent {
            var addr = ""
            val viewModel = appViewModel
            val value = viewModel.headset.value
            val isHeadsetListForeground = PublicParameterUtils.isHeadsetListFront
            Log.i("System", "===headset断开连接==$it===$value====$isHeadsetListForeground")


            // The payload must contain a comma, or indexing [1] throws.
            var address = it.split(",")[0]
            addr = it.split(",")[1]

            if (isForeground()) {
                lifecycleScope?.launch {
                    if (it == connectAddress) {
                        ControlUtils.ACL_CONNECTED_DEVICE = null
                    }
                }
            }

            if (mService != null) {
                mService?.dismissPairingWindowDialog(address)
            }

        })

        LiveEventBus.get("BLUETOOTH_BinauralInfo", BinauralInfo::class.java).observe(this, obseverLiveEvent {
            // DEVICE_STATUS is stored as a string and defaults to "0". A non-numeric stored value
            // makes parseInt throw.
            var devstatus = Integer.parseInt(SPUtil.getInstance().get(this@HeadsetListActivity, "DEVICE_STATUS", "0").toString())
            Log.i("System", "====BLUETOOTH_BinauralInfo===$it===$devstatus")

            isSendTBS = false
            lifecycleScope.launch {
                if (devstatus == 2){
                    if (VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (ActivityCompat.checkSelfPermission(this@HeadsetListActivity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        }
                    }
                }
            }

        })

        LiveEventBus.get("to_haveNetwork", Boolean::class.java).observe(this, obseverLiveEvent {
            val isHeadsetListForeground = PublicParameterUtils.isHeadsetListFront
            // This runs only when the flag is exactly false, not when it is null.
            if (isHeadsetListForeground == false) {
                Log.i("System", "=====rv-notify======有网络")
                rvAdapter.notifyDataSetChanged()
                if (isPermissionsAll()) {
                    oldDeviceChecking()
                }
            }
        })

        LiveEventBus.get("BLUETOOTH_CONNECT_SUCCESS", String::class.java).observe(this, obseverLiveEvent {
            Log.i("System", "====1=连接成功回调=========" + it + "===" + tbdevice?.name + "====是否在连接：" + isConnectlLoading + "===" + connectAddress)
            Log.i("System", "====1=连接成功回调======3===${appViewModel.headset.value}")
            // This only runs when no headset is selected yet. Every list entry with a matching
            // address is passed to connectHeadset.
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
            // Because && binds tighter than ||, this disconnects when either a different headset
            // is held in the view model, or a non-empty pending connectAddress differs from the
            // connected address.
            if (it != value?.address && appViewModel.headset.value != null || ( it != connectAddress && connectAddress != "" && connectAddress != null) ) {
                Log.i("System", "==关闭连接===" + curDevice + "===" + tbdevice)
                var ff = ""
                if (curDevice != null) {
                    ff = curDevice?.address.toString()
                    bt?.disconnect(this@HeadsetListActivity, curDevice)
                } else if (tbdevice != null) {
                    ff = tbdevice?.address.toString()
                    bt?.disconnect(this@HeadsetListActivity, tbdevice)
                }
                // The view-model headset address takes precedence over curDevice and tbdevice as
                // the address passed to disconnectHeadset.
                if (appViewModel.headset.value != null) ff = appViewModel.headset.value!!.address
                appViewModel.headset.value = null
                appViewModel.disconnectHeadset(ff, "connetAddress")
                Log.i("System", "=====rv-notify======连接成功回调--断开刷新")
                rvAdapter.notifyDataSetChanged()
            }

            // If both addresses are null they compare equal, and tbdevice is kept.
            if (appViewModel.headset.value?.address != tbdevice?.address) {
                tbdevice = ControlUtils.ACL_CONNECTED_DEVICE
            }

            // A success event for an address other than the pending target ends here. Dialogs stay
            // open and DEVICE_STATUS is not set to "2".
            if (connectAddress != null && tbdevice?.address != connectAddress) {
                tbdevice = null
                appViewModel.headset.value = null
                if (MyApplication.getConectedAddress() == connectAddress) {
                }

                return@obseverLiveEvent
            }


            Log.i("System", "======tbdevice====$tbdevice")
            dismissConnectHelpDialog()
            dismissDeviceDisconnectDialog()
            // The BinauralInfo observer reads this value back and compares it with 2.
            SPUtil.getInstance().put(this@HeadsetListActivity, "DEVICE_STATUS", "2")

            value = appViewModel.headset.value
            if (value != null) {
                if (value?.name == "1MORE Z30" && value?.address == it) {
                    Log.i("System", "=====连接成功 1MORE Z30，调用 getDeviceVipInfo =====")
                    getDeviceVipInfo()
                }
            }


            // While a connect is in progress with a known device, the list refresh below is
            // skipped.
            if (tbdevice != null && isConnectlLoading == true) {
                lifecycleScope?.launch {

                }
            } else {

                val isBackgound = PublicParameterUtils.isHeadsetListFront
                val isForeground = appViewModel.headsets.value
                Log.i("System", "====1=连接成功回调=====4====$isBackgound=====$isForeground")
                // The comparison with true is needed because the flag is nullable, and null counts
                // as not front.
                if (PublicParameterUtils.isHeadsetListFront == true) {
                    val macAddress = connectAddress
                    updateData(macAddress, "连接成功回调2")
                    Log.i("System", "=====rv-notify======连接成功回调2")

                    rvAdapter.notifyDataSetChanged()
                }

            }


            if (!isForeground()) {
                Log.i("System", "====1=连接成功回调=====4==2==${appViewModel.headset.value}")
                val value = appViewModel.headset.value
                if (value != null && value?.isConnected() == false) {
                    Log.i("System", "====bindService===1===")
                    lifecycleScope.launch {
                        try {
                            val serviceIntent = Intent(this@HeadsetListActivity, BackgroundService::class.java)

                            // The service is bound with BIND_AUTO_CREATE only when it is not
                            // already running, so a running instance is not bound again.
                            if (!isServiceRunning(BackgroundService::class.java)) {
                                bindService(serviceIntent, mConnection, BIND_AUTO_CREATE)

                            } else {
                                Log.d("Service", "Service already running")
                            }

                        } catch (e: Exception) {
                            Log.e("Service", "Failed to start service", e)
                        }
                    }
                }

            }


        })

        LiveEventBus.get("TO_ProductColorActivity", String::class.java).observe(this, obseverLiveEvent {
            val last_mills = ControlUtils.start_ProductColorActivity
            // start_ProductColorActivity must be non-null here. The timestamp is updated only when
            // an event is accepted.
            val mills = System.currentTimeMillis() - last_mills!!
            val isstartActivity = SPUtil.getInstance().get(this@HeadsetListActivity, "isstartActivity", 0)
            Log.i("System", "==Color====$it====$isstartActivity===$last_mills====$mills")
            // This debounces opening the screen. Events at t=0 and t=60 open ProductColorActivity
            // once.
            if (mills > 100) {
                ControlUtils.start_ProductColorActivity = System.currentTimeMillis()
                // The screen opens only while the stored isstartActivity flag is 0.
                if (isstartActivity == 0) {
                    startActivity<ProductColorActivity>()
                    Log.i("System", "=====跳转产品颜色=========")
                }
            }
        })

        LiveEventBus.get("DisConnect_Headset", BluetoothDevice::class.java).observe(this, obseverLiveEvent {
            Log.i("System", "==断开=bbbxxxx=====" + it)
            // onEach mutates the entries in place and returns the same list, so battery values are
            // zeroed immediately. The post then re-delivers that list to the headsets observer.
            appViewModel.headsets.postValue(
                appViewModel.headsets.value?.onEach { ss ->
                    if (ss.address == it.address) {
                        ss.leftBattery = 0
                        ss.rightBattery = 0
                        ss.boxBattery = 0
                    }
                })
            rvAdapter.notifyDataSetChanged()
        })

        LiveEventBus.get("show_DeviceConnect_Dialog", Headset::class.java).observe(this, obseverLiveEvent {

            try {
                Log.i("System", "======show_DeviceConnect_Dialog===")

                newHeadset = it
                newHeadset?.name?.let {
                    Log.i("newHeadset", it)
                }
                deviceConnectDialog?.let { dialog ->
                    // only show the dialog when it is not already added
                    if (!dialog.isAdded) {
                        // Other dialogs are dismissed first so only the connect dialog is visible.
                        // showNow commits synchronously, so isAdded is accurate for the next
                        // event.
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
                    // The help icon is shown only when the user is not logged in.
                    ivTitleNext.visibility = if (MyApplication.isLogin()) View.GONE else View.VISIBLE
                    ivTitleNext.setOnClickListener {
                        startActivity<MoreHelpActivity>()
                    }
                }
                rvHeadset.adapter = rvAdapter
                val animator: RecyclerView.ItemAnimator? = rvHeadset.itemAnimator
                if (animator != null) {
                    // With change animations disabled, repeated notifyItemChanged calls for
                    // battery updates do not cross-fade the row.
                    animator.changeDuration = 0
                }
                viewModel.headsets.observe(this@HeadsetListActivity) {
                    Log.i("System", "=====rv-notify======加载1$it")
                    rvAdapter.setList(it)
                }

                viewModel.headsetPicInfo.observe(this@HeadsetListActivity) {
                    Log.i("System", "=====rv-notify======加载2")
                    // Only the row at headsetIndex is redrawn when picture info arrives.
                    rvAdapter.notifyItemChanged(viewModel.headsetIndex)
                }
            }
        }

        LiveEventBus.get("SetConnet", String::class.java).observe(this, obseverLiveEvent {
            Log.i("System", "====SetConnet=====")

            // apply returns the same headset object. If no headset is set, null is posted.
            appViewModel.headset.postValue(appViewModel.headset.value?.apply {
                leftBattery = 0
                rightBattery = 0
                boxBattery = 0
            })
            appViewModel.headsets.postValue(appViewModel.headsets.value?.onEach {
                Log.i("System", "===bbb====2=" + MyApplication.getConectedAddress() + "===" + it.address + "===" + (MyApplication.getConectedAddress() == it.address))
                // Only entries reporting isConnected have their batteries zeroed.
                if (it.isConnected()) {
                    it.leftBattery = 0
                    it.rightBattery = 0
                    it.boxBattery = 0
                }
            })
            ControlUtils.isToHeadsetActivity = false
            rvAdapter.notifyDataSetChanged()
        })


        LiveEventBus.get("Abnormal_connection", String::class.java).observe(this, obseverLiveEvent { })

        //监听蓝牙刷新
        var devstatus = ""
        LiveEventBus.get("REFRESH_DEVICE_STATUS", String::class.java).observe(this, obseverLiveEvent {

            //过滤100毫秒内的重复状态

            val devic_time = ControlUtils.REFRESH_DEVICE_STATUS_Time!!
            val time = System.currentTimeMillis() - devic_time

            Log.i("System", "====DEVICE_STATUS 刷新======:" + tbdevice + "===:" + connectAddress + "==:" + isCreateBond + "===：" + isConnectlLoading + "====time:" + time + "====devstatus:" + devstatus + "===it:" + it + "===devstatustime:" + devic_time + "==:==" + System.currentTimeMillis())

            // Because && binds tighter than ||, an event passes if more than 100 ms have passed,
            // or if it differs from the last accepted payload. For example, "2,x" at t=0 and "2,x"
            // again at t=50 drops the second one, while "0,x" at t=50 passes.
            if (time > 100 || devstatus != null && devstatus != "" && devstatus != it) {
                devstatus = it
                ControlUtils.REFRESH_DEVICE_STATUS_Time = System.currentTimeMillis()
                // The payload must look like "<int>,<text>". A missing comma throws at index 1,
                // and a non-numeric first part makes parseInt throw.
                val physical = Integer.parseInt(it.split(",")[0])
                val connect = it.split(",")[1]
                var s: String? = ""
                // Codes 0 to 3 follow the profile connection states (disconnected, connecting,
                // connected, disconnecting). Codes 10 to 13 follow the adapter states (off,
                // turning on, on, turning off).
                when (physical) {
                    0 -> {
                        // The socket is closed right away, before the coroutine below handles the
                        // same state.
                        if (appViewModel.socket != null) {
                            appViewModel.socket!!.close()
                        }
                        s = "蓝牙已断开"
                    }

                    1 -> s = "1蓝牙正在连接"
                    2 -> s = "蓝牙已连接"
                    3 -> s = "3蓝牙正在断开"
                    10 -> s = "蓝牙已经关闭"
                    11 -> s = "蓝牙正在打开中"
                    12 -> s = "蓝牙已经打开"
                    13 -> s = "蓝牙正在关闭中"
                    23 -> s = "ACL连接"
                    24 -> {
                        if (!isForeground()) {
                            setRefresh(false)
                        }
                        s = "ACL断开"
                    }
                }

                // This overwrites the "2" stored on connect success, so DEVICE_STATUS always holds
                // the latest physical code.
                SPUtil.getInstance().put(this@HeadsetListActivity, "DEVICE_STATUS", physical.toString())
                val viewModel = appViewModel
                Log.i("System", "====DEVICE_STATUS 刷新======:$it==>$s==$isConnectlLoading===" + viewModel.headset.value)
                if (bt != null && bt!!.isBluetoothEnabled() && isForeground() && physical != 24 && isConnectlLoading == true) {
                    dismissConnectHelpDialog()
                }


                // A timestamp is stored only while Bluetooth is off and a connection target is
                // pending. Every other case stores "0".
                if (bt != null && !bt!!.isBluetoothEnabled() && StringUtil.isNotEmpty(connectAddress)) {
                    SPUtil.getInstance().put(this@HeadsetListActivity, "isHaveConnet", System.currentTimeMillis().toString())
                } else {
                    SPUtil.getInstance().put(this@HeadsetListActivity, "isHaveConnet", "0")
                }



                // lifecycleScope uses the immediate main dispatcher, so this block runs before
                // setNeedRefresh below unless it suspends.
                lifecycleScope.launch {
                    when (physical) {
                        0 ->//断开连接
                        {
                            connectAddress = ""
                            try {
                                if (mService != null) {
                                    // The live service is ended only after the user has accepted
                                    // the privacy terms. Exceptions from ending it are swallowed.
                                    if (AppKV.isAgreeUserPrivacy()) {
                                        mService?.mServiceLive?.end()
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            if (connect == "Disconnect_By_user") {
                                bt?.stopAutoConnect()

                                appViewModel.headsets.setValue(
                                    appViewModel.headsets.value?.onEach { ss ->
                                        if (ss.address == connectAddress) {
                                            ss.leftBattery = 0
                                            ss.rightBattery = 0
                                            ss.boxBattery = 0
                                        }
                                    })
                                rvAdapter.notifyDataSetChanged()
                            }
                            if (!isForeground()) {
                                setRefresh(true)
                            }
                        }

                        1 ->  //连接中
                        {
                            if (!isForeground()) {
                                setRefresh(false)
                            }
                        }

                        2 ->  //已连接
                        {
                            if (isForeground()) {
                                Log.i("System", "====1=已连接-》联网检查===")
                            }
                        }

                        3 ->
                        {
                            connectAddress = ""
                            try {
                                if (mService != null) {
                                    if (AppKV.isAgreeUserPrivacy()) {
                                        mService?.mServiceLive?.end()

                                    }
                                }
                            } catch (e: Exception) {
                            }

                            if (!isForeground()) {
                                setRefresh(false)
                            }
                        }

                        10 ->    //“STATE_OFF”
                        {
                            // The address is passed before it is cleared, so the refresh still
                            // knows which device was dropped.
                            refreshDeviceList(connectAddress, "蓝牙关闭-断开刷新")
                            connectAddress = ""
                        }

                        11 ->    //蓝牙正在打开中
                        {
                            if (!isForeground()) {
                                setRefresh(false)
                            }
                        }

                        12 ->      //蓝牙已经打开
                        {
                            refreshDeviceList(null, "蓝牙打开")
                        }

                        23 ->  //ACL连接
                        {
                        }

                        24 -> //ACL断开
                        {
                            if (!isForeground()) {
                                setRefresh(false)
                            }
                        }
                    }
                }



                // The refresh flag is raised only when isForeground() is false.
                if (!isForeground()) {
                    setNeedRefresh(true)
                }
            }
        })


        LiveEventBus.get("BLUETOOTH_OPEN", Boolean::class.java).observe(this, obseverLiveEvent {
            Log.i("System", "===BLUETOOTH_OPEN===蓝牙已经打开")

            if (isForeground()) {
                refreshDeviceList(null, "BLUETOOTH_OPEN")

            }
        })


        isUserPrivacy()

        // This local receiver shadows the mReceiver property. It is the one registered for
        // connectivity changes below.
        var mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val connectivityManager =
                    context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected && AppKV.isAgreeUserPrivacy() && PublicParameterUtils.isHeadsetListFront == true) {
                    lifecycleScope.launch {
                    }
                }
            }
        }
        var filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(mReceiver, filter)


    }

}
