/*
 * Holds a headset's name, address, per-part battery levels and firmware versions, and derives
 * display text and connection state from the batteries. A battery of zero or below counts as that
 * part being absent. upDate copies another headset's values in and rounds each battery to a
 * multiple of ten. img looks up list-image info through appViewModel.
 */
package com.priderio.music.base.data

import com.priderio.music.base.vm.appViewModel

data class Headset(
    val name: String,
    val address: String,
    var leftBattery: Int = 0,
    var rightBattery: Int = 0,
    var boxBattery: Int = 0,
    var leftVersion: String? = null,
    var rightVersion: String? = null
) {
    val leftBatteryText: String
        get() = getBatteryText(leftBattery)
    val rightBatteryText: String
        get() = getBatteryText(rightBattery)
    val boxBatteryText: String
        get() = getBatteryText(boxBattery)
    /**
     * A side counts as connected only while its battery is above zero, so upDate(null) marks every
     * part disconnected.
     */
    val isLeftConnected: Boolean
        get() = leftBattery > 0
    val isRightConnected: Boolean
        get() = rightBattery > 0

    val isBoxConnected: Boolean
        get() = boxBattery > 0
    /**
     * The box is left out here, so a headset whose only positive battery is the box reads as not
     * connected.
     */
    val isConnected: Boolean
        get() = isLeftConnected || isRightConnected

    val img: String?
        get() {
            val picInfo = appViewModel.headsetPicInfo(name, address)
            if (picInfo != null) {
                return picInfo.listImg
            } else {
                return null
            }
        }

    /**
     *  获取界面上的文字
     */
    private fun getBatteryText(battery: Int): String {
        // Zero or negative levels show the fixed not-connected text instead of a percentage.
        return if (battery > 0) "$battery%" else "未连接"
    }

    fun upDate(headset: Headset?) {
        // A null headset resets all three batteries to 0 and both versions to null.
        this.leftBattery = roundUpToNearestTen(headset?.leftBattery ?: 0)
        this.rightBattery = roundUpToNearestTen(headset?.rightBattery ?: 0)
        this.boxBattery = roundUpToNearestTen(headset?.boxBattery ?: 0)
        this.leftVersion = headset?.leftVersion
        this.rightVersion = headset?.rightVersion
    }

    fun roundUpToNearestTen(number: Int): Int {
        // Rounds half up to a multiple of ten using integer division: 45 gives (50/10)*10 = 50,
        // and 44 gives (49/10)*10 = 40.
        return (((number + 10 / 2) / 10) * 10)
    }

    /**
     * Because this string includes img, calling it also runs the appViewModel lookup.
     */
    override fun toString(): String {
        return "Headset(name='$name', address='$address', leftBattery=$leftBattery, rightBattery=$rightBattery, boxBattery=$boxBattery, leftVersion=$leftVersion, rightVersion=$rightVersion, leftBatteryText='$leftBatteryText', rightBatteryText='$rightBatteryText', boxBatteryText='$boxBatteryText', isLeftConnected=$isLeftConnected, isRightConnected=$isRightConnected, isBoxConnected=$isBoxConnected, isConnected=$isConnected, img=$img)"
    }

}
