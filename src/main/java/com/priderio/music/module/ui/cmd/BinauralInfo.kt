/*
 * Groups left and right versions and batteries, the box battery and a left-master flag.
 */
package com.priderio.music.module.ui.cmd

data class BinauralInfo(
    val isLeftMaster: Boolean,
    val leftVersion: String,
    val leftBattery: Int,
    val rightVersion: String,
    val rightBattery: Int,
    val boxBattery: Int)
