/*
 * Persists trace events as JSON rows through TraceDao and reads them back as TraceEvent objects
 * for upload. saveEvent writes a row typed by the event's eventId, and getPendingEvents reads a
 * batch without removing it. After an upload the caller is expected to call deleteEvents for
 * uploaded ids or incrementRetryCount for failed ones, which also purges rows past
 * MAX_RETRY_COUNT. Database errors are logged and swallowed, so a failed read returns an empty
 * list and a failed write does nothing.
 */
package com.galnevex.businesssdk.trace

import com.google.gson.Gson
import com.galnevex.businesssdk.db.SDKDatabase
import com.galnevex.businesssdk.db.dao.TraceDao
import com.galnevex.businesssdk.db.entity.TraceEntity
import com.galnevex.businesssdk.trace.model.TraceEvent
import com.galnevex.businesssdk.utils.Logger

/**
 * 负责所有数据库操作，对上层屏蔽 Dao 和 Entity 的存在
 * 将 Dao 操作的 TraceEntity 转换为 TraceEvent
 */
class TraceRepository {
    companion object {
        private const val TAG = "TraceRepository"
        private const val MAX_RETRY_COUNT = 5
    }

    /**
     * The DAO is fetched once from the SDKDatabase singleton when the repository is constructed.
     */
    private val traceDao: TraceDao = SDKDatabase.getInstance().traceDao()
    private val gson = Gson()

    /**
     * 根据 eventType 解析事件 JSON 为对应的 TraceEvent
     */
    private fun parseEvent(json: String, type: String): TraceEvent? {
        return try {
            // Type strings must match the eventId values written by saveEvent; any unmatched type,
            // including a misspelled known one, is decoded as Custom rather than rejected.
            when (type) {
                "play" -> gson.fromJson(json, TraceEvent.Play::class.java)
                "click" -> gson.fromJson(json, TraceEvent.Click::class.java)
                "exposure" -> gson.fromJson(json, TraceEvent.Exposure::class.java)
                "startUp" -> gson.fromJson(json, TraceEvent.AppStart::class.java)
                "background" -> gson.fromJson(json, TraceEvent.Background::class.java)
                "pageview" -> gson.fromJson(json, TraceEvent.PageView::class.java)
                "pageExit" -> gson.fromJson(json, TraceEvent.PageExit::class.java)
                else -> gson.fromJson(json, TraceEvent.Custom::class.java)
            }
        } catch (e: Exception) {
            // Malformed JSON yields null for that one row instead of failing the whole batch.
            Logger.e(TAG, "解析埋点数据失败: type=$type, json=$json", e)
            null
        }
    }

    /**
     * 获取一批待上传的事件
     * 注意：此时只是读取，还未删除。需要在上传成功后调用 deleteEvents
     * 
     * @param limit 要获取的数量
     * @return 待上传的事件列表
     */
    fun getPendingEvents(limit: Int): List<Pair<Long, TraceEvent?>> {
        return try {
            // Each row keeps its id even when parsing gives null, so unreadable rows can still be
            // deleted or retried by id.
            traceDao.getPendingEvents(limit)
                .map { entity -> 
                    entity.id to parseEvent(entity.eventJson, entity.eventType)
                }
        } catch (e: Exception) {
            Logger.e(TAG, "获取待上传埋点失败", e)
            return emptyList()
        }
    }

    /**
     * 删除已上传成功的事件
     * 
     * @param ids 要删除的事件 ID 列表
     */
    fun deleteEvents(ids: List<Long>) {
        try {
            // An empty list skips the DAO call entirely.
            if (ids.isNotEmpty()) {
                traceDao.deleteEvents(ids)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "删除埋点失败", e)
        }
    }

    /**
     * 增加上传失败的事件的重试次数
     * 重试次数达到上限的事件会被自动删除
     * 
     * @param ids 重试失败的事件 ID 列表
     */
    fun incrementRetryCount(ids: List<Long>) {
        try {
            if (ids.isNotEmpty()) {
                // Counts are raised first and the purge runs second, so the purge already sees the
                // new counts; the two DAO calls are separate, so a failure between them leaves
                // counts raised without the purge.
                traceDao.incrementRetryCount(ids)
                // dao 中会删除超过当前上传次数的数据
                traceDao.deleteFailedEvents(MAX_RETRY_COUNT)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "更新重试次数失败", e)
        }
    }

    /**
     * 保存新的埋点事件
     * 自动将 Event 转换为 Entity 并插入数据库
     * 
     * @param event 要保存的事件
     */
    fun saveEvent(event: TraceEvent) {
        try {
            val json = gson.toJson(event)
            // timestamp records when the row was saved, not a time carried inside the event.
            val entity = TraceEntity(
                eventType = event.eventId,
                eventJson = json,
                timestamp = System.currentTimeMillis()
            )
            traceDao.insert(entity)
        } catch (e: Exception) {
            Logger.e(TAG, "保存埋点失败", e)
        }
    }

    /**
     * 清理失败重试次数超过阈值的埋点
     * 
     * @param maxRetries 最大重试次数，默认为 MAX_RETRY_COUNT
     */
    fun cleanupFailedEvents(maxRetries: Int = MAX_RETRY_COUNT) {
        try {
            // Same purge that incrementRetryCount runs, but callable on its own with a different
            // threshold.
            traceDao.deleteFailedEvents(maxRetries)
        } catch (e: Exception) {
            Logger.e(TAG, "清理失败埋点失败", e)
        }
    }
}
