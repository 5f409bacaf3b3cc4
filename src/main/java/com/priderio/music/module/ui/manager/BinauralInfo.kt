/*
 * Holds left, right and box battery readings as raw integers.
 */
package com.priderio.music.module.ui.manager

data class BinauralInfo(
    val leftBattery: Int, 
    val rightBattery: Int, 
    val boxBattery: Int
)
