package com.zalnoria.soundid.sdk

import a.a.a.a.BleDeviceManager
import a.a.a.a.FeatureTable
import a.a.a.a.UrlSource
import a.a.a.a.a0.BleDeviceConstants

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.os.Build

import androidx.lifecycle.MutableLiveData

import com.zalnoria.soundid.sdk.bluetooth.BluetoothGattCallbackMultiplexer
import com.zalnoria.soundid.sdk.bluetooth.InputStreamMultiplexer
import com.zalnoria.soundid.sdk.bluetooth.TransportProtocol

import java.util.Locale
import java.util.Objects

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.apache.maven.artifact.versioning.ComparableVersion

/**
 * One instance per process. The constructor is private and only reached through Builder.build(),
 * and init throws if an instance already exists.
 */
class SoundIdApiContext private constructor(
    val apiKey: String,
    private val context: Context,
    val region: Region,
    locale: Locale,
    headphoneModel: String?,
    firmwareVersion: String?
) {
    private val urlSource: UrlSource = object : UrlSource {
        override fun url(): String {
            // Any other Region throws only when url() is called, not when build() runs.
            return when (region) {
                Region.USA -> "https://sdk-web.audio-vendor.example"
                Region.CHINA -> "https://sdk.audio-vendor-cn.example"
                Region.USA_STAGING -> "https://sdk-web-staging.audio-vendor.example"
                else -> throw IllegalArgumentException()
            }
        }
    }

    /**
     * setLocale uses postValue, which is asynchronous, so getLocale can return the previous locale
     * until the main thread applies the update.
     */
    private val locale =
        MutableLiveData<Locale>(locale)

    /**
     * Returns the current locale
     *
     * @return the current locale
     */
    fun getLocale(): Locale {
        return Objects.requireNonNull<Locale>(locale.value)
    }

    fun setLocale(locale: Locale) {
        this.locale.postValue(locale)
    }

    /**
     * Returns the selected headphone model
     *
     * @return the headphone model
     */
    var headphoneModel: String? = null
        private set
    private var firmwareVersion: String? = null

    /**
     * The instance check runs first, so a second build fails before touching BleDeviceManager.
     * instance is assigned last, so if setHeadphoneModel throws (unknown model or empty firmware),
     * no instance is registered.
     */
    init {
        if (instance != null) {
            throw Exception("SoundIdApiContext must be created only once and maintain global scope")
        }
        BleDeviceManager.initialize(context)
        BleDeviceManager.setUrlSource(urlSource)
        // A null or empty model is skipped here. connect, discover and feature queries then throw
        // until setHeadphoneModel is called.
        if (headphoneModel != null && !headphoneModel.isEmpty()) {
            setHeadphoneModel(headphoneModel, firmwareVersion)
        }
        instance = this
    }

    /**
     * Connects to the given Bluetooth device.
     *
     * @param bluetoothDevice a bluetooth device object representing the headphone
     */
    fun connect(bluetoothDevice: BluetoothDevice) {
        // headphoneModel is only assigned in setHeadphoneModel after setConstants, so a non-empty
        // model means BleDeviceManager already has its constants. The same check guards every
        // connect and discover path.
        require(!(headphoneModel == null || headphoneModel!!.isEmpty())) { "headphoneModel not specified" }
        val throwsException: Boolean = true
        BleDeviceManager.Companion.get().connectTo(
            bluetoothDevice,
            throwsException
        )
    }

    /**
     * Disconnects the currently connected headphone
     */
    fun disconnect() {
        BleDeviceManager.Companion.get().close()
    }

    /**
     * Starts searching for a headphone and connects to it when found.
     *
     * @param discoveryTimeMs desired discovery time in milliseconds.
     */
    fun discoverAndConnect(discoveryTimeMs: Long) {
        require(!(headphoneModel == null || headphoneModel!!.isEmpty())) { "headphoneModel not specified" }
        BleDeviceManager.Companion.get().start(discoveryTimeMs)
    }

    fun getSupportedFeatures(): Set<HeadphoneFeature?>? {
        require(!(headphoneModel == null || headphoneModel!!.isEmpty())) { "Headphone model not set" }
        val firmwareVersionValue: String =
            if (firmwareVersion == null || firmwareVersion!!.isEmpty()) "0.0.0" else firmwareVersion!!
        if (headphoneModel == null || headphoneModel!!.isEmpty() || firmwareVersionValue.isEmpty()) return null
        val firmwareVersion: ComparableVersion = ComparableVersion(firmwareVersionValue)
        val featureTable: Map<String?, Map<String?, Set<HeadphoneFeature?>?>?> =
            FeatureTable.Companion.getTable()
        // Table keys are looked up lowercased. setHeadphoneModel already stores the canonical
        // lowercase name, for example "E602" becomes "es602".
        if (!featureTable.containsKey(headphoneModel!!.lowercase(Locale.getDefault()))) return null
        val modelTable: Map<String?, Set<HeadphoneFeature?>?> =
            FeatureTable.Companion.getTable().get(headphoneModel!!.lowercase(Locale.getDefault()))!!
        // An exact version string match wins. Otherwise the loop returns the first key older than
        // the firmware, in map iteration order. For example, firmware "1.2.0" with keys ordered
        // "1.0.0", "1.1.0" yields the "1.0.0" set.
        if (modelTable.containsKey(firmwareVersionValue)) return modelTable.get(
            firmwareVersionValue
        )
        // First entry whose version is lower than the firmware version
        for ((key, value) in modelTable) {
            val version: ComparableVersion = ComparableVersion(key)
            if (firmwareVersion.compareTo(version) > 0) {
                return value
            }
        }
        // Null here means no entry is older than the firmware. isElcSupported and
        // isSoundIdSupported report that as false.
        return null
    }

    /**
     * Returns the SDK API version compatible with the underlying Sound ID technology
     *
     * @return SDK API version
     */
    fun getSdkApiVersion(): Int {
        return 2
    }

    /**
     * Returns the SDK version
     *
     * @return SDK version
     */
    fun getSdkVersion(): String {
        return "v1.22.0"
    }

    /**
     * A null feature set reads as unsupported. With no model set, getSupportedFeatures throws
     * instead of returning false.
     */
    fun isElcSupported(): Boolean {
        return getSupportedFeatures()?.contains(HeadphoneFeature.Elc) ?: false
    }

    fun isSoundIdSupported(): Boolean {
        return getSupportedFeatures()?.contains(HeadphoneFeature.SoundId) ?: false
    }

    /**
     * The range is inclusive: 0 and 100 pass, while -1 and 101 throw.
     */
    private fun guardElcAggression(aggression: Int) {
        if (aggression < 0 || aggression > 100) {
            throw IllegalArgumentException("ELC aggression out of bounds $aggression")
        }
    }

    private fun guardElcSupported() {
        if (!isElcSupported()) {
            throw IllegalArgumentException("ELC feature not supported by the selected HP model $headphoneModel")
        }
    }

    /**
     * Used to retrieve the current ELC aggression level.
     *
     * The callback receives the error code and the aggression level (0-100)
     *
     * @param callback a function to handle the reported ELC aggression level.
     */
    fun requestGetElcAggression(callback: (errorCode: ErrorCode, aggression: Int) -> Unit) {
        // The guard throws synchronously, before any coroutine starts. Callers get an exception,
        // not a callback.
        guardElcSupported()

        val bleDeviceManager: BleDeviceManager = BleDeviceManager.Companion.get()
        // The Ref holders let the coroutine write results that the completion handler reads. If
        // queryAggression leaves them untouched, the callback receives -1 and NoErrors; a job that
        // fails or is cancelled reports CommunicationError.
        val aggression: Ref.IntRef = Ref.IntRef()
        aggression.element = -1
        val errorCode: Ref.ObjectRef<ErrorCode> = Ref.ObjectRef()
        errorCode.element = ErrorCode.NoErrors
        val job: Job =
            bleDeviceManager.scope.launch { bleDeviceManager.queryAggression(aggression, errorCode) }
        // invokeOnCompletion fires on normal completion, failure or cancellation, so the callback
        // runs exactly once. It may run on whichever thread completes the job.
        job.invokeOnCompletion { cause -> callback(if (cause == null) errorCode.element else ErrorCode.CommunicationError, aggression.element) }
    }

    /**
     * Used to retrieve the current ELC state.
     *
     * The callback receives the error code and the ELC state
     *
     * @param callback a function to handle the reported ELC state.
     */
    fun requestGetElcState(callback: (errorCode: ErrorCode, elcEnabled: Boolean) -> Unit) {
        guardElcSupported()

        val bleDeviceManager: BleDeviceManager = BleDeviceManager.Companion.get()
        val elcEnabled: Ref.BooleanRef = Ref.BooleanRef()
        // If queryElcState does not write these, the callback receives false with NoErrors.
        elcEnabled.element = false
        val errorCode: Ref.ObjectRef<ErrorCode> = Ref.ObjectRef()
        errorCode.element = ErrorCode.NoErrors
        val job: Job =
            bleDeviceManager.scope.launch { bleDeviceManager.queryElcState(elcEnabled, errorCode) }
        job.invokeOnCompletion { cause -> callback(if (cause == null) errorCode.element else ErrorCode.CommunicationError, elcEnabled.element) }
    }

    /**
     * Used to set the ELC aggression level of the currently connected headphone.
     * @param aggression the desired aggression level (0-100)
     * @param callback a function to handle the reported ELC aggression level change.
     */
    fun requestSetElcAggression(aggression: Int, callback: (errorCode: ErrorCode) -> Unit) {
        guardElcSupported()
        // The support check runs before the range check, so an unsupported model is reported even
        // when the level is also out of range.
        guardElcAggression(aggression)

        val bleDeviceManager: BleDeviceManager = BleDeviceManager.Companion.get()
        val errorCode: Ref.ObjectRef<ErrorCode> = Ref.ObjectRef()
        errorCode.element = ErrorCode.NoErrors
        val job: Job =
            bleDeviceManager.scope.launch { bleDeviceManager.setAggression(aggression, errorCode) }
        job.invokeOnCompletion { cause -> callback(if (cause == null) errorCode.element else ErrorCode.CommunicationError) }
    }

    /**
     * Used to set the ELC state of the currently connected headphone
     * @param elcEnabled the desired ELC state, true for enabled; false for disabled
     * @param callback a function to handle the reported ELC state change.
     */
    fun requestSetElcState(elcEnabled: Boolean, callback: (errorCode: ErrorCode) -> Unit) {
        this.guardElcSupported()

        val bleDeviceManager: BleDeviceManager = BleDeviceManager.Companion.get()
        val errorCode: Ref.ObjectRef<ErrorCode> = Ref.ObjectRef()
        errorCode.element = ErrorCode.NoErrors
        val job: Job =
            bleDeviceManager.scope.launch { bleDeviceManager.setElcState(elcEnabled, errorCode) }
        job.invokeOnCompletion { cause -> callback(if (cause == null) errorCode.element else ErrorCode.CommunicationError) }
    }

    /**
     * Can be used to set the headphone model and firmware version manually without connecting to a headphone via Bluetooth.
     *
     * @param headphoneModel Headphone model: one of these values: es602 (e602, avg768), es603 (e603), eh902 (e902)
     * @param firmwareVersion Firmware version in the format Major.Minor.Revision (e.g. 1.0.0)
     */
    fun setHeadphoneModel(headphoneModel: String?, firmwareVersion: String?) {
        var headphoneModel = headphoneModel
        // init also calls this method. An empty firmware string given to Builder.headphoneModel
        // therefore makes build() throw.
        require(!(headphoneModel == null || headphoneModel.isEmpty())) { "headphoneModel not specified" }
        require(!(firmwareVersion == null || firmwareVersion.isEmpty())) { "firmwareVersion not specified" }
        // Aliases collapse to one canonical lowercase name, and that name is what gets stored, not
        // the caller's spelling. Unsupported names throw before any state changes.
        when (headphoneModel.lowercase(Locale.getDefault())) {
            "es602", "e602", "avg768" -> headphoneModel = "es602"
            "es603", "e603" -> headphoneModel = "es603"
            "eh902", "e902" -> headphoneModel = "eh902"
            else -> throw IllegalArgumentException(String.format("headphoneModel %s not supported", headphoneModel))
        }
        val constants: BleDeviceConstants = createBleDeviceManagerConstants(headphoneModel!!)
        // Constants are installed under BleDeviceManager.LOCK before the fields are updated. A
        // failure here leaves the previous model and firmware in place.
        synchronized(BleDeviceManager.LOCK) { BleDeviceManager.Companion.get().setConstants(constants) }
        this.headphoneModel = headphoneModel
        this.firmwareVersion = firmwareVersion
    }

    /**
     * Starts searching for the device with the given address and connects to it when found.
     *
     * @param address Headphone address, i.e. Device's MAC
     */
    fun discoverAndConnect(address: String) {
        require(!(headphoneModel == null || headphoneModel!!.isEmpty())) { "headphoneModel not specified" }
        BleDeviceManager.Companion.get().discover(address)
    }

    /**
     * Connects to headphone via connected Bluetooth LE Gatt.
     *
     * @param gatt Bluetooth LE Gatt
     * @param callbackMultiplexer Necessary for multiplexing BLE callbacks
     */
    fun connect(gatt: BluetoothGatt, callbackMultiplexer: BluetoothGattCallbackMultiplexer) {
        require(!(headphoneModel == null || headphoneModel!!.isEmpty())) { "headphoneModel not specified" }
        BleDeviceManager.Companion.get().connectTo(gatt, callbackMultiplexer)
    }

    /**
     * Connects to connected RFCOMM socket with the given transport protocol.
     *
     * @param socket RFCOMM socket
     * @param serviceUuid RFCOMM socket service
     * @param transportProtocol Transport protocol
     * @param inputStreamMultiplexer Necessary for multiplexing socket InputStream
     */
    fun connect(
        socket: BluetoothSocket,
        serviceUuid: String,
        transportProtocol: TransportProtocol,
        inputStreamMultiplexer: InputStreamMultiplexer,
        socketClosedCallback: (() -> Unit)
    ) {
        require(!(headphoneModel == null || headphoneModel!!.isEmpty())) { "headphoneModel not specified" }
        BleDeviceManager.Companion.get().connectTo(
            socket,
            serviceUuid,
            transportProtocol,
            inputStreamMultiplexer,
            socketClosedCallback
        )
    }

    class Builder {
        private var apiKey: String? = null
        var region: Region? = null
            private set
        var locale: Locale? = null
            private set
        private var context: Context? = null
        private var headphoneModel: String? = null
        /**
         * Defaults (firmware "0.0.0", USA, "en") mean build() only requires an apiKey and a
         * context. The setters take non-null values, so region!! and locale!! cannot fail.
         */
        private var firmwareVersion: String? = "0.0.0"

        constructor() {
            region = Region.USA
            locale = Locale("en")
        }

        /**
         * Sets the API Key.
         *
         * @param apiKey the Sound-ID API Key
         * @return the builder with the updated API key
         */
        fun apiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        /**
         * Build the SoundID API context
         * @return the SoundID API context
         */
        fun build(): SoundIdApiContext {
            // An empty apiKey is rejected just like a null one.
            if (apiKey == null || apiKey!!.isEmpty()) throw IllegalArgumentException("apiKey not specified")
            if (context == null) throw IllegalArgumentException("context not specified")
            return SoundIdApiContext(
                apiKey!!,
                context!!,
                region!!,
                locale!!,
                headphoneModel,
                firmwareVersion
            )
        }

        /**
         * Method is used to set application context required by the SDK.
         *
         * @param context application context
         * @return the updated SoundID API context builder
         */
        fun context(context: Context): Builder {
            this.context = context
            return this
        }

        /**
         * Can be used to set the headphone model and firmware version manually without connecting to a headphone via Bluetooth.
         *
         * @param headphoneModel Headphone model: one of these values: es602 (e602, avg768), es603 (e603), eh902 (e902)
         * @param firmwareVersion Firmware version in the format Major.Minor.Revision (e.g. 1.0.0)
         * @return the SoundID API context builder
         */
        fun headphoneModel(headphoneModel: String, firmwareVersion: String): Builder {
            this.headphoneModel = headphoneModel
            this.firmwareVersion = firmwareVersion
            return this
        }

        /**
         * Sets the locale
         *
         * @param locale desired locale
         * @return the SoundID builder with an updated locale
         */
        fun locale(locale: Locale): Builder {
            this.locale = locale
            return this
        }

        /**
         * Sets the Region
         *
         * @param region selected Region
         * @return the SoundID builder with an updated region
         */
        fun region(region: Region): Builder {
            this.region = region
            return this
        }
    }

    companion object {
        /**
         * Only init assigns this, and nothing in this class resets it, so a second build() always
         * throws.
         */
        private var instance: SoundIdApiContext? = null

        /**
         * Returns null until build() has succeeded.
         */
        @JvmStatic
        fun getInstance(): SoundIdApiContext? {
            return instance
        }

        private fun createBleDeviceManagerConstants(headphoneModel: String): BleDeviceConstants {
            return object : BleDeviceConstants {
                override fun a(): Int {
                    return 5
                }

                override fun b(): Long {
                    return 200
                }

                override fun c(): Long {
                    return 200
                }

                override fun d(): Int {
                    return 5
                }

                override fun e(): Long {
                    return 10000
                }

                override fun f(): Int {
                    return 5000
                }

                override fun g(): Int {
                    return 1
                }

                override fun h(): Int {
                    return 128
                }

                override fun i(): Long {
                    return 1000
                }

                override fun j(): Int {
                    return 5
                }
            }
        }

        /**
         * Runs when the class is first initialized. If the native library is absent, loading
         * throws UnsatisfiedLinkError and the class cannot be used.
         */
        init {
            // Robolectric has no native libraries.
            if (Build.FINGERPRINT != "robolectric") System.loadLibrary("SoundIdDsp")
        }
    }
}
