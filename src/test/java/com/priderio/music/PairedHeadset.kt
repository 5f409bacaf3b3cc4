package com.priderio.music

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.os.Looper
import com.priderio.music.standin.ApiStandIn
import com.priderio.music.standin.HeadsetStandIn
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.time.Duration
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket

/**
 * Test glue: the headset stand-in as a paired Bluetooth headset under Robolectric. [pair] makes it a
 * bonded, connected device named after the API stand-in's headset config, with the A2DP and HFP
 * profiles connected; each RFCOMM socket the app opens to it is wired to a new [HeadsetStandIn]
 * thread (registered shadows below, robolectric.properties).
 */
object PairedHeadset {
    const val ADDRESS = "00:11:22:AA:BB:CC"

    /** The name the headset is paired under by default (a test sets it before the app's start for another model). */
    var name: String = ApiStandIn.HEADSET_NAME

    /** The headset's end of each link; null: the headset refuses connections (off or out of reach). */
    @Volatile
    var peer: ((InputStream, OutputStream) -> Runnable)? = null

    /** The stand-in on the current link. */
    @Volatile
    var standIn: HeadsetStandIn? = null

    private var link: ShadowBluetoothSocket? = null
    private var a2dp: BluetoothA2dp? = null
    private var hfp: BluetoothHeadset? = null

    val adapter: BluetoothAdapter
        get() = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java)!!.adapter

    /** Bonds and connects a headset at [address] with [name], as Android knows it once paired in its settings. */
    fun pair(address: String = ADDRESS, name: String = this.name): BluetoothDevice {
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setBondedDevices(adapter.bondedDevices + device)
        if (a2dp == null || adapter.bondedDevices.size == 1) {
            a2dp = Shadow.newInstanceOf(BluetoothA2dp::class.java).also { shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, it) }
            hfp = Shadow.newInstanceOf(BluetoothHeadset::class.java).also { shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, it) }
        }
        connected(device, true)
        return device
    }

    /** The device's link and its A2DP and HFP profiles, as the adapter reports them. */
    private fun connected(device: BluetoothDevice, isConnected: Boolean) {
        val state = if (isConnected) BluetoothProfile.STATE_CONNECTED else BluetoothProfile.STATE_DISCONNECTED
        shadowOf(device).setConnected(isConnected)
        shadowOf(a2dp).addDevice(device, state)
        shadowOf(hfp).addDevice(device, state)
        val profiles = if (adapter.bondedDevices.any { it.isConnected }) BluetoothProfile.STATE_CONNECTED else BluetoothProfile.STATE_DISCONNECTED
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, profiles)
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, profiles)
        peer = if (isConnected) { input, output -> HeadsetStandIn(input, output).also { standIn = it } } else null
    }

    /** The Bluetooth permissions, as the user grants them in the system prompt. */
    fun grantBluetooth() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN
    )

    /** The headset switches on: its link comes up and Android reports it. */
    fun comeInRange(address: String = ADDRESS) {
        connected(adapter.getRemoteDevice(address), true)
        broadcast(BluetoothDevice.ACTION_ACL_CONNECTED, address)
    }

    /** The headset goes out of reach: the open link ends and Android reports the lost connection. */
    fun goOutOfRange(address: String = ADDRESS) {
        connected(adapter.getRemoteDevice(address), false)
        link?.inputStreamFeeder?.close()
        broadcast(BluetoothDevice.ACTION_ACL_DISCONNECTED, address)
    }

    private fun broadcast(action: String, address: String) = RuntimeEnvironment.getApplication().sendBroadcast(
        Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(address))
    )

    /** A new RFCOMM socket to [device]: connected to a stand-in thread, or failing to connect when refused. */
    internal fun open(device: BluetoothDevice): BluetoothSocket {
        val socket = Shadow.newInstanceOf(BluetoothSocket::class.java)
        val shadow = shadowOf(socket)
        val headset = peer
        if (headset == null || !device.isConnected) {
            shadow.setConnectException(IOException("no answer from ${device.address}"))
            socket.close()
            return socket
        }
        link = shadow
        // What the app writes reaches the headset at once (a pipe's reader otherwise waits up to a second for it).
        val fromApp = PipedInputStream()
        val toHeadset = object : PipedOutputStream(fromApp) {
            override fun write(b: ByteArray, off: Int, len: Int) {
                super.write(b, off, len)
                flush()
            }
        }
        shadow.setOutputStream(toHeadset)
        val running = Thread(headset(fromApp, shadow.inputStreamFeeder), "headset ${device.address}").apply { isDaemon = true; start() }
        // A socket the app closes ends the link on the headset's side too, as a closed RFCOMM channel does.
        Thread {
            val deadline = System.currentTimeMillis() + 5_000
            while (!socket.isConnected && System.currentTimeMillis() < deadline) Thread.sleep(10)
            while (socket.isConnected) Thread.sleep(10)
            shadow.inputStreamFeeder.close()
            // both ends of the app's pipe: the headset reads what the app sent to its end (a raw image whole), then stops
            toHeadset.close()
            running.join(5_000)
            fromApp.close()
        }.apply { isDaemon = true }.start()
        return socket
    }

    /** Runs the main looper, its clock [step] at a time, while the links' threads run, until [done] or 30 s. */
    fun waitUntil(step: Duration = Duration.ofMillis(20), done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) return false
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(5)
        }
        return true
    }
}

/** Opens each RFCOMM socket to the paired headset through [PairedHeadset]. */
@Implements(BluetoothDevice::class)
class HeadsetDeviceShadow : ShadowBluetoothDevice() {
    @RealObject
    private lateinit var device: BluetoothDevice

    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID?): BluetoothSocket = PairedHeadset.open(device)
}

/** Adds the adapter's connection state, which the app reads by reflection: connected while a bonded device is. */
@Implements(BluetoothAdapter::class)
class HeadsetAdapterShadow : ShadowBluetoothAdapter() {
    @Implementation
    protected fun getConnectionState(): Int =
        if (bondedDevices.orEmpty().any { it.isConnected }) BluetoothAdapter.STATE_CONNECTED else BluetoothAdapter.STATE_DISCONNECTED
}
