/*
 * Implements the application's Bluetooth data listener with an empty callback, so received bytes
 * and strings are ignored.
 */
package com.priderio.music.module.ui.activity.music

import com.priderio.music.module.ui.MyApplication

class SoothingBluetoothDataListener : MyApplication.OnBluetoothDataReceivedListener {

    override fun onBluetoothDataReceived(responseData: ByteArray?, responseStr: String?) {
    }
}
