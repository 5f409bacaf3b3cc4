package com.priderio.music.base.kv

/**
 * 自定义EQ
 */
data class CustomSoundItem(
    /**
     * 预设EQ的名称
     */
    var name: String,
    /**
     * 预设EQ的增益
     */
    var gain: MutableList<Int>,
    /**
     *是否已选中本EQ
     *true：已选中
     */
    var isSelect: Boolean,
)
