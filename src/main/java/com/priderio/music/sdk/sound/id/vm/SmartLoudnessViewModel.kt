/*
 * Holds two observable values, a boolean flag and an integer, which init seeds with false and 0 so
 * observers get a value from the start.
 */
package com.priderio.music.sdk.sound.id.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SmartLoudnessViewModel : ViewModel() {
    val isElcAble: MutableLiveData<Boolean>
    val elcAggression: MutableLiveData<Int>

    init {
        isElcAble = MutableLiveData()
        isElcAble.value = false
        elcAggression = MutableLiveData()
        elcAggression.value = 0
    }
}
