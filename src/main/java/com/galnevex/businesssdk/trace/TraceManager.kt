/*
 * Exposes static entry points that validate the configuration, sync time and initialize TraceApi,
 * then turn each business call into a TraceEvent dispatched through TraceApi. Every track method
 * first checks TraceApi.isInitialized, so initialize must run before tracking, and calls made
 * earlier are dropped with only a warning. Optional arguments are collected into a property map
 * through EventPropertiesBuilder and are also set as named fields of the event. Each event is
 * stamped with the TraceApi session id current at the moment of the call. Initialization failures
 * are logged and rethrown, while tracking and release failures are only logged.
 */
package com.galnevex.businesssdk.trace

import android.app.Application

import com.galnevex.businesssdk.trace.config.TraceConfiguration
import com.galnevex.businesssdk.trace.model.EventPropertiesBuilder
import com.galnevex.businesssdk.trace.model.TraceEvent
import com.galnevex.businesssdk.trace.time.TimeProvider
import com.galnevex.businesssdk.utils.Logger

/**
 * 埋点 SDK 统一管理类
 * 提供易用的 API 给业务层使用
 * 
 * 支持的常见事件：
 * - 点击事件 (Click)
 * - 自定义事件 (Custom)
 * - 曝光事件 (Exposure)
 * - 页面退出 (PageExit)
 * - 页面浏览 (PageView)
 * - 播放事件 (Play)
 */
object TraceManager {
    private const val TAG = "TraceManager"
    
    /**
     * 初始化埋点 SDK
     * @param application Application 上下文，必须是 Application 实例
     * @param config 埋点配置，如果为 null 则使用默认配置
     */
    @JvmStatic
    fun initialize(application: Application, config: TraceConfiguration? = null) {
        // Any failure from validation, time sync or TraceApi setup is logged and rethrown, so the
        // caller sees the same exception; when a null config falls back to the default
        // TraceConfiguration, that default must also pass validate.
        try {
            // 如果配置为 null，使用默认配置
            val traceConfig = config ?: TraceConfiguration()
            
            // An invalid configuration throws here, before time sync or TraceApi setup runs, so
            // nothing has been initialized when the exception leaves this method.
            if (!traceConfig.validate()) {
                throw IllegalArgumentException("无效的埋点配置")
            }
            
            // 同步时间
            TimeProvider.syncTime(traceConfig.timeServiceUrl)
            
            // 初始化 TraceApi
            TraceApi.initialize(application, traceConfig)
            
            // Reached only when syncTime and TraceApi.initialize both returned without throwing.
            Logger.d(TAG, "埋点SDK初始化成功")
        } catch (e: Exception) {
            Logger.e(TAG, "埋点SDK初始化失败", e)
            // Rethrowing keeps the original exception type, e.g. the IllegalArgumentException
            // raised for an invalid config.
            throw e
        }
    }
    
    /**
     * 检查 SDK 是否已初始化
     */
    @JvmStatic
    fun isInitialized(): Boolean {
        // TraceManager holds no state of its own, so this simply reports what TraceApi says.
        return TraceApi.isInitialized()
    }
    
    /**
     * 释放资源
     */
    @JvmStatic
    fun release() {
        // Unlike initialize, release swallows errors, so a caller learns that TraceApi.release
        // failed only from the log.
        try {
            TraceApi.release()
            Logger.d(TAG, "埋点SDK已释放")
        } catch (e: Exception) {
            Logger.e(TAG, "释放埋点SDK失败", e)
        }
    }
    
    /**
     * 检查 SDK 是否已初始化，未初始化则返回 false
     */
    private fun checkInitialized(): Boolean {
        // Shared guard for all track methods: a false result makes them return without
        // dispatching, so events sent before initialize are lost, not queued.
        if (!TraceApi.isInitialized()) {
            Logger.w(TAG, "埋点SDK未初始化，请先调用initialize方法")
            return false
        }
        return true
    }
    
    // ==================== 点击事件 ====================
    
    /**
     * 上传点击事件
     * @param metaId 埋点ID，必填
     * @param elementName 元素名称，可选
     * @param elementType 元素类型，可选
     * @param extraProps 额外属性，可选
     */
    @JvmStatic
    fun trackClickEvent(
        metaId: Int,
        elementName: String? = null,
        elementType: String? = null,
        extraProps: Map<String, String>? = null
    ) {
        if (!checkInitialized()) return
        
        // Exceptions from building or dispatching the event are logged here and not propagated to
        // the business caller.
        try {
            // Only non-null arguments become properties; e.g. elementName "buy" with no type and
            // no extras gives props holding just elementName, while the event's elementType field
            // stays null.
            val props = EventPropertiesBuilder().apply {
                if (elementName != null) put("elementName", elementName)
                if (elementType != null) put("elementType", elementType)
                if (extraProps != null) putAll(extraProps)
            }.build()
            
            // getSessionId is read at dispatch time, so each event carries the session that is
            // current when this call is made.
            TraceApi.dispatch(
                TraceEvent.Click(
                    metaId = metaId,
                    sessionId = TraceApi.getSessionId(),
                    elementName = elementName,
                    elementType = elementType,
                    eventProps = props
                )
            )
            
            Logger.d(TAG, "点击事件埋点: metaId=$metaId, elementName=$elementName, elementType=$elementType")
        } catch (e: Exception) {
            Logger.e(TAG, "点击事件埋点失败", e)
        }
    }
    
    // ==================== 自定义事件 ====================
    
    /**
     * 上传自定义事件
     * @param serviceId 服务ID，必填
     * @param metaId 埋点ID，必填
     * @param props 自定义属性，可选
     */
    @JvmStatic
    fun trackCustomEvent(
        serviceId: String,
        metaId: Int,
        props: Map<String, String>? = null
    ) {
        if (!checkInitialized()) return
        
        try {
            // Unlike the other track methods, props go straight onto the event without
            // EventPropertiesBuilder, and a null map becomes an empty map.
            TraceApi.dispatch(
                TraceEvent.Custom(
                    serviceId = serviceId,
                    metaId = metaId,
                    sessionId = TraceApi.getSessionId(),
                    props = props ?: emptyMap()
                )
            )
            
            Logger.d(TAG, "自定义事件埋点: serviceId=$serviceId, metaId=$metaId")
        } catch (e: Exception) {
            Logger.e(TAG, "自定义事件埋点失败", e)
        }
    }
    
    // ==================== 曝光事件 ====================
    
    /**
     * 上传曝光事件
     * @param metaId 埋点ID，必填
     * @param contentId 内容ID，可选
     * @param contentType 内容类型，可选
     * @param position 位置，可选
     * @param extraProps 额外属性，可选
     */
    @JvmStatic
    fun trackExposure(
        metaId: Int,
        contentId: String? = null,
        contentType: String? = null,
        position: Int? = null,
        extraProps: Map<String, String>? = null
    ) {
        if (!checkInitialized()) return
        
        try {
            // position is put as an Int here, and extras are added after the fixed keys.
            val props = EventPropertiesBuilder().apply {
                if (contentId != null) put("contentId", contentId)
                if (contentType != null) put("contentType", contentType)
                if (position != null) put("position", position)
                if (extraProps != null) putAll(extraProps)
            }.build()
            
            TraceApi.dispatch(
                TraceEvent.Exposure(
                    metaId = metaId,
                    sessionId = TraceApi.getSessionId(),
                    contentId = contentId,
                    contentType = contentType,
                    position = position,
                    eventProps = props
                )
            )
            
            Logger.d(TAG, "曝光埋点: metaId=$metaId, contentId=$contentId, contentType=$contentType, position=$position")
        } catch (e: Exception) {
            Logger.e(TAG, "曝光埋点失败", e)
        }
    }
    
    // ==================== 页面退出 ====================
    
    /**
     * 上传页面退出事件
     * @param metaId 埋点ID，必填
     * @param pageName 页面名称，可选
     * @param duration 停留时长（毫秒），可选
     * @param extraProps 额外属性，可选
     */
    @JvmStatic
    fun trackPageExit(
        metaId: Int,
        pageName: String? = null,
        duration: Long? = null,
        extraProps: Map<String, String>? = null
    ) {
        if (!checkInitialized()) return
        
        try {
            val props = EventPropertiesBuilder().apply {
                if (pageName != null) put("pageName", pageName)
                // duration is stored as a Long in milliseconds and, like pageName, appears both in
                // props and as a field of the event.
                if (duration != null) put("duration", duration)
                if (extraProps != null) putAll(extraProps)
            }.build()
            
            TraceApi.dispatch(
                TraceEvent.PageExit(
                    metaId = metaId,
                    sessionId = TraceApi.getSessionId(),
                    pageName = pageName,
                    duration = duration,
                    eventProps = props
                )
            )
            
            Logger.d(TAG, "页面退出埋点: metaId=$metaId, pageName=$pageName, duration=$duration")
        } catch (e: Exception) {
            Logger.e(TAG, "页面退出埋点失败", e)
        }
    }
    
    // ==================== 页面浏览 ====================
    
    /**
     * 上传页面浏览事件
     * @param metaId 埋点ID，必填
     * @param pageName 页面名称，可选
     * @param extraProps 额外属性，可选
     */
    @JvmStatic
    fun trackPageView(
        metaId: Int,
        pageName: String? = null,
        extraProps: Map<String, String>? = null
    ) {
        if (!checkInitialized()) return
        
        try {
            // With no pageName and no extras the built props are empty, but the event is still
            // dispatched.
            val props = EventPropertiesBuilder().apply {
                if (pageName != null) put("pageName", pageName)
                if (extraProps != null) putAll(extraProps)
            }.build()
            
            TraceApi.dispatch(
                TraceEvent.PageView(
                    metaId = metaId,
                    sessionId = TraceApi.getSessionId(),
                    pageName = pageName,
                    eventProps = props
                )
            )
            
            Logger.d(TAG, "页面浏览埋点: metaId=$metaId, pageName=$pageName")
        } catch (e: Exception) {
            Logger.e(TAG, "页面浏览埋点失败", e)
        }
    }
    
    // ==================== 播放事件 ====================
    
    /**
     * 上传播放事件
     */
    @JvmStatic
    fun trackPlayEvent() {
        if (!checkInitialized()) return
        
        try {
            // Play events carry only the session id; no metaId or properties are attached.
            TraceApi.dispatch(
                TraceEvent.Play(
                    sessionId = TraceApi.getSessionId()
                )
            )
            
            Logger.d(TAG, "播放事件埋点")
        } catch (e: Exception) {
            Logger.e(TAG, "播放事件埋点失败", e)
        }
    }
}
