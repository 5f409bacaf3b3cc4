package com.priderio.music.biz

import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.service.RemoteBusinessService
import android.view.View
import com.priderio.music.PairedHeadset
import com.priderio.music.account.Account
import com.priderio.music.StartTest
import com.priderio.music.headset.HeadsetKit
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.web.WebViewActivity
import com.priderio.music.base.data.Headset
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.activity.HeadsetListActivity
import com.priderio.music.module.ui.uitls.SPUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.priderio.music.FreshProcessRunner
import org.robolectric.annotation.Config

/**
 * The home screen starts the business SDK and asks it for the connected headset's VIP benefit.
 */
@RunWith(FreshProcessRunner::class)
class HomeVipTest {

    @After
    fun tearDown() {
        RemoteBusinessService.ecoBenefitStatus = 0
        appViewModel.headset.value = null
    }

    @Test
    fun homeStartsTheBusinessSdk() {
        val home = StartTest.start()
        assertTrue(BusinessSDK.isInitialized())
        assertEquals(home.packageName, BusinessSDK.getInstance().channelId)
    }

    @Test
    fun vipCheckStoresNoBenefitUntilTheServerSaysOtherwise() {
        val home = StartTest.start() as HeadsetListActivity
        appViewModel.headset.value = Headset("headset", "00:11:22:33:44:55")
        val key = "vip_status_00:11:22:33:44:55"

        home.getDeviceVipInfo()
        StartTest.idle()
        assertEquals(0, SPUtil.getInstance().get(home, key, -1))

        // A benefit the account has bought: the test's own call makes the server say so.
        RemoteBusinessService.ecoBenefitStatus = 4
        home.getDeviceVipInfo()
        StartTest.idle()
        assertEquals(4, SPUtil.getInstance().get(home, key, -1))
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun deviceScreenVipCardOpensTheBenefitPageOnlyForAClaimedBenefit() {
        // the one model with VIP info, in simplified Chinese, where the user logs in before the home screen
        PairedHeadset.name = HeadsetKit.Z30
        val screen = HeadsetKit.openHeadsetScreen(start = {
            StartTest.pairHeadset()
            Account.logIn(Account.register(Account.start()))
        })
        val card = screen.findViewById<View>(R.id.xmlyVip)!!
        assertTrue("the VIP card is shown", card.isShown)
        assertNull(HeadsetKit.started(screen, card))
        // A benefit already claimed: the test's own call makes the server say so.
        RemoteBusinessService.ecoBenefitStatus = 3
        assertEquals(WebViewActivity::class.java.name, HeadsetKit.started(screen, card))
    }
}
