/*
 * Posts "pro" plus the current headset's name from appViewModel on the TO_ProductColorActivity
 * channel, then stores 1 under toProductTutorial plus the given headset's name; a null current
 * name posts "pronull".
 */
package com.priderio.music.module.ui.activity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.data.Headset
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.uitls.SPUtil

internal class HeadsetListTutorialCoroutine(
    private val activity: HeadsetListActivity,
    private val headset: Headset,
) {
    suspend fun run() {

        LiveEventBus.get("TO_ProductColorActivity", String::class.java)
            .post("pro" + appViewModel.headset.value?.name)
        SPUtil.getInstance()
            .put(activity, "toProductTutorial" + headset.name, 1)
    }
}
