/*
 * Application class that clears cached headset key-value data on start and, through initSpp, sets
 * up the Bluetooth SPP link, receivers for system Bluetooth and local SPP broadcasts, Fresco and
 * the AI feature. Its companion holds process-wide state: the SPP instance, the Application,
 * connected device details, flags and lazily cached utility objects. Incoming SPP data goes to one
 * registered listener, and a disconnect may return to the headset list depending on isNeedBack.
 * initSpp must run before bt, application or the utility getters are read, because it sets the
 * lateinit fields they use.
 */
package com.priderio.music.module.ui

import android.app.Application
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.IntentFilter
import android.util.Log
import com.facebook.common.logging.FLog
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.listener.RequestLoggingListener
import com.priderio.music.base.app.app
import com.priderio.music.base.ext.OtherWise
import com.priderio.music.base.ext.Success
import com.priderio.music.base.ext.isRepeatExcute
import com.priderio.music.base.kv.HeadsetKV
import com.priderio.music.base.tools.localBroadcastManager
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.cmd.sppDataIntentFilter
import com.priderio.music.module.ui.cmd.sppDataReceiver
import com.priderio.music.module.ui.helper.isOta
import com.priderio.music.module.ui.receiver.BluetoothListenerReceiver
import com.priderio.music.module.ui.uitls.BurnUtils
import com.priderio.music.module.ui.uitls.HeadSetUtils
import com.priderio.music.resource.R
import com.selviro.ai.FeatureAi
import java.util.Locale

class MyApplication : Application(), BluetoothSPP.OnDataReceivedListener,
    BluetoothSPP.BluetoothDisConectListener {

    companion object {
        /**
         * Assigned only in initSpp, so reading it earlier throws.
         */
        lateinit var bt: BluetoothSPP
        lateinit var application: Application
        lateinit var conectedName:String
        var conectedAddress=""
        var linense=""
        var isNeedBack = true
        /**
         * Read once when the companion first loads, so it needs app to be ready by then and keeps
         * that first language.
         */
        var tvStyleSound: String=app.getString(R.string.custom_eqs)
        /**
         * Fixed at companion load: zh_CN gives true and en_US gives false.
         */
        var isLogin: Boolean = isOverseasUser()

        private var burnUtils: BurnUtils? = null
        private var headSetUtils: HeadSetUtils? = null
        private var onBluetoothDataReceivedListener: OnBluetoothDataReceivedListener? = null

        /**
         * Only one listener is kept, and a new call replaces the previous one.
         */
        fun setOnBluetoothDataReceivedListener(onBluetoothDataReceivedListener: OnBluetoothDataReceivedListener) {
            this.onBluetoothDataReceivedListener = onBluetoothDataReceivedListener
        }

        fun isOverseasUser():Boolean{
            // Uses the default locale's country code, so the language part does not matter: zh_CN
            // and en_CN both give true.
            val country = Locale.getDefault().country
            return if ("CN" == country){
                true// CN返回true
            }else{
                false
            }
        }

        fun backToHeadsetListActivity() {
            if (isOta) {//ota过程进行拦截
                return
            }
            if (isRepeatExcute()) OtherWise else Success(Unit)
        }


        @JvmStatic
        fun getBurnUtils():BurnUtils?{
            if (burnUtils == null){
                burnUtils= BurnUtils.getInstance(application)
            }
            return burnUtils
        }

        @JvmStatic
        fun getHeadSetUtils():HeadSetUtils?{
            if (headSetUtils == null){
                headSetUtils= HeadSetUtils.getInstance(application)
            }
            return headSetUtils
        }

    }

    private lateinit var receiver: BluetoothListenerReceiver

    /**
     * Startup only clears the cache here. The Bluetooth, image and AI setup waits for initSpp.
     */
    override fun onCreate() {
        super.onCreate()
        
        // 清除MMKV缓存
        clearMMKVCache()
    }
    
    /**
     * 清除MMKV缓存
     */
    private fun clearMMKVCache() {
        try {
            HeadsetKV.clearAllCache()
        } catch (e: Exception) {
            // 清除失败不影响应用启动
            android.util.Log.e("MyApplication", "清除MMKV缓存失败: ${e.message}")
        }
    }

    private fun initFresco() {
        /**
         * 屏蔽掉drawee打印出来的LSPIPE日志
         */
        FLog.setMinimumLoggingLevel(FLog.ERROR)
        // The listeners must be on the config before Fresco.initialize, because they are passed in
        // through the builder.
        val requestListeners: MutableSet<RequestListener> = HashSet()
        requestListeners.add(RequestLoggingListener())
        val config = ImagePipelineConfig.newBuilder(application)
            .setRequestListeners(requestListeners)
            .build()
        Fresco.initialize(application, config)
    }

    /**
     * Stores app first because the SPP instance, the receiver registration, Fresco and FeatureAi
     * below all read application. This object becomes both the data and the disconnect listener.
     */
    fun initSpp(app: Application) {
        MyApplication.application = app
        bt = BluetoothSPP(MyApplication.application)
        bt.setOnDataReceivedListener(this)
        bt.setBluetoothDisConectListener(this)
        receiver = BluetoothListenerReceiver()
        // Registered on the Application, so adapter, ACL, bond, A2DP and headset state changes
        // reach the receiver for the whole process.
        application.registerReceiver(receiver, makeFilter())

        // SPP data posted through the local broadcast manager goes to sppDataReceiver, apart from
        // the system Bluetooth broadcasts.
        localBroadcastManager.registerReceiver(sppDataReceiver, sppDataIntentFilter)
        initFresco()

        // All settings are chained before init, which runs last with the Application.
        FeatureAi.getInstance()
            .setWakeUpKeyWord("万魔") // 远场唤醒词
            .setWakeUpKeyWordLocal("1MORE,1MORE") // 近场唤醒词
            .setEnableVoiceAssistant(false)
            .setShowRecordSummary(true)
            .setShowDeepSeek(true) // 是否显示AI聊天的图标
            .setDeepSeekParam("https://ai-gateway.example", "deepseek")
            .init(application)
    }

    private fun makeFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        return filter
    }

    interface OnBluetoothDataReceivedListener {
        fun onBluetoothDataReceived(data: ByteArray?, message: String?)
    }

    /**
     * Passes each SPP packet to the current listener and drops it when none is set.
     */
    override fun onDataReceived(data: ByteArray, message: String) {
        onBluetoothDataReceivedListener?.onBluetoothDataReceived(data, message)
    }

    override fun onBluetoothDisConect() {
        Log.i("蓝牙", "蓝牙断开连接")
        // Setting isNeedBack to false before an expected disconnect skips one return to the list,
        // and the next line resets it to true.
        if(isNeedBack) backToHeadsetListActivity()
        isNeedBack=true
    }
}
