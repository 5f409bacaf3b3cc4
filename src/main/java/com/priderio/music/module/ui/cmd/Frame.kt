/*
 * Carries a frame's next package size and its data offset, and is published through cmdFrame.
 */
package com.priderio.music.module.ui.cmd

data class Frame(
    val nextPackageSize: Int,
    val dataOffset: Int,
)
