/*
 * Creates the app's RxBleClient at startup, sets the library's global log options and stores the
 * client in the top-level rxBleClient.
 */
package com.priderio.music.module.ble.init

import android.content.Context
import com.polidea.rxandroidble3.LogOptions
import com.polidea.rxandroidble3.RxBleClient
import hj.tools.jetpack.startup.DefaultInitializer

class BleInitializer : DefaultInitializer<Unit> {
    override fun create(context: Context) {
        val logOptions = LogOptions.Builder()
            .setLogLevel(4)
            .setMacAddressLogSetting(2)
            .setUuidsLogSetting(2)
            .setShouldLogAttributeValues(true)
            .build()
        val client = RxBleClient.create(context)
        // The log options are set on the library's static API, so they apply to all clients.
        RxBleClient.updateLogOptions(logOptions)
        rxBleClient = client
    }

}
