/*
 * Gates ad features on a build-time flag and reaches the ad module only by reflection, so no
 * compile-time reference to it exists here. Both initAdModule and withAdModule check
 * isAdModuleAvailable first and return false when the flag is off. Otherwise initAdModule loads
 * the service class, fetches its instance and calls init, while withAdModule runs the caller's
 * action. Any exception is logged and turned into false.
 */
package com.galnevex.businesssdk.ad

import com.galnevex.businesssdk.BuildConfig
import com.galnevex.businesssdk.MessageBuilder
import com.galnevex.businesssdk.SdkUtils
import com.galnevex.businesssdk.utils.Logger

/**
 * 广告模块工具类
 * 用于根据构建配置动态初始化广告模块
 */
object AdModuleHelper {
    
    private const val TAG = "AdModuleHelper"
    
    /**
     * 判断广告模块是否可用
     */
    fun isAdModuleAvailable(): Boolean {
        // The value is a BuildConfig constant, so it is fixed per build; every call also logs it.
        val enabled = BuildConfig.INCLUDE_AD_MODULE
        Logger.d(TAG,"广告模块是否启用: $enabled")
        return enabled
    }
    
    /**
     * 根据构建配置动态初始化广告模块
     * @return 是否初始化成功
     */
    fun initAdModule(): Boolean {
        // 根据构建配置判断是否需要初始化广告模块
        if (!isAdModuleAvailable()) {
            Logger.d(TAG, "广告模块未启用，跳过初始化")
            return false
        }
        
        try {
            // 动态加载广告模块的初始化类
            val adServiceClass = Class.forName("com.galnevex.admodule.AdService")
            val initMethod = adServiceClass.getMethod("init")
            val getInstanceMethod = adServiceClass.getMethod("getInstance")
            // Invoking with a null receiver treats getInstance as static, and its result is the
            // receiver for init.
            val adService = getInstanceMethod.invoke(null)
            initMethod.invoke(adService)
            
            Logger.d(TAG, "广告模块初始化成功")
            return true
        } catch (e: Exception) {
            SdkUtils.logException(e,MessageBuilder.buildMsg("广告模块初始化失败: "),TAG)
            return false
        }
    }
    
    /**
     * 安全地执行广告模块操作
     * 如果广告模块不可用，则不执行操作
     * @param action 要执行的操作
     * @return 操作是否成功执行
     */
    fun withAdModule(action: () -> Boolean): Boolean {
        if (!isAdModuleAvailable()) {
            Logger.d(TAG, "广告模块未启用，跳过操作")
            return false
        }
        
        return try {
            // The action's own result passes through, so false may also mean the action reported
            // failure.
            action()
        } catch (e: Exception) {
            SdkUtils.logException(e,MessageBuilder.buildMsg("广告模块操作失败: "),TAG)
            false
        }
    }
}
