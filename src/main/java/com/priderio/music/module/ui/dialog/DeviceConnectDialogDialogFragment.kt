/*
 * Shows a centred, cancelable connect dialog whose view binding is handed to block for the caller
 * to fill in. A tap on canceRelative closes it, and every dismissal posts true on the
 * DeviceConnectDialog_Dismiss LiveEventBus key.
 */
package com.priderio.music.module.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.base.BaseViewBindingDialogFragment
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.DialogDeviceConnectBinding

class DeviceConnectDialogDialogFragment(block: ((t: DialogDeviceConnectBinding)->Unit)?) :
    BaseViewBindingDialogFragment<DialogDeviceConnectBinding>(
        contentLayoutId = R.layout.dialog_device_connect,
        bindFun = { view ->
            DialogDeviceConnectBinding.bind(view)
        }, block
    ) {

    // Kept here as well because onViewCreated calls it itself; the base class also receives block.
    private val block: ((t: DialogDeviceConnectBinding)->Unit)? = block

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(
            STYLE_NO_TITLE,
            hj.res.material.R.style.dialogCenterM3_1s
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // block runs before the listeners below are set, so a click listener it puts on
            // canceRelative or canceLinear is replaced.
            block?.invoke(binding)
            canceRelative.setOnClickListener {
                this@DeviceConnectDialogDialogFragment.dismiss()
            }
            // Consumes clicks on the content so they don't reach the dismissing background
            canceLinear.setOnClickListener {

            }
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LiveEventBus.get("DeviceConnectDialog_Dismiss", Boolean::class.java).post(true)
    }
}
