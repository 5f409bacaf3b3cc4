package a.a.a.a

import a.a.a.a.a0.BleDeviceConstants
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothSocket
import android.content.Context
import com.zalnoria.soundid.sdk.ErrorCode
import com.zalnoria.soundid.sdk.HeadphoneFeature
import com.zalnoria.soundid.sdk.bluetooth.BluetoothGattCallbackMultiplexer
import com.zalnoria.soundid.sdk.bluetooth.InputStreamMultiplexer
import com.zalnoria.soundid.sdk.bluetooth.TransportProtocol
import java.io.DataInputStream
import java.io.IOException
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Stand-in for the Sound ID SDK's device manager (obfuscated internals of a vendor SDK that the registry
 * does not serve), with only the members SoundIdApiContext calls. It keeps one serial-port link to the
 * headset given to connectTo(device) and asks smart loudness (ELC) over it in the headset stand-in's
 * frames (commands 0xA0..0xA3); the other ways in (GATT, a shared socket, discovery) are not stood in.
 */
class BleDeviceManager private constructor() {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var device: BluetoothDevice? = null
    private var socket: BluetoothSocket? = null
    private var sequence = 0

    /** The headset to talk to; the link opens on the first request. */
    fun connectTo(device: BluetoothDevice, throwsException: Boolean) = synchronized(LOCK) {
        if (device != this.device) close()
        this.device = device
    }

    fun connectTo(gatt: BluetoothGatt, mux: BluetoothGattCallbackMultiplexer): Unit = throw UnsupportedOperationException()

    fun connectTo(socket: BluetoothSocket, serviceUuid: String, protocol: TransportProtocol, mux: InputStreamMultiplexer, closed: () -> Unit): Unit =
        throw UnsupportedOperationException()

    fun start(discoveryTimeMs: Long): Unit = throw UnsupportedOperationException()

    fun discover(address: String): Unit = throw UnsupportedOperationException()

    fun close() = synchronized(LOCK) {
        try {
            socket?.close()
        } catch (_: IOException) {
        }
        socket = null
    }

    fun setConstants(c: BleDeviceConstants) = Unit

    fun queryElcState(out: Ref.BooleanRef, err: Ref.ObjectRef<ErrorCode>) {
        val reply = request(0xA1) ?: return run { err.element = ErrorCode.CommunicationError }
        out.element = reply[0].toInt() == 1
    }

    fun queryAggression(out: Ref.IntRef, err: Ref.ObjectRef<ErrorCode>) {
        val reply = request(0xA3) ?: return run { err.element = ErrorCode.CommunicationError }
        out.element = reply[0].toInt() and 0xFF
    }

    fun setElcState(enabled: Boolean, err: Ref.ObjectRef<ErrorCode>) {
        if (request(0xA0, if (enabled) 1 else 0)?.get(0)?.toInt() != 1) err.element = ErrorCode.CommunicationError
    }

    fun setAggression(value: Int, err: Ref.ObjectRef<ErrorCode>) {
        if (request(0xA2, value)?.get(0)?.toInt() != 1) err.element = ErrorCode.CommunicationError
    }

    /** Sends one command with a one-byte payload (or none) and returns the answer's payload; null when the link fails. */
    private fun request(command: Int, value: Int? = null): ByteArray? = synchronized(LOCK) {
        try {
            val link = socket ?: device?.createRfcommSocketToServiceRecord(SPP)?.also { it.connect(); socket = it } ?: return null
            val payload = if (value == null) ByteArray(0) else byteArrayOf(value.toByte())
            val seq = ++sequence
            val frame = byteArrayOf(0x11, 0x01, 0, command.toByte(), 0, payload.size.toByte(), (seq shr 8).toByte(), seq.toByte(), 0) + payload
            frame[8] = (0 until 8).fold(0) { x, i -> x xor frame[i].toInt() }.toByte()
            link.outputStream.write(frame)
            link.outputStream.flush()
            val input = DataInputStream(link.inputStream)
            val header = ByteArray(9).also { input.readFully(it) }
            ByteArray((header[4].toInt() and 0xFF shl 8) or (header[5].toInt() and 0xFF)).also { input.readFully(it) }.takeIf { it.isNotEmpty() }
        } catch (_: IOException) {
            close()
            null
        }
    }

    companion object {
        private val SPP: UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
        private val manager = BleDeviceManager()
        val LOCK = Any()

        fun initialize(context: Context) = Unit

        fun setUrlSource(source: UrlSource) = Unit

        fun get(): BleDeviceManager = manager
    }
}

/** Stand-in for the Sound ID SDK's server address source (obfuscated; the registry does not serve the SDK). */
interface UrlSource {
    fun url(): String
}

/**
 * Stand-in for the Sound ID SDK's table of features per headphone model and firmware (obfuscated; the registry
 * does not serve the SDK): every model has smart loudness and Sound ID from firmware 0.0.0 on.
 */
class FeatureTable {
    companion object {
        fun getTable(): Map<String?, Map<String?, Set<HeadphoneFeature?>?>?> =
            listOf("es602", "es603", "eh902").associateWith { mapOf<String?, Set<HeadphoneFeature?>?>("0.0.0" to setOf(HeadphoneFeature.Elc, HeadphoneFeature.SoundId)) }
    }
}
