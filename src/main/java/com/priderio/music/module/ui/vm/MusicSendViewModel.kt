/*
 * Keeps a transfer percentage as LiveData starting at 0, and starts a transfer for a song in the
 * view model's scope, returning the Job so callers can cancel or join it.
 */
package com.priderio.music.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

class MusicSendViewModel : ViewModel() {

    val transferredPercent = MutableLiveData(0)

    fun transfer(
        songId: Int,
        songIndex: Int,
        lSbc: File,
        rSbc: File,
        isLeftMaster: Boolean
    ): Job = viewModelScope.launch {

        lSbc.length()
        rSbc.length()
    }
}
