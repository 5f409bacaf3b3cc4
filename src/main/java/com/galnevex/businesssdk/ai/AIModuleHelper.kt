/*
 * Gates AI features on the build flag INCLUDE_AI_MODULE and reaches the AI module only through
 * reflection. Both entry points check the flag first and turn a disabled module or any Exception
 * into a logged false.
 */
package com.galnevex.businesssdk.ai

import com.galnevex.businesssdk.BuildConfig
import com.galnevex.businesssdk.MessageBuilder
import com.galnevex.businesssdk.SdkUtils
import com.galnevex.businesssdk.utils.Logger

/**
 * AI功能统一管理类
 * 提供条件性AI功能访问，避免重复条件检查
 */
object AIModuleHelper {
    private const val TAG = "AIModuleHelper"
    
    /**
     * 检查AI模块是否可用
     * @return 如果AI模块已启用返回true，否则返回false
     */
    fun isAIModuleAvailable(): Boolean {
        val isAvailable = BuildConfig.INCLUDE_AI_MODULE
        Logger.d(TAG, "AI模块是否启用: $isAvailable")
        return isAvailable
    }
    
    /**
     * 条件性执行AI模块代码块
     * @param action 需要在AI模块可用时执行的代码块
     * @return 代码块的执行结果；AI模块未启用或执行出错时返回false
     */
    fun withAIModule(action: () -> Boolean): Boolean {
        if (!isAIModuleAvailable()) {
            Logger.d(TAG, "AI模块未启用，跳过操作")
            return false
        }
        
        return try {
            // A false from action, a disabled module and a thrown exception all yield false, so
            // callers cannot tell them apart.
            action()
        } catch (e: Exception) {
            SdkUtils.logException(e, MessageBuilder.buildMsg("AI模块操作失败: "), TAG)
            false
        }
    }
    
    /**
     * 初始化AI模块
     * 此方法将通过反射动态加载AIService类，避免直接依赖
     * @return 初始化成功返回true，AI模块不可用或初始化失败返回false
     */
    fun initAIModule(): Boolean {
        if (!isAIModuleAvailable()) {
            Logger.d(TAG, "AI模块未启用，跳过初始化")
            return false
        }
        
        return try {
            // 通过反射调用AIService的初始化方法
            val serviceClass = Class.forName("com.galnevex.aimodule.AIService")
            val init = serviceClass.getMethod("init")
            val getInstance = serviceClass.getMethod("getInstance")
            // Invoked with a null receiver, so getInstance must be static; init then runs on the
            // returned instance, and a missing class or method lands in the catch below.
            val service = getInstance.invoke(null)
            init.invoke(service)
            Logger.d(TAG, "AI模块初始化成功")
            true
        } catch (e: Exception) {
            SdkUtils.logException(e, MessageBuilder.buildMsg("AI模块初始化失败: "), TAG)
            false
        }
    }
}
