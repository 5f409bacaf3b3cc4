/*
 * Guards headset features: one helper runs a block only while the current headset reports
 * connected. pairingWindowAble is true only with overlay permission and the stored per-address
 * pairing-window flag set to true.
 */
package com.priderio.music.base.helper

import com.priderio.music.base.app.app
import com.priderio.music.base.kv.HeadsetKV
import com.priderio.music.base.tools.canDrawOverlaysCompat
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.resource.R

fun doWhenConnected(block: () -> Unit) {
    // A missing headset or a null connection state counts as disconnected, so the toast shows and
    // block is skipped.
    if (appViewModel.headset.value?.isConnected != true) {
        return showSystemToast(app.getString(R.string.Bluetooth_disconnected))
    }
    block()
}

// 可用配对窗口
val pairingWindowAble: Boolean get() = app.canDrawOverlaysCompat() && true == HeadsetKV.addressOrNull(appViewModel.headset.value?.address)?.isOpenPairingWindow
