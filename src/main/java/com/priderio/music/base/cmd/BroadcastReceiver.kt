/*
 * Wraps an SPP byte array in an intent under one shared extra key and sends it through
 * localBroadcastManager, with one action for outgoing data and one for received data. Each returns
 * the Boolean that sendBroadcast gives back.
 */
package com.priderio.music.base.cmd

import android.content.Intent

import com.priderio.music.base.tools.localBroadcastManager

import hj.tools.android.params

const val ACTION_SPP_SEND = "ACTION_SPP_SEND"
const val EXTRA_KEY_SPP_BYTE_ARRAY = "EXTRA_KEY_SPP_BYTE_ARRAY"
fun sendSppDataSendBroadcast(data: ByteArray): Boolean {
    val intent = Intent(ACTION_SPP_SEND).params(EXTRA_KEY_SPP_BYTE_ARRAY to data)
    return localBroadcastManager.sendBroadcast(intent)
}

/**
 *  往app内部发spp的广播
 */
const val ACTION_SPP_RECEIVED="ACTION_SPP_RECEIVED"
fun sendSppDataReceivedBroadcast(data: ByteArray):Boolean{
    val intent = Intent(ACTION_SPP_RECEIVED).params(EXTRA_KEY_SPP_BYTE_ARRAY to data)
    return localBroadcastManager.sendBroadcast(intent)
}
