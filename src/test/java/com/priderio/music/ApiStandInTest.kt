package com.priderio.music

import com.priderio.music.base.kv.AppKV
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.headset.HeadsetKit
import com.priderio.music.standin.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** After the start, the headset config list that the home screen reads comes from the API stand-in, fetched by the app. */
@RunWith(RobolectricTestRunner::class)
class ApiStandInTest {

    @Test
    fun startFillsTheHeadsetConfigListFromTheApi() {
        StartTest.start()
        // the app fetches on its IO threads and hands the list to appViewModel on the main looper
        val deadline = System.currentTimeMillis() + 10_000
        while (appViewModel.list.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            StartTest.idle()
        }
        assertEquals(listOf(ApiStandIn.HEADSET_NAME, HeadsetKit.Z30), appViewModel.list.map { it.headphoneName })
        val config = appViewModel.list.first()
        assertEquals(true, config.isListenModeAble())
        assertEquals("files/headset.png", config.getPicInfoList()!![0].homeImg)
        assertEquals(appViewModel.list, AppKV.headsetConfigList)
    }
}
