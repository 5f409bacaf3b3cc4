package com.priderio.music.module.ui.activity

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.data.Headset
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.databinding.ActivityHeadsetListBinding
import com.priderio.music.module.ui.dialog.ConnectHelpDialogFragment
import com.priderio.music.module.ui.dialog.DeviceConnectDialogDialogFragment
import com.priderio.music.module.ui.dialog.UserPrivacyDialogFragment

// Holds the Bluetooth device and headset state along with the dialog fragments
// that the activity shows.
class HeadsetListActivity : BaseViewBindingActivity<ActivityHeadsetListBinding>(),
    BluetoothSPP.BluetoothConnectionListener {

    /**
     * Built on first access and then reused, so every show uses the same fragment instance.
     */
    val connectHelpDialog: ConnectHelpDialogFragment by lazy {
        ConnectHelpDialogFragment()
    }

    val deviceConnectDialog: DeviceConnectDialogDialogFragment by lazy {
        DeviceConnectDialogDialogFragment()
    }

    /**
     * A separate instance from connectHelpDialog, so the two dialogs of the same type can be shown
     * independently.
     */
    private val deviceDisconnectDialog: ConnectHelpDialogFragment by lazy {
        ConnectHelpDialogFragment()
    }

    private val userPrivacyDialog: UserPrivacyDialogFragment by lazy {
        UserPrivacyDialogFragment()
    }

    var isRefresh = false
    var newDevice: BluetoothDevice? = null
    var newDeviceConnect: BluetoothDevice? = null
    /**
     * Stays null until a profile proxy is assigned, so callers must check it before use.
     */
    var mBluetoothA2dp: BluetoothA2dp? = null
    var mBluetoothHfp: BluetoothHeadset? = null
    var newHeadset: Headset? = null
    val publicKey: String = "PUBLIC_KEY_PLACEHOLDER"
    var isPrivacy = false
    var bt: BluetoothSPP? = null

}
