package com.priderio.music.biz

import android.provider.Settings
import com.priderio.music.StartTest
import com.priderio.music.module.ui.cmd.Constant
import com.selviro.ai.FeatureAi
import com.selviro.ai.manager.AuthManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The AI module starts with the app (FeatureAi.init): it listens to Bluetooth events and looks up
 * this phone's licence, which the licence server refuses.
 */
@RunWith(RobolectricTestRunner::class)
class AiStartTest {

    @Test
    fun licenceLookupAtStartIsRefused() {
        val home = StartTest.start()
        val auth = AuthManager.getInstance()
        assertFalse(auth.isAuth)
        // The Bluetooth events of the AI module are received from the start.
        assertTrue(shadowOf(home.application).registeredReceivers.any { it.broadcastReceiver.javaClass.name == "com.selviro.ai.manager.BluetoothManager\$BluetoothReceiver" })

        // A phone with an Android ID (the test device has none) and a licence kept from before:
        // the lookup that init starts clears it.
        val androidId = "a1b2c3d4e5f60718"
        Settings.Secure.putString(home.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        home.getSharedPreferences(Constant.SHARED_PREFERENCES_NAME, 0).edit()
            .putString(Constant.getLicenseSpKey(androidId), "kept-licence").commit()
        FeatureAi.getInstance().init(home.application)
        assertEquals(androidId, auth.deviceId)
        assertFalse(auth.isAuth)
        assertFalse(auth.isAndroidIdActive)
    }
}
