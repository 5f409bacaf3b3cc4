/*
 * Declares intent extra keys and top-level mutable state that any code may read or overwrite.
 */
package com.priderio.music.module.ui.cmd

import android.bluetooth.BluetoothDevice

const val INTENT_WEB_TITLE = "web_title"
const val INTENT_WEB_URL = "web_url"

/**
 * Null until some code assigns a device.
 */
var curDevice: BluetoothDevice? = null

var isRefreshSound = false

//是否应用在前台
var isForeground = true
