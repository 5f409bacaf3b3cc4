package com.priderio.music.module.ui.activity

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.IBinder
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.ext.i
import com.priderio.music.base.ext.setlastExcuteTimePairing0
import com.priderio.music.base.tools.bluetoothPermissions
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.tools.toHexString
import com.priderio.music.base.utils.PublicParameterUtils
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothOrderConstents
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.cmd.isForeground
import com.priderio.music.module.ui.databinding.ActivityHeadsetListBinding
import com.priderio.music.module.ui.service.BackgroundService
import com.priderio.music.module.ui.uitls.isInternetAvailable
import com.priderio.music.resource.R
import com.permissionx.guolindev.PermissionX
import hj.tools.android.getAppVersionName
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class HeadsetListActivity : BaseViewBindingActivity<ActivityHeadsetListBinding>(), BluetoothSPP.BluetoothConnectionListener {
    private var bt: BluetoothSPP? = null
    var mService:BackgroundService?=null
    var isConnectlLoading:Boolean?=null
    var isSendTBS:Boolean?=null
    private var countnum=0
    var devtime:Long=0
    private var isPermissionBLUETOOTH:Boolean?=null
    private var DialogShowType = ""
    private val mConnection: ServiceConnection =object : ServiceConnection {
        //连接成功后回调
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            Log.i("System","=====onServiceConnected===222888=======")
           val binder =
                service as BackgroundService.BackgroundServiceBinder
            mService = binder.service
            mService!!.setUpBleBroadCast()
            // The pairing dialog is only offered when the app is not in the foreground, and only
            // for a headset with autoPairing on.
            if (!isForeground()){
                if (appViewModel.headset.value?.autoPairing==true){
                    //判断是否正在配对中
                    var isConn=mService!!.checkAndShowDialog()
                    if (!isConn){
                        mService!!.showPairingWindowDialog("");
                    }
                }

            }
        }

        //当连接意外丢失后回调
        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    // 首次onResume时不做连接检查
    private var isRefresh = false
    private var isNeedRefresh=false

    private fun initPermissions(str: String) {
        Log.i("System", "====1=蓝牙搜索=====" + str)
        PermissionX.init(this)
            .permissions(bluetoothPermissions)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    initSpp()
                    // The coroutine is launched after initSpp so that bt is already set from
                    // MyApplication.bt when it runs.
                    lifecycleScope.launch(block = InitPermissionsCoroutine(this@HeadsetListActivity))
                    bindService("", "蓝牙搜索")
                    // isPrivacy works as a one-shot flag: the list is refreshed once here and the
                    // flag is cleared so later grants don't refresh again.
                    if (isPrivacy) {
                        refreshDeviceList(null, "initPermissions")
                        isPrivacy = false
                    }
                }
            }
    }

    fun bindService(address:String,form:String) {
        Log.i("System","====bindService===4===")
        //创建意图，绑定服务
        val intent = Intent(this,BackgroundService::class.java)
        Log.i("System","====bindService===5===")
        intent.setPackage(packageName)
        Log.i("System","====bindService===6===")
        //调用BindService方法并把参数传过去：参数1：意图，参数2：匿名内部类，参数3：绑定的类型
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
        // On the first call mService is still null because binding finishes later in mConnection.
        // The dialog is then shown from onServiceConnected with an empty address, not the one
        // passed here.
        Log.i("System","========配对弹窗==33333==" + mService)
        if (mService != null) {
            if (!isForeground()){
                Log.i("System","========配对弹窗===="+address+"==="+form)
                mService!!.showPairingWindowDialog(address);
            }

        }

    }

    private fun initSpp() {
        bt =  MyApplication.bt
        MyApplication.setOnBluetoothDataReceivedListener(object: MyApplication.OnBluetoothDataReceivedListener {
            override fun onBluetoothDataReceived(data: ByteArray?, message: String?) {
                Log.i("HeadsetListActivity", "蓝牙接收数据, data = ${data?.toHexString()}")
                // Byte 3 is the command code. A null data throws here, and the binaural branch
                // reads up to index 18, so it needs at least 19 bytes.
                when (data!![3]) {
                    BluetoothOrderConstents.CMD_SHAKE_HAND -> { //握手了,你可才来
                        // After the handshake, the binaural info is requested. Its reply comes
                        // back through this same listener.
                        getBt()!!.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_BINAURAL_INFO, ""))
                    }
                    BluetoothOrderConstents.CMD_BINAURAL_INFO -> {  //收到了我要的双耳数据
                        isSendTBS=false
                        Log.i("双耳信息-HeadsetListActivity","value = ${data.toHexString()}")
                        Log.i("双耳信息-HeadsetListActivity","value = ${data[13].toInt()}:::::::::${data[17].toInt()}" + ":::::::" + "${data[18].toInt()}")
                        i("当前的耳机是=======${appViewModel.headsets.value}","devlog")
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
                        // The list is changed in place. Assigning it again is what notifies the
                        // observers.
                        appViewModel.headsets.value=list

                        //更新当前耳机信息
                        val current = appViewModel.headset.value?.let { headset->
                            headset.leftBattery = data[13].toInt()
                            headset.rightBattery = data[17].toInt()
                            headset.boxBattery = data[18].toInt()
                            headset
                        }
                        appViewModel.headset.value = current
                    }
                }
            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        // oldDeviceChecking is skipped until every Bluetooth permission is held.
        if (isPermissionsAll()) {
            oldDeviceChecking()
        }
    }

    private var isPrivacy=false





    override fun onResume() {
        super.onResume()
        Log.i("System", "====App版本=====:" + getAppVersionName(this))
        Log.i("System", "====onResume=====" + isNeedRefresh + "==" + isPermissionBLUETOOTH + "====" + isConnectlLoading)
        // Reset on every resume, whether or not the refresh branch below runs.
        countnum=0
        setlastExcuteTimePairing0("onResume")


        // This needs both the Bluetooth permission flag and an earlier resume. The first onResume
        // only sets isRefresh.
        if(isPermissionBLUETOOTH==true&&isRefresh){
            var headset=appViewModel.headset.value
            var address=headset?.address
            if (address.isNullOrEmpty()){
                // When no headset is stored, the device the system reports as connected is used
                // instead.
                address= getConnectedAddress()?.address
            }

            var lw= isDeviceConnectedAddress(""+address)
            Log.i("System","===appViewModel===="+appViewModel.headset.value?.address+"=="+lw+"=="+appViewModel.headset.value?.isConnected)
            // A refresh is forced when the stored headset says it is connected but the system does
            // not show that address as connected.
            if (!lw){
                if (appViewModel.headset.value!=null&&appViewModel.headset.value!!.isConnected){
                    isNeedRefresh=true
                }
            }
            // Set only inside this branch, but always cleared in onPause.
            PublicParameterUtils.isHeadsetListFront=true
            if (isNeedRefresh) {
                Log.i("System","==refreshDeviceList==onResume==")
                refreshDeviceList(null,"onResume")
                isNeedRefresh=false

            }
        }
        isRefresh=true

    }

    private fun isDeviceConnectedAddress(address: String):Boolean {
        // 获取当前连接状态
        var isConnected=false
        val profiles = arrayOf(
            bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.A2DP),
            bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEADSET),
            bt?.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEALTH)
        )
        // A value of -1 means none of A2DP, HEADSET or HEALTH is in STATE_CONNECTED, and no proxy
        // is requested.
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
        // The wrapper lets ConnectedAddressListener write the device into element. The function
        // returns whatever element holds at return time.
        var device=Ref.ObjectRef<BluetoothDevice?>()

        val connectedFlag = profiles.firstOrNull { it == BluetoothProfile.STATE_CONNECTED } ?: -1
        Log.i("System", "==flag=DD==" + connectedFlag)
        if (connectedFlag != -1) {
            bt?.bluetoothAdapter?.getProfileProxy(
                this@HeadsetListActivity,
                ConnectedAddressListener(device,this@HeadsetListActivity),
                connectedFlag
            )
        }
        return device.element;
    }

    override fun onPause() {
        super.onPause()
        PublicParameterUtils.isHeadsetListFront=false
    }

    fun refreshDeviceList(deviceAddress: String?, str: String?) {
        Log.i("System","====1=获取更新adapter数据====="+deviceAddress+"=="+str+"====" + isConnectlLoading)
        if (isPermissionsAll()) {
            oldDeviceChecking()
        }
        PermissionX.init(this)
            .permissions(bluetoothPermissions)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // With Bluetooth off, no connection is attempted. If the page is in front,
                    // connected entries lose their battery levels, and the help dialog opens when
                    // there is no current headset.
                    if (bt != null && !bt!!.isBluetoothEnabled) { //判断蓝牙是否开启
                        if (isForeground()) { //判断页面是否在前台
                            Log.i("System", "===DDDDD====")
                            if (appViewModel.headset.value == null) {
                                showConnectHelpDialog("refreshDeviceList")
                            }
                            //刷新界面设备数据
                            var list = appViewModel.headsets.value
                            if (list != null) {
                                for (i in list) {
                                    if (i.isConnected) {
                                        i.run {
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
                        lifecycleScope.launch(block = RefreshDeviceListCoroutine(this@HeadsetListActivity,deviceAddress,str))

                    }
                }

            }
    }

    private fun search() {
        val context = this@HeadsetListActivity
        if (isInternetAvailable(context)) {
            // Opening search clears any pending dialog type.
            DialogShowType=""
            // 384 is the request code that the search result comes back with.
            startActivityForResult(Intent(context, SearchDeviceActivity::class.java),384)
        } else {
            var show_string=getString(R.string.checknetwork)
            show_string.showSystemToast()
        }
    }

    private fun setBluetoothService() {
        // The listener is registered before setupService so that connection events from the
        // service reach this activity.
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


    private fun isBluetoothPermissionGranted(): Boolean {
        // Only the legacy BLUETOOTH permission is checked here, not the full bluetoothPermissions
        // set.
        return  ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
    }




    private fun requestBluetoothPermission() {
        ActivityCompat.requestPermissions(this,
            arrayOf<String>(android.Manifest.permission.BLUETOOTH),
            1001);
    }



}
