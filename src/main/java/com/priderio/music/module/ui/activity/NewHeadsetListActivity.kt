/*
 * Shows the list of headsets and lets the user connect or disconnect one by tapping its row.
 * onCreate builds the managers and adapter, binds the title bar and RecyclerView to the app view
 * model's LiveData, subscribes to LiveEventBus Bluetooth events, and then runs a privacy-consent
 * gate followed by a Bluetooth permission gate. Once permission is held, Bluetooth is initialised
 * and, after a short delay, the headset config list is loaded from the view model, the
 * SharedPreferences cache or the bundled default, and published to headsetConfigList. The
 * broadcast receiver is registered during setup and unregistered in onDestroy.
 */
package com.priderio.music.module.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.api.HeadsetConfigListApiData
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.data.Headset
import com.priderio.music.base.kv.AppKV
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.getAppViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.activity.utils.DefaultHeadsetConfig
import com.priderio.music.module.ui.adapter.HeadsetListAdapter
import com.priderio.music.module.ui.api.WookApi
import com.priderio.music.module.ui.cmd.isForeground
import com.priderio.music.module.ui.databinding.ActivityHeadsetListBinding
import com.priderio.music.module.ui.manager.BluetoothManager
import com.priderio.music.module.ui.manager.BluetoothReceiverManager
import com.priderio.music.module.ui.manager.DialogManager
import com.priderio.music.module.ui.manager.PermissionManager
import com.priderio.music.module.ui.uitls.SPUtil
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import hj.tools.gosn.getDefaultGson
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewHeadsetListActivity: BaseViewBindingActivity<ActivityHeadsetListBinding>(ActivityHeadsetListBinding::inflate, "1MORE") {

    // 状态变量
    private var newHeadset: Headset? = null
    /**
     * Set to true only in the privacy-consent callback; initBluetooth reads it to refresh the
     * device list once and then clears it.
     */
    private var isDialogConnect = false
    private var isToProduct = false
    private lateinit var rvAdapter: HeadsetListAdapter
    private lateinit var bluetoothManager: BluetoothManager
    private lateinit var dialogManager: DialogManager
    private lateinit var receiverManager: BluetoothReceiverManager

    // 管理器实例
    private lateinit var permissionManager: PermissionManager

    private var isRefresh = true
    private var isNeedRefresh = true
    private var connectName = ""
    private var connectAddress = ""
    /**
     * Cleared by both the disconnect and the connect-success bus events.
     */
    private var isConnectlLoading = false
    private var isPrivacy = false
    /**
     * True after a connect-success event and false after a disconnect event.
     */
    private var isSendTBS = false

    /**
     * 初始化所有管理器和组件
     */
    private fun initializeManagers() {
        // 初始化各管理器
        bluetoothManager = BluetoothManager(this)
        dialogManager = DialogManager(this, supportFragmentManager)
        permissionManager = PermissionManager(this)
        // 设备状态回调不做处理
        receiverManager = BluetoothReceiverManager(this) { _, _ -> }

        // 初始化适配器
        rvAdapter = HeadsetListAdapter(bluetoothManager) { headset ->
            handleHeadsetConnect(headset)
        }

        // 添加到活动列表
        WookApi.activities.add(this)

        // 注册广播接收器
        receiverManager.register()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first: setupUI reads the lateinit rvAdapter and checkPermissions uses the
        // dialog and permission managers, so any other order would throw
        // UninitializedPropertyAccessException.
        initializeManagers()

        setupUI()
        setupObservers()
        checkPermissions()
    }

    /**
     * 设置UI
     */
    private fun setupUI() {
        binding.apply {
            // 设置标题栏
            val viewModel = getAppViewModel()
            topBarLayout.titleBarLayout.apply {
                ivTitlePrev.isInvisible = true
                // The help button shows only to logged-out users, while the navigation bar below
                // shows only to logged-in users.
                ivTitleNext.visibility = if (!MyApplication.isLogin()) View.VISIBLE else View.GONE
                ivTitleNext.setOnClickListener {
                    val context: Context = this@NewHeadsetListActivity
                    context.startActivity(
                        Intent(context, MoreHelpActivity::class.java).params().newTaskIfNotActivity(context)
                    )
                }
            }

            // 设置导航栏
            navigationBar.visibility = if (MyApplication.isLogin()) View.VISIBLE else View.GONE

            // 设置RecyclerView
            rvHeadset.adapter = rvAdapter
            // A zero change duration removes the cross-fade that notifyItemChanged would otherwise
            // play, so a row whose picture updates is redrawn in place.
            rvHeadset.itemAnimator?.changeDuration = 0

            // 观察数据变化
            viewModel.headsets.observe(this@NewHeadsetListActivity) { headsets ->
                rvAdapter.setList(headsets)
            }

            // 观察图片变化
            viewModel.headsetPicInfo.observe(this@NewHeadsetListActivity) {
                // Only the row at headsetIndex is redrawn, so headsetIndex must already point at
                // the matching row when headsetPicInfo changes.
                rvAdapter.notifyItemChanged(viewModel.headsetIndex)
            }
        }
    }

    /**
     * 设置事件观察者
     */
    private fun setupObservers() {
        // 蓝牙断开事件
        LiveEventBus.get("BLUETOOTH_STATE_DISCONNECT", String::class.java)
            .observe(this) { address ->
                handleBluetoothDisconnect(address)
            }

        // 蓝牙连接成功事件
        LiveEventBus.get("BLUETOOTH_CONNECT_SUCCESS", String::class.java)
            .observe(this) { address ->
                handleBluetoothConnectSuccess(address)
            }

        // 蓝牙打开事件
        LiveEventBus.get("BLUETOOTH_OPEN", Boolean::class.javaObjectType)
            .observe(this) {
                // Bluetooth-on events are ignored while this screen is not in the foreground.
                if (isForeground()) {
                    refreshDeviceList()
                }
            }

        // 设备状态刷新事件
        LiveEventBus.get("REFRESH_DEVICE_STATUS", String::class.java)
            .observe(this) { address ->
                handleDeviceStatusRefresh(address)
            }
    }

    /**
     * 检查权限
     */
    private fun checkPermissions() {
        // With consent already stored, this goes straight to the permission check; if permission
        // is missing, it asks for it.
        if (AppKV.isAgreeUserPrivacy) {
            if (permissionManager.checkBluetoothPermissions()) {
                initBluetooth()
            } else {
                showPermissionDialog()
            }
        } else {
            // Consent is stored in AppKV, so later launches skip this dialog; the callback then
            // runs the permission check.
            dialogManager.showUserPrivacyDialog {
                AppKV.isAgreeUserPrivacy = true
                isPrivacy = true
                // The recursive call now takes the consent branch, because the flag was set just
                // above.
                checkPermissions()
            }
        }
    }

    /**
     * 显示权限请求对话框
     */
    private fun showPermissionDialog() {

        // The help dialog is shown alongside the system permission request rather than after it.
        dialogManager.showConnectHelpDialog("请开启蓝牙权限")

        // The first callback runs on grant and starts Bluetooth; the second runs on denial and
        // only shows a toast.
        permissionManager.requestBluetoothPermissions(
            {
                initBluetooth()
            },
            {
                showSystemToast("需要蓝牙权限才能使用此功能")
            }
        )
    }

    /**
     * 初始化蓝牙
     */
    private fun initBluetooth() {
        bluetoothManager.init()

        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed during this 800 ms wait.
            delay(800)
            loadHeadsetConfig()
            // After a fresh consent, the list is refreshed once and the flag is cleared, so later
            // initBluetooth calls skip this step.
            if (isPrivacy) {
                refreshDeviceList()
                isPrivacy = false
            }
        }
    }

    /**
     * 加载耳机配置
     */
    private fun loadHeadsetConfig() {
        // On a first install, the view model list is empty and nothing is cached, so the "[]"
        // fallback leads to the bundled default config being parsed. When the view model already
        // holds a list, it is written to the cache instead.
        if (getAppViewModel().list.isNullOrEmpty()) {
            val headsetConfig = SPUtil.getInstance().get(this, "appViewModellist", "[]")
            // The stored value is compared and later parsed through toString(), so any stored
            // non-"[]" JSON text is used as is.
            val data = if(headsetConfig.toString() == "[]") {
                DefaultHeadsetConfig.getHeadsetConfig()
            } else headsetConfig
            // The TypeToken keeps the generic element type, so Gson builds HeadsetConfig objects.
            val type = object: TypeToken<List<HeadsetConfigListApiData.HeadsetConfig>>() {}.type
            getAppViewModel().list = getDefaultGson().fromJson(data.toString(), type)
        } else {
            val json = getDefaultGson().toJson(getAppViewModel().list)
            SPUtil.getInstance().put(this, "appViewModellist", json)
        }
        // Both branches end here. Setting .value is legal because lifecycleScope runs on the main
        // thread.
        getAppViewModel().headsetConfigList.value = getAppViewModel().list
    }

    /**
     * 处理耳机连接
     */
    private fun handleHeadsetConnect(headset: Headset) {
        // Records the tapped device before the toggle, whichever branch runs.
        connectName = headset.name
        connectAddress = headset.address

        val isConnected = bluetoothManager.isDeviceConnected(headset.address)
        if (isConnected) {
            // A connected row acts as a disconnect toggle. It disconnects
            // bluetoothManager.connectedDevice, and the row's loading state is cleared
            // immediately.
            bluetoothManager.disconnectDevice(bluetoothManager.connectedDevice)
            rvAdapter.setConnectLoading(false)
        } else {
            // A connection attempt clears the loading state only in the result callback, and shows
            // a toast only on failure.
            bluetoothManager.connectDevice(headset.address) { success ->
                if (!success) showSystemToast("连接失败")
                rvAdapter.setConnectLoading(false)
            }
        }
    }

    /**
     * 显示设备连接对话框
     */
    private fun showDeviceConnectDialog() {
    }

    /**
     * 处理蓝牙断开事件
     */
    private fun handleBluetoothDisconnect(address: String) {
        isConnectlLoading = false
        isSendTBS = false
        // The toast shows the address string exactly as it came from the event.
        showSystemToast(address)

    }

    /**
     * 处理蓝牙连接成功事件
     */
    private fun handleBluetoothConnectSuccess(address: String) {
        isConnectlLoading = false
        isSendTBS = true
        showSystemToast("连接成功")
    }

    /**
     * 处理设备状态刷新
     */
    private fun handleDeviceStatusRefresh(event: String) {
        // Every row is rebound for any status event; the address is not used to narrow the update.
        rvAdapter.notifyDataSetChanged()
    }

    /**
     * 检查新设备
     */
    private fun checkNewDevice() {
    }

    /**
     * 刷新设备列表
     */
    private fun refreshDeviceList() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with register() in initializeManagers.
        receiverManager.unregister()
    }
}
