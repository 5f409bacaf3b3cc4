/*
 * Shows a pairing overlay dialog from a bound Android service when a local broadcast asks for it.
 * The service registers its receiver in onCreate and unregisters it in onDestroy. When a show
 * action arrives, the receiver reads the current headset address from the shared view model and
 * passes it to showPairingWindowDialog. That method runs a chain of checks, records the requested
 * address in serviceAddress and replaces any earlier dialog with a new one. Clients that bind
 * receive a LocalBinder whose getService returns this instance, so they can call the public
 * methods directly.
 */
package com.priderio.music.module.ui.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import com.priderio.music.base.ext.isRepeatExcutePairing
import com.priderio.music.base.ext.setlastExcuteTimePairing0
import com.priderio.music.base.ext.yes
import com.priderio.music.base.helper.pairingWindowAble
import com.priderio.music.base.route.trackPopupWindowData
import com.priderio.music.base.tools.canDrawOverlaysCompat
import com.priderio.music.base.tools.localBroadcastManager
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.cmd.isForeground
import com.priderio.music.module.ui.dialog.PairingWindowDialog

class BackgroundService: Service() {

    private var pairingWindowDialog: PairingWindowDialog? = null
    /**
     * Address passed to the latest showPairingWindowDialog call that got past the first guard; it
     * is overwritten before the permission and foreground checks, so it changes even when no
     * dialog ends up shown.
     */
    var serviceAddress = ""

    private var mBinder: IBinder = LocalBinder()

    override fun onCreate() {
        super.onCreate()
        System.out.println("BackgroundService onCreate")
        localBroadcastManager.registerReceiver(receiver, intentFilter)
    }

    // 内部类，持有外部类的引用
    inner class LocalBinder : Binder() {
        fun getService(): BackgroundService {
            //返回Service对象，客户端可调用Service的公开方法
            return this@BackgroundService
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }

    /**
     * Synchronized so two callers cannot interleave the address swap and the dismiss-then-create
     * sequence on the shared dialog field.
     */
    @Synchronized
    fun showPairingWindowDialog(address: String) {
        System.out.println("===showPairing====1==服务设备="+serviceAddress)
        System.out.println("===showPairing====2==弹窗设备="+address)
        System.out.println("===showPairing====3==" + pairingWindowDialog)
        if (pairingWindowDialog != null) {
            System.out.println("===showPairing====4===是否已弹窗==" + pairingWindowDialog?.isShowing)
        }
        // Early exit when the same non-empty address already has a visible dialog; an address
        // built from a null headset arrives as the text "null", which is not empty, so it passes
        // this check.
        if (serviceAddress == address && address != "" && pairingWindowDialog != null && pairingWindowDialog?.isShowing == true) {
            return
        }
        System.out.println("===showPairing====5===是否开启弹窗功能==="+pairingWindowAble)
        val previousAddress = serviceAddress
        serviceAddress = address
        if (pairingWindowAble) {
            System.out.println("===showPairing====6==")
            (!isRepeatExcutePairing()).yes {
              System.out.println("===showPairing====7===是否有悬浮权限="+this@BackgroundService.canDrawOverlaysCompat())
                this@BackgroundService.canDrawOverlaysCompat().yes {
                    System.out.println("===showPairing====8==" + isForeground)
                    (!isForeground).yes {
                       System.out.println("===showPairing====9==")
                        pairingWindowDialog?.let {
                            // Compares against the address recorded before this call, so this returns
                            // only when the old window is still showing for the same device.
                            if (it.isShowing && previousAddress == address) {
                                System.out.println("===showPairing====10==已弹窗且设备一至")
                                return@showPairingWindowDialog
                            }
                        }
                        // Dismissing before reassigning keeps at most one dialog from this service
                        // on screen, and the listener is attached before show so the tracking call
                        // fires for this dialog.
                        pairingWindowDialog?.dismiss()
                        pairingWindowDialog = PairingWindowDialog(this@BackgroundService)
                        pairingWindowDialog?.setOnShowListener {
                            trackPopupWindowData(true)
                        }
                        pairingWindowDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Takes an address but decides only from whether the current dialog is showing; with no dialog
     * or a hidden one, nothing is recorded or dismissed.
     */
    fun dismissPairingWindowDialog(address: String) {
        pairingWindowDialog?.let {
            if (!it.isShowing) {
                return
            }
            setlastExcuteTimePairing0("dismissPairing")
            pairingWindowDialog?.dismiss()
        }
    }


    private val receiver = Receiver()
    private val intentFilter = IntentFilter().apply {
        addAction("ACTION_SHOW_PAIRING_WINDOW")
    }



    inner class Receiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action) {
                "ACTION_SHOW_PAIRING_WINDOW" -> {
                    println("BackgroundService ACTION_SHOW_PAIRING_WINDOW")
                    showPairingWindowDialog(appViewModel.headset.value?.address.toString())
                }
                "ACTION_DISMISS_PAIRING_WINDOW" -> {
                    dismissPairingWindowDialog(appViewModel.headset.value?.address.toString())
                }
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the service.
        localBroadcastManager.unregisterReceiver(receiver)
        super.onDestroy()
    }
}
