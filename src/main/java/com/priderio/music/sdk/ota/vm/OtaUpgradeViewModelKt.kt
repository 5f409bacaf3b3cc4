/*
 * Integer codes for the three OTA pages stored in OtaUpgradeViewModel.state.
 */
@file:JvmName("OtaUpgradeViewModelKt")

package com.priderio.music.sdk.ota.vm

//ota 三个页面的状态
const val info = 0
const val upgrading = 1
const val result = 2
