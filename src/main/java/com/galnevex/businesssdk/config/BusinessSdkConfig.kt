/*
 * Holds the SDK's immutable settings as a data class, which callers can create three ways: the
 * constructor with its defaults, createDefault from a Context, or the internal Builder. The paths
 * differ in defaults: enableNotification is false in the constructor but true in createDefault and
 * Builder, and only createDefault fills in moduleConfigs. Only Builder.build validates anything,
 * rejecting a blank appId.
 */
package com.galnevex.businesssdk.config

import android.content.Context

/**
 * 商业SDK配置类
 * 用于配置SDK的行为和功能
 */
data class BusinessSdkConfig(
    /**
     * 应用ID
     */
    val appId: String,
    
    /**
     * 是否开启调试模式（默认关闭）
     */
    val debugMode: Boolean = false,
    
    /**
     * 是否开启通知（默认关闭）
     */
    val enableNotification: Boolean = false,
    
    /**
     * 通知图标资源ID
     */
    val notificationIconResId: Int? = null,
    
    /**
     * WebView类型:true为X5,false为系统(默认X5)
     */
    val useX5WebView: Boolean = true,
    
    /**
     * WebView URL
     */
    val webViewUrl: String = "",
    
    /**
     * 播放器配置
     */
    val playerConfig: PlayerConfig = PlayerConfig(),
    
    /**
     * 模块配置
     * 键为模块名称,值为模块配置参数
     */
    val moduleConfigs: Map<String, ModuleConfig> = emptyMap(),
    
    /**
     * 第三方用户ID
     */
    val thirdPartyUserId: String? = null,
    
    /**
     * 第三方CTEI
     */
    val thirdPartyCtei: String? = null
) {
    /**
     * createDefault needs the Context only to read its package name.
     */
    companion object {
        /**
         * 创建默认配置
         */
        fun createDefault(context: Context): BusinessSdkConfig {
            val packageName = context.packageName
            // appId becomes the host package name; notificationIconResId, webViewUrl, playerConfig
            // and the third-party IDs keep the constructor defaults, and each of the three module
            // entries repeats its name as map key and as ModuleConfig's first argument.
            return BusinessSdkConfig(
                appId = packageName,
                debugMode = false,
                enableNotification = true,
                useX5WebView = true,
                moduleConfigs = mapOf(
                    "core" to ModuleConfig("core", true, emptyMap()),
                    "player" to ModuleConfig(
                        "player", 
                        true, 
                        mapOf(
                            "useExoPlayer" to true,
                            "enableCache" to true
                        )
                    ),
                    "webview" to ModuleConfig(
                        "webview",
                        true,
                        mapOf("useX5" to true)
                    )
                )
            )
        }
    }
    
    /**
     * 配置构建器（仅供内部使用）
     */
    internal class Builder {
        /**
         * Starts empty so build fails unless setAppId is called with a non-blank value.
         */
        private var appId: String = ""
        private var debugMode: Boolean = false
        private var enableNotification: Boolean = true
        private var notificationIconResId: Int? = null
        private var useX5WebView: Boolean = true
        private var webViewUrl: String = ""
        private var playerConfig: PlayerConfig = PlayerConfig()
        /**
         * Keyed by module name; addModuleConfig with a name already present replaces that entry,
         * and removeModuleConfig of an absent name does nothing.
         */
        private val moduleConfigs = mutableMapOf<String, ModuleConfig>()
        private var thirdPartyUserId: String? = null
        private var thirdPartyCtei: String? = null
        
        /**
         * 设置应用ID
         */
        fun setAppId(appId: String) = apply { 
            // Each setter returns this Builder through apply, so calls can be chained, and a later
            // call for the same field overwrites the earlier value.
            this.appId = appId 
        }
        
        /**
         * 设置调试模式
         */
        fun setDebugMode(debugMode: Boolean) = apply { 
            this.debugMode = debugMode 
        }
        
        /**
         * 设置是否启用通知
         */
        fun setEnableNotification(enableNotification: Boolean) = apply { 
            this.enableNotification = enableNotification 
        }
        
        /**
         * 设置通知图标资源ID
         */
        fun setNotificationIconResId(iconResId: Int?) = apply { 
            this.notificationIconResId = iconResId 
        }
        
        /**
         * 设置是否使用X5 WebView
         */
        fun setUseX5WebView(useX5WebView: Boolean) = apply { 
            this.useX5WebView = useX5WebView 
        }
        
        /**
         * 设置WebView URL
         */
        fun setWebViewUrl(webViewUrl: String) = apply { 
            this.webViewUrl = webViewUrl 
        }
        
        /**
         * 设置播放器配置
         */
        fun setPlayerConfig(playerConfig: PlayerConfig) = apply { 
            this.playerConfig = playerConfig 
        }
        
        /**
         * 添加模块配置
         */
        fun addModuleConfig(moduleName: String, enabled: Boolean = true, options: Map<String, Any> = emptyMap()) = apply {
            // The defaults give an enabled module with no options, e.g. addModuleConfig("player")
            // stores ModuleConfig("player", true, emptyMap()).
            moduleConfigs[moduleName] = ModuleConfig(moduleName, enabled, options)
        }
        
        /**
         * 移除模块配置
         */
        fun removeModuleConfig(moduleName: String) = apply {
            moduleConfigs.remove(moduleName)
        }
        
        /**
         * 设置第三方用户ID
         */
        fun setThirdPartyUserId(userId: String?) = apply {
            this.thirdPartyUserId = userId
        }
        
        /**
         * 设置第三方CTEI
         */
        fun setThirdPartyCtei(ctei: String?) = apply {
            this.thirdPartyCtei = ctei
        }
        
        /**
         * 构建配置
         */
        fun build(): BusinessSdkConfig {
            // isBlank also rejects whitespace-only IDs such as "  ", throwing
            // IllegalArgumentException before any config is created.
            if (appId.isBlank()) {
                throw IllegalArgumentException("appId cannot be empty")
            }
            
            // moduleConfigs is copied with toMap, so changing the Builder after build does not
            // alter the returned config, and the Builder can be reused.
            return BusinessSdkConfig(
                appId = appId,
                debugMode = debugMode,
                enableNotification = enableNotification,
                notificationIconResId = notificationIconResId,
                useX5WebView = useX5WebView,
                webViewUrl = webViewUrl,
                playerConfig = playerConfig,
                moduleConfigs = moduleConfigs.toMap(),
                thirdPartyUserId = thirdPartyUserId,
                thirdPartyCtei = thirdPartyCtei
            )
        }
    }
}
