/*
 * Opens two developer activities straight from intents on a fresh process. The test screen gets
 * both location permissions before its button starts a search. The BLE screen connects through a
 * shadow device whose GATT is given one service with one characteristic, and after the connection
 * change the list shows both.
 */
package com.priderio.music.settings

import com.priderio.music.headset.HeadsetKit
import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import com.priderio.music.PairedHeadset
import com.priderio.music.StartTest
import com.priderio.music.module.ble.ui.activity.ServiceDiscoveryExampleActivity
import com.priderio.music.module.ui.test.TestActivity
import com.priderio.music.settings.SettingsKit.view
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.priderio.music.FreshProcessRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** The developer screens that nothing in the app opens, started directly. */
@RunWith(FreshProcessRunner::class)
class DevScreensTest {

    @Test
    fun testScreenSearchesForDevices() {
        val home = StartTest.start()
        // Both location permissions are granted up front, since nothing in the test answers a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        )
        val test: TestActivity = SettingsKit.open(android.content.Intent(home, TestActivity::class.java))
        test.binding.bt1.performClick()
        StartTest.idle()
        // it searched and listens for what the search finds (its connect thread then stops the search at once)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.any {
            // A class-name prefix match also counts inner or anonymous receivers declared in
            // TestActivity, whose names begin with its name.
            it.intentFilter.hasAction(android.bluetooth.BluetoothDevice.ACTION_FOUND) && it.broadcastReceiver.javaClass.name.startsWith(TestActivity::class.java.name)
        })
    }

    @Test
    fun bleScreenDiscoversServices() {
        val home = StartTest.start()
        val screen: ServiceDiscoveryExampleActivity = SettingsKit.open(ServiceDiscoveryExampleActivity.newInstance(home, PairedHeadset.ADDRESS))
        val device = PairedHeadset.adapter.getRemoteDevice(PairedHeadset.ADDRESS)
        screen.view<android.view.View>(com.priderio.music.module.ble.R.id.connect).performClick()
        StartTest.idle()
        // last() takes the GATT that the connect click just opened.
        val gatt = shadowOf(device).bluetoothGatts.last()
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(BluetoothGattCharacteristic(UUID.fromString("18AC9920-BCE7-11E5-AE01-0002A5D5C51B"), 0, 0))
        })
        // The connection change comes after the service was added, so discovery can find it.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        val results = screen.view<androidx.recyclerview.widget.RecyclerView>(com.priderio.music.module.ble.R.id.scanResults)
        // Two rows: one for the service and one for its single characteristic.
        HeadsetKit.until("service and characteristic listed") { results.adapter?.itemCount == 2 }
    }
}
