package com.priderio.music.settings

import com.priderio.music.StartTest
import com.priderio.music.base.route.ISdkBuglyRoute
import com.priderio.music.base.route.ISdkUmengRoute
import com.priderio.music.base.route.service
import com.priderio.music.sdk.bugly.route.SdkBuglyRouteImpl
import com.priderio.music.sdk.umeng.route.SdkUmengRouteImpl
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The analytics and crash-report routes: found by the app, so its start and its tracked events show no "~~". */
@RunWith(RobolectricTestRunner::class)
class RoutesTest {

    @Test
    fun analyticsAndCrashReportRoutesAreFound() {
        StartTest.start()
        assertTrue(service<ISdkUmengRoute>() is SdkUmengRouteImpl)
        assertTrue(service<ISdkBuglyRoute>() is SdkBuglyRouteImpl)
        assertTrue(!ShadowToast.showedToast("~~"))
    }
}
