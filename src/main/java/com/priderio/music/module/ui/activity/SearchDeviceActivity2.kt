/*
 * Picks a 1MORE headset to connect to, returns it to the calling screen as an activity result, and
 * closes. On creation it registers a broadcast receiver for discovery events. After a five-second
 * wait, it scans already bonded devices whose names match the configured headset list, skipping
 * addresses stored in the "localdeviceaddress" preference. The receiver fills parallel address,
 * name and device lists from discovery results and tries the first match when discovery ends.
 * Results go out through goBack (code 2020, nothing chosen) or goConnection (code 2021 with name,
 * address, device and a bond flag), and finish stops any running discovery.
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
import com.priderio.music.base.tools.getBluetoothFindPermissions
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.getAppViewModel
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.spp.BluetoothState
import com.priderio.music.module.ui.ConnectHelpDialogFragmentFactory
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.databinding.ActivitySearchDeviceBinding
import com.priderio.music.module.ui.databinding.DialogConnectHelpBinding
import com.priderio.music.module.ui.dialog.ConnectHelpDialogFragment
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.resource.R
import com.permissionx.guolindev.PermissionX
import hj.tools.gosn.getDefaultGson
import hj.tools.jetpack.viewbinding.viewBinding
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the connection listener only to clear MyApplication.needBack. The device choice is
 * made by the delayed bonded-device pass in onCreate and by mReceiver.
 */
class SearchDeviceActivity2 : BaseActivity(), BluetoothSPP.BluetoothConnectionListener {
    /**
     * 连接设备
     */
    var bt: BluetoothSPP? = null

    private var mBtAdapter: BluetoothAdapter? = null

    /**
     * Snapshot of bonded devices, read once after the five-second delay in onCreate.
     */
    private var pairedDevices: Set<BluetoothDevice>? = null

    /**
     * Index into list and listName used by tryToConnect; it advances when the candidate is already
     * the connected headset and resets to 0 when discovery finishes.
     */
    var currentIndex = 0

    /**
     * Addresses of discovered headsets, kept in step with listName and listDevice because
     * mReceiver appends to all three together.
     */
    var list: MutableList<String>? = mutableListOf()

    private val binding by viewBinding(ActivitySearchDeviceBinding::inflate)

    var listName: MutableList<String>? = mutableListOf()

    /**
     * Candidate devices from both the bonded-device pass and discovery, so entries from the two
     * sources can mix in one list.
     */
    var listDevice: MutableList<BluetoothDevice?>? = mutableListOf()


    /**
     * Holds at most one device, the bonded headset picked for reconnection, because entries are
     * only added while it is empty.
     */
    var listDevice_new: MutableList<BluetoothDevice?>? = mutableListOf()


    /**
     * The positive button finds the dialog fragment that owns the inflated view and dismisses it.
     * dismissAllowingStateLoss avoids an exception if the activity state is already saved.
     */
    private var onDialogBinding: (DialogConnectHelpBinding) -> Unit = {
        it.tvPositive.setOnClickListener { _ ->
            it.root.findFragment<ConnectHelpDialogFragment>().dismissAllowingStateLoss()
        }
    }

    private val dialog: ConnectHelpDialogFragment by lazy { ConnectHelpDialogFragment(onDialogBinding) }
    /**
     * The factory gets the same binding callback, so the fragment manager can rebuild a
     * ConnectHelpDialogFragment, which needs a constructor argument, when restoring state.
     */
    private val factory = ConnectHelpDialogFragmentFactory(onDialogBinding)
    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.fragmentFactory = factory//此行代码需在super.onCreate以上的位置
        super.onCreate(savedInstanceState)
        bt = MyApplication.bt

        bt!!.setBluetoothConnectionListener(this)
        // Both filters route to the same receiver, which is unregistered once in onDestroy.
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        //注册Receiver来获取蓝牙设备相关的结果
        this.registerReceiver(mReceiver, filter)
        val filter2 = IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        this.registerReceiver(mReceiver, filter2)

        mBtAdapter = bt?.getBluetoothAdapter()

        binding.wv.wave()

        // The coroutine is tied to the activity lifecycle, so it is cancelled if the screen is
        // destroyed during the five-second wait.
        lifecycleScope.launch {
            delay(5000)
            pairedDevices = mBtAdapter?.bondedDevices
            //将已配对的设备填进列表

            if (pairedDevices!!.size > 0) {
                //有已配对的设备
                for (device in pairedDevices!!) {
                    System.out.println("=====" + device.name + "==" + device.address + "===" + device)
                    // The name is checked for null before contains is called. A bonded device
                    // whose name matches several config entries is added once per match.
                    if (device.name != null) {
                        if (device.name.contains("1MORE")) {
                            getAppViewModel().headsetConfigList.value?.forEach {
                                if (it.headphoneName == device.name
                                ) {
                                    listDevice?.add(device)
                                }
                            }
                        }
                    }
                }
                System.out.println("===list==" + listDevice)
            }

            // Addresses are stored as a JSON array string, and the default "[]" parses to an empty
            // list.
            val savedAddressesJson = SPUtil.getInstance()
                .get(this@SearchDeviceActivity2, "localdeviceaddress", "[]").toString()

            val gson = getDefaultGson()
            val typeList = object : TypeToken<List<String>>() {}.type
            // 将JSON数组转换为List<String>
            val savedAddresses: List<String?>? = gson.fromJson(savedAddressesJson, typeList)
            System.out.println("===list=2=" + savedAddresses)
            System.out.println("===list=3=" + listDevice_new)
            // Example: with saved = [] and listDevice = [X, Y], X is picked. With saved = [X] and
            // the same list, the else branch skips X and picks Y. With both lists empty, the else
            // branch loops over nothing and goBack runs.
            if (savedAddresses?.size == 0 && listDevice?.size != 0) {
                listDevice?.get(0)?.let { listDevice_new?.add(it) }
            } else {
                listDevice!!.forEach {
                    if (!savedAddresses?.contains(it?.address.toString())!!) {
                        if (listDevice_new?.size == 0) {
                            listDevice_new?.add(it)
                        }
                    }
                }
            }
            System.out.println("==listDevice_new=====" + listDevice_new)
            // A bonded device is reported with isCreateBond false, since it is already paired.
            if (listDevice_new?.size == 0) {
                goBack()
            } else {
                listDevice_new?.get(0)?.let {
                    System.out.println("=====it.name=====search1 117===" + it)
                    goConnection(
                        it.name,
                        it.address,
                        it,
                        false
                    )
                }

            }

        }
    }

    // Collects discovered headsets and connects once discovery has finished
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothDevice.ACTION_FOUND == action) {
                // Get the BluetoothDevice object from the Intent
                val device =
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // If it's already paired, skip it
                if (device?.bondState != BluetoothDevice.BOND_BONDED) {
                    System.out.println("===发现耳机===" + device?.name + "===>" + device?.address)
                    if (device?.name?.contains("1MORE") == true) {
                        // When the view model has a non-empty headset config list, only names in
                        // it are accepted; otherwise the three fixed names below are the fallback.
                        if (getAppViewModel().headsetConfigList.value != null && getAppViewModel().headsetConfigList.value!!.isNotEmpty()) {
                            getAppViewModel().headsetConfigList.value?.forEach {
                                if (device.name == it.headphoneName) {
                                    list?.add(device.address.toString())
                                    listName?.add(device.name.toString())
                                    listDevice?.add(device)//控制这边连接设备
                                }
                            }
                        } else {
                            if (device.name == "1MORE ComfoBuds Mini" || device.name == "1MORE EVO" || device.name == "1MORE Aero") {
                                list?.add(device.address.toString())
                                listName?.add(device.name.toString())
                                listDevice?.add(device)
                            }
                        }

                    }
                }// When discovery is finished, connect or go back
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                // Only the first collected device is tried. The lists and index are cleared right
                // after, so a later discovery round starts empty.
                if (listDevice?.size!! > 0){
                    listDevice?.get(0)?.let { tryToConnect(it) }//连接目前搜索到的第一个耳机
                }else{
                    goBack()
                }
                list?.clear()
                listName?.clear()
                listDevice?.clear()
                currentIndex = 0
            }
        }
    }

    /**
     * Restarts discovery if a scan is already running. Results arrive through mReceiver as
     * ACTION_FOUND broadcasts followed by ACTION_DISCOVERY_FINISHED.
     */
    private fun doDiscovery() {
        if (mBtAdapter!!.isDiscovering) {
            mBtAdapter!!.cancelDiscovery()
        }
        mBtAdapter!!.startDiscovery()
    }

    /**
     * The name and address come from listName and list at currentIndex, while the device object is
     * passed in by the caller.
     */
    private fun tryToConnect(device: BluetoothDevice) {
        if (currentIndex < list?.size!!) {
            if (getAppViewModel().headsets.value != null && getAppViewModel().headsets.value!!.isNotEmpty()) {
                val first_address = getAppViewModel().headsets.value?.get(0)?.address
                val isConnected = getAppViewModel().headsets.value?.get(0)?.isConnected()
                // Example: list = [A, B], currentIndex is 0, and the first headset in the view
                // model has address A and is connected. currentIndex becomes 1 and the method
                // returns without setting a result, so the activity stays open.
                if (first_address != null && list?.get(currentIndex) == first_address && isConnected == true) {
                    currentIndex++
                    return
                } else {
                    goConnection(listName?.get(currentIndex), list?.get(currentIndex), device, true)
                }
            } else {
                goConnection(listName?.get(currentIndex), list?.get(currentIndex), device, true)
            }
        } else {
            // A currentIndex past the end of list, including an empty list, reports that nothing
            // was found.
            goBack()
        }
    }


    /**
     * Result code 2020 with an empty address tells the caller no headset was chosen.
     */
    private fun goBack() {
        val data = Intent()
        data.putExtra(BluetoothState.EXTRA_DEVICE_ADDRESS, "")
        setResult(2020, data)
        finish()
    }

    private fun goConnection(
        name: String?,
        address: String?,
        device: BluetoothDevice?,
        isCreateBond: Boolean?,
    ) {
        val data = Intent()
        data.putExtra(BluetoothState.EXTRA_DEVICE_ADDRESS, "")
        // The cast selects the Serializable overload of putExtra, since a nullable Boolean cannot
        // go to the primitive boolean overload.
        data.putExtra("isCreateBond", isCreateBond as Serializable?)
        data.putExtra("name", name)
        data.putExtra("address", address)
        data.putExtra("btdevice", device)
        // Result code 2021 carries the name, address, device parcel and whether the caller should
        // create a bond.
        setResult(2021, data)
        finish()
    }

    /**
     * Each of the three connection callbacks only clears MyApplication.needBack.
     */
    override fun onDeviceConnected(name: String?, address: String?) {
        MyApplication.needBack = false

    }

    override fun onDeviceDisconnected(address: String?, src: String?) {

        MyApplication.needBack = false

    }

    override fun onDeviceConnectionFailed() {

        MyApplication.needBack = false

    }

    /**
     * Discovery is cancelled here so that every exit through finish stops an ongoing scan,
     * including goBack, goConnection and permission denial.
     */
    override fun finish() {
        super.finish()
        if (mBtAdapter != null && mBtAdapter?.isDiscovering == true) mBtAdapter?.cancelDiscovery()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration in onCreate, where this single receiver was registered for two
        // filters.
        unregisterReceiver(mReceiver)
    }

    /**
     * Discovery starts only when every requested permission is granted; otherwise a toast is shown
     * and the screen closes.
     */
    private fun initPermissions() {
        PermissionX.init(this)
            .permissions(getBluetoothFindPermissions())
            .request { allGranted, _, _ ->
                if (allGranted) doDiscovery() else {
                    getString(R.string.Permissiondenial).showSystemToast()
                    finish()
                }
            }
    }
}
