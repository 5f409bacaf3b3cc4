package com.priderio.music.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The earbud whose tap actions the custom-settings screen shows: true for the left one.
 */
class CustomSettingsBinauralViewModel : ViewModel() {
    val isLeft = MutableLiveData<Boolean>()
}
