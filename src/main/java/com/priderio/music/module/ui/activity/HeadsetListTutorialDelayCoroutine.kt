/*
 * After a 500 ms wait, posts "pro" plus the current headset's name on the TO_ProductColorActivity
 * channel, then stores 1 under toProductTutorial plus the given headset's name.
 */
package com.priderio.music.module.ui.activity

import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.data.Headset
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.uitls.SPUtil
import kotlinx.coroutines.delay

internal class HeadsetListTutorialDelayCoroutine(
    private val activity: HeadsetListActivity,
    private val headset: Headset,
) {
    suspend fun run() {

        delay(500)
        Log.i("System", "==XXCCCC==A=" + appViewModel.headsetConfig.value)
        // The posted name comes from appViewModel, not from the headset argument, and a null name
        // makes the text end in "null".
        LiveEventBus.get("TO_ProductColorActivity", String::class.java)
            .post("pro" + appViewModel.headset.value?.name)

        SPUtil.getInstance()
            .put(activity, "toProductTutorial" + headset.name, 1)
    }
}
