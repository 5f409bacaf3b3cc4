/*
 * An activity that takes a device MAC address from its launching intent, runs a one-shot BLE
 * service discovery to fill a results list, and then lets the user pick the notify or write
 * characteristic from those results. Picking a characteristic subscribes to a shared connection
 * observable built once in onCreate. ReplayingShare lets notification setup and writes reuse that
 * one connection, and an emission on a subject ends it. Notification bytes are shown as hex, and
 * writes come from a list of preset hex commands that appears once the write characteristic is
 * resolved. Discovery subscriptions go in one CompositeDisposable, cleared in onPause, and
 * connection-related ones go in another, cleared in onDestroy.
 */
package com.priderio.music.module.ble.ui.activity

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jakewharton.rx3.ReplayingShare
import com.priderio.music.base.tools.hexToByteArray
import com.priderio.music.base.tools.toHexString
import com.priderio.music.module.ble.R
import com.priderio.music.module.ble.databinding.ActivityExample3Binding
import com.priderio.music.module.ble.init.rxBleClient
import com.priderio.music.module.ble.tools.isConnected
import com.priderio.music.module.ble.tools.showSnackbarShort
import com.priderio.music.module.ble.ui.adapter.DiscoveryResultsAdapter
import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.RxBleDevice
import hj.tools.jetpack.viewbinding.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID

/**
 * Intent extra key shared by newInstance, which writes it, and onCreate, which reads it back.
 */
private const val EXTRA_MAC_ADDRESS = "extra_mac_address"

/**
 * service discovery传递的是deviceAddress
 *
 */
class ServiceDiscoveryExampleActivity : AppCompatActivity() {
    companion object {
        /**
         * Builds the launch intent. The MAC address stored here is required, because onCreate
         * reads it with a non-null assertion.
         */
        fun newInstance(context: Context, macAddress: String): Intent {
            val intent = Intent(context, ServiceDiscoveryExampleActivity::class.java)
            intent.putExtra(EXTRA_MAC_ADDRESS, macAddress)
            return intent
        }
    }

    private val binding by viewBinding(ActivityExample3Binding::inflate)

    private lateinit var macAddress: String
    private lateinit var bleDevice: RxBleDevice
    /**
     * Built at construction, so it exists before onCreate attaches it. Each row click is routed to
     * onAdapterItemClick.
     */
    private val resultsAdapter = DiscoveryResultsAdapter { onAdapterItemClick(it) }
    /**
     * Holds only the one-shot discovery subscriptions from the no-argument onConnectToggleClick.
     * Clearing it disposes an in-flight discovery and its connection.
     */
    private val discoveryDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_example3)
        // A missing extra throws a NullPointerException here, before any UI is set up.
        macAddress = intent.getStringExtra(EXTRA_MAC_ADDRESS)!!
        bleDevice = rxBleClient.getBleDevice(macAddress)
        // Only assembles the chain; no connection exists until something subscribes. It must run
        // before any click handler fires, since those read the lateinit connectionObservable.
        connectionObservable = prepareConnectionObservable()
        with(binding) {
            topBarLayout.titleBarLayout.tvTitleText.text = getString(R.string.mac_address, macAddress)
            // Blank text, the state before a characteristic is resolved, is ignored. The text is
            // otherwise only filled from a characteristic UUID, so UUID.fromString gets a parsable
            // value.
            tvNotifyUUID.setOnClickListener {
                val notifyUUID = tvNotifyUUID.text.toString()
                if (notifyUUID.isNotBlank()) {
                    onNotifyClick(UUID.fromString(notifyUUID))
                }
            }
            connect.setOnClickListener { onConnectToggleClick() }
            scanResults.apply {
                setHasFixedSize(true)
                adapter = resultsAdapter
            }
        }
    }

    private fun onConnectToggleClick() {
        // Opens its own connection, separate from the shared one. take(1) ends the chain after the
        // first discovery result, which disposes the connection. Calling updateUI on subscribe and
        // in doFinally keeps the connect button in step with the connected state.
        bleDevice.establishConnection(false)
            .flatMapSingle { it.discoverServices() }
            .take(1) // Disconnect automatically after discovery
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { updateUI() }
            .doFinally { updateUI() }
            .subscribe(
                { services ->
                    resultsAdapter.swapScanResult(services)
                },
                {
                    // A failed discovery is only reported; the adapter keeps its previous results.
                    showSnackbarShort("Connection error: $it")
                }
            )
            .let {
                discoveryDisposable.add(it)
            }
    }

    /**
     * Only items of type 2 are compared with the two fixed UUIDs. A type-2 item matching neither
     * UUID does nothing.
     */
    private fun onAdapterItemClick(item: DiscoveryResultsAdapter.AdapterItem) {
        // only characteristic items (type 2) can be opened
        if (item.type == 2) {
            if (item.uuid == notifyUUID) {
                onConnectToggleClick(item.uuid)
            } else if (item.uuid == writeUUID) {
                onWriteConnectToggleClick(item.uuid)
            }
        } else {
            showSnackbarShort(R.string.not_clickable)
        }
    }

    private fun updateUI() {
        // The button is disabled while the device reports connected, so a second discovery cannot
        // start over a live connection.
        binding.connect.isEnabled = !bleDevice.isConnected()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground cancels any discovery in progress. The shared connection is left
        // alone until onDestroy.
        discoveryDisposable.clear()
    }

    override fun onDestroy() {
        // Disposes the notification, write and shared-connection subscriptions. Once
        // ReplayingShare loses its last subscriber, the underlying BLE connection is released.
        connectionDisposable.clear()
        super.onDestroy()
    }

    //通知相关
    private val notifyUUID by lazy { UUID.fromString("18AC9920-BCE7-11E5-AE01-0002A5D5C51B") }
    /**
     * Assigned once in onCreate, from prepareConnectionObservable.
     */
    private lateinit var connectionObservable: Observable<RxBleConnection>
    private val connectionDisposable = CompositeDisposable()

    /**
     * We want to connect to the device once and share that connection
     * across all operation. Let's use the principle of Rx -> lazy subscription.
     * We won't connect on the click, but when Rx chain will subscribe to
     * `connectionObservable` creating connection there.
     */
    private fun prepareConnectionObservable(): Observable<RxBleConnection> {
        // takeUntil completes the stream when the trigger emits. ReplayingShare replays the last
        // RxBleConnection to later subscribers, so onNotifyClick and onWriteClick reuse the same
        // link.
        return bleDevice
            .establishConnection(false)
            .takeUntil(disconnectTriggerSubject) // This will finish connection in a clean way when the trigger emits
            .compose(ReplayingShare.instance()) // This is to share single connection instance between
        // other subscribers
    }

    /**
     * Emitting on this subject ends the connection created in `prepareConnectionObservable`.
     */
    private val disconnectTriggerSubject = PublishSubject.create<Unit>()

    /**
     * Completes every subscriber of connectionObservable. The subscription from
     * onConnectToggleClick(UUID) then gets onComplete and clears the notify UI through
     * updateUI(null).
     */
    private fun triggerDisconnect() = disconnectTriggerSubject.onNext(Unit)

    /**
     * Acts as a toggle. When connected it requests a disconnect; otherwise it subscribes, which
     * connects, discovers services and looks up the characteristic. If the UUID is absent,
     * getCharacteristic errors and the error goes to onConnectionFailure.
     */
    private fun onConnectToggleClick(characteristicUuid: UUID) {
        if (bleDevice.isConnected()) {
            triggerDisconnect()
        } else {
            connectionObservable
                .flatMapSingle { it.discoverServices() }
                .flatMapSingle { it.getCharacteristic(characteristicUuid) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.tvNotifyUUID.text = null; binding.tvNotifyValue.text = "Value: " }
                .subscribe({ characteristic ->
                    updateUI(characteristic)
                    // Logged only after the characteristic is resolved, not at the moment the link
                    // opens.
                    Log.i(javaClass.simpleName, "Hey, connection has been established!")
                }, this::onConnectionFailure, { updateUI(null) })
                .let { connectionDisposable.add(it) }
        }
    }

    /**
     * Resets the notify views, so a stale UUID cannot be tapped after a failure.
     */
    private fun onConnectionFailure(throwable: Throwable) {
        showSnackbarShort("Connection error: $throwable")
        updateUI(null)
    }

    /**
     * Both branches reset the value text. A non-null characteristic also puts its UUID into the
     * tap target that onNotifyClick reads.
     */
    private fun updateUI(characteristic: BluetoothGattCharacteristic?) {
        if (characteristic == null) {
            binding.tvNotifyUUID.text = ""
            binding.tvNotifyValue.text = "Value: "
        } else {
            binding.tvNotifyUUID.text = characteristic.uuid.toString()
            binding.tvNotifyValue.text = "Value: "
        }
    }

    /**
     * Does nothing unless connected. setupNotification emits an inner Observable once
     * notifications are enabled; doOnNext reports that, and flatMap { it } flattens the inner
     * Observable into the stream of byte arrays.
     */
    private fun onNotifyClick(characteristicUuid: UUID) {
        if (bleDevice.isConnected()) {
            connectionObservable
                .flatMap { rxBleConnection ->
                    rxBleConnection.setupNotification(characteristicUuid)
                }
                .doOnNext {
                    // Runs before observeOn, so it may not be on the main thread; runOnUiThread
                    // moves the snackbar there.
                    runOnUiThread { notificationHasBeenSetUp() }
                }
                .flatMap { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bytes ->
                    onNotificationReceived(bytes)
                }, { throwable ->
                    onNotificationSetupFailure(throwable)
                })
                .let {
                    connectionDisposable.add(it)
                }
        }
    }

    private fun notificationHasBeenSetUp() {
        showSnackbarShort("Notifications has been set up")
    }

    /**
     * Each notification replaces the value text with the payload as hex and also flashes it in a
     * snackbar.
     */
    private fun onNotificationReceived(bytes: ByteArray) {
        (bytes.toHexString()).let {
            binding.tvNotifyValue.text = "Value: $it"
            showSnackbarShort("Change: $it")
        }
    }

    private fun onNotificationSetupFailure(throwable: Throwable) {
        showSnackbarShort("Notifications error: $throwable")
    }


    /**
     * write
     */
    private val writeUUID by lazy { UUID.fromString("09412640-BCE7-11E5-9E04-0002A5D5C51B") }
    /**
     * Does nothing unless connected. firstOrError takes the replayed shared connection, so the
     * write completes as a single Single. The bytes returned by writeCharacteristic are ignored,
     * and success echoes the command text that was sent.
     */
    private fun onWriteClick(hexCmd: String) {
        if (bleDevice.isConnected()) {
            connectionObservable
                .firstOrError()
                .flatMap {
                    it.writeCharacteristic(writeUUID, hexCmd.hexToByteArray())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bytes ->
                    onWriteSuccess(hexCmd)
                }, { throwable ->
                    onWriteFailure(throwable)
                })
                .let {
                    connectionDisposable.add(it)
                }
        }
    }

    private fun onWriteSuccess(hexCmd: String) {
        showSnackbarShort("Write success: $hexCmd")
    }

    private fun onWriteFailure(throwable: Throwable) {
        showSnackbarShort("Write error: $throwable")
    }

    /**
     * Unlike the notify toggle, it has no disconnect branch: every call subscribes to the shared
     * connection and resolves the characteristic again. Completion and errors both hide the
     * command list.
     */
    private fun onWriteConnectToggleClick(characteristicUuid: UUID) {
        connectionObservable
            .flatMapSingle { it.discoverServices() }
            .flatMapSingle { it.getCharacteristic(characteristicUuid) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.tvWriteUUID.text = null }
            .subscribe({ characteristic ->
                updateWriteUI(characteristic)
                Log.i(javaClass.simpleName, "Hey, writeConnection has been established!")
            }, { throwable ->
                showSnackbarShort("Connection error: $throwable")
                updateWriteUI(null)
            }, { updateWriteUI(null) })
            .let { connectionDisposable.add(it) }
    }

    /**
     * A null characteristic hides the command list. Otherwise a new adapter is built over cmdList
     * each time a characteristic resolves.
     */
    private fun updateWriteUI(characteristic: BluetoothGattCharacteristic?) {
        if (characteristic == null) {
            binding.tvWriteUUID.text = ""
            binding.rvWriteActions.isVisible = false
        } else {
            binding.tvWriteUUID.text = characteristic.uuid.toString()
            with(binding.rvWriteActions) {
                isVisible = true
                adapter = object : BaseQuickAdapter<Cmd, BaseViewHolder>(R.layout.item_cmd_action, cmdList) {
                    init {
                        // Dashes are stripped before writing. For example,
                        // "11-00-00-86-00-00-00-01-96" is sent as "110000860000000196", and the
                        // double dashes in some entries disappear too.
                        setOnItemClickListener { _, _, position ->
                            onWriteClick(data[position].cmd.replace("-", ""))
                        }
                    }

                    override fun convert(holder: BaseViewHolder, item: Cmd) {
                        // code is an Int, so it prints in decimal. For example, code 0x4E shows as
                        // "(78)", and the first entry, using the default 0, shows "(0)".
                        holder.setText(R.id.tvDes, item.des + "(" + item.code + ")")
                            .setText(R.id.tvAction, item.cmd)
                    }
                }
            }
        }
    }

    /**
     * One preset row: des and code label it and cmd is the hex payload sent on click. Only des,
     * cmd and code are read in this class.
     */
    data class Cmd(
        val des: String,
        val cmd: String,
        val code: Int = 0,
        val isSuccess: Boolean = true,
        val mark: String = ""
    )

    /**
     * Shown in list order in the write list. Some entries are written with dashes and some
     * without; both forms end up as plain hex once onWriteClick's caller strips the dashes.
     */
    val cmdList = mutableListOf(
        Cmd(des = "握手", cmd = "1100004D000100015C01"),
        Cmd(des = "获取TWS双耳信息", cmd = "1100004E000000015E", code = 0x4E),

        Cmd(des = "设置聆听模式", cmd = "1100005E000100014F01", code = 0x5E),
        Cmd(des = "获取聆听模式", cmd = "1100005F000000014F", code = 0x5F),

        //设置自动播放/自动暂停
        Cmd(des = "设置自动播放/自动暂停状态", cmd = "11000062000100017301", code = 0x62),
        Cmd(des = "获取自动播放/自动暂停状态", cmd = "110000630000000173", code = 0x63),

        //设置双击指令
        Cmd(des = "设置双击指令", cmd = "11000064000100017501", code = 0x64),
        Cmd(des = "获取双击指令", cmd = "110000650000000175", code = 0x65),

        //设置三击指令
        Cmd(des = "设置三击指令", cmd = "11000066000100017702", code = 0x66),
        Cmd(des = "获取三击指令", cmd = "110000670000000177", code = 0x67),

        //设置预设音效
        Cmd(
            des = "设置预设音效",
            cmd = "11000069000100017801",
            code = 0x69,
            isSuccess = false
        ),
        Cmd(
            des = "获取预设音效",
            cmd = "1100006A000000017A",
            code = 0x6a,
            isSuccess = false
        ),

        //设置音乐播放时间
        Cmd(des = "设置音乐播放时间", cmd = "11-00-00-68-00-01-00-01-79--02", code = 0x68),

        //文件传输
        Cmd(
            des = "开始帧",
            cmd = "11-00-00-71-00-07-00-01-66--00-02-00-00-08-00-00-01",
            code = 0x71,
            isSuccess = false
        ),
        Cmd(
            des = "传输帧",
            cmd = "11-00-00-72-00-66-00-01-04--",
            code = 0x72,
            isSuccess = false
        ),
        Cmd(des = "完成帧", cmd = "11-00-00-73-00-04-00-01-67--11-22-33-44", code = 0x73),

        //自定义指令
        Cmd(
            des = "操作自定义设置指令",
            cmd = "11-00-00-84-00-02-00-01-95--01-02",
            code = 0x84,
            isSuccess = false
        ),
        Cmd(
            des = "操作自定义获取指令",
            cmd = "11-00-00-85-00-01-00-01-94--01",
            code = 0x85,
            isSuccess = false
        ),
        Cmd(
            des = "操作自定义恢复默认",
            cmd = "11-00-00-86-00-00-00-01-96",
            code = 0x86,
            isSuccess = false
        ),
        Cmd(
            des = "操作自定义获取全部指令",
            cmd = "11-00-00-87-00-00-00-01-95",
            code = 0x87,
            isSuccess = false
        ),
    )
}
