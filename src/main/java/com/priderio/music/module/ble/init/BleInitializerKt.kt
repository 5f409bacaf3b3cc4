/*
 * Holds the shared BLE client that BleInitializer creates.
 */
@file:JvmName("BleInitializerKt")

package com.priderio.music.module.ble.init

import com.polidea.rxandroidble3.RxBleClient

/**
 * Reading this before BleInitializer.create has run throws UninitializedPropertyAccessException.
 */
lateinit var rxBleClient: RxBleClient
