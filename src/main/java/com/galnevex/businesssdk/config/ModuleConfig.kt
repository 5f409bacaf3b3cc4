package com.galnevex.businesssdk.config

/**
 * 模块配置: a module's name, whether it is on, and its options.
 */
data class ModuleConfig(
    val name: String,
    val enabled: Boolean,
    val options: Map<String, Any>
)

/**
 * 播放器配置 (no settings are read from it yet).
 */
class PlayerConfig
