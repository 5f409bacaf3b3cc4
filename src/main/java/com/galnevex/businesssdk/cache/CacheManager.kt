/*
 * Keeps a most-recent-first list of played tracks as Gson JSON in a private SharedPreferences
 * file, mirrored in an in-memory map. Its init wipes both whenever the stored version differs from
 * CACHE_VERSION. addRecentTrack edits the list read by getRecentTracks and then writes both
 * stores, so later reads come from memory.
 */
package com.galnevex.businesssdk.cache

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.utils.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * 缓存管理器
 * 负责管理SDK的各种缓存数据
 */
class CacheManager private constructor(context: Context) {
    private val preferences: SharedPreferences
    private val gson = Gson()
    /**
     * Declared before the init block so it already exists when init calls clearAllCache.
     */
    private val memoryCache: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    
    companion object {
        private const val KEY_RECENT_TRACKS = "recent_tracks"
        private const val KEY_FAVORITE_TRACKS = "favorite_tracks"
        private const val MAX_RECENT_TRACKS = 50
        
        @Volatile
        private var instance: CacheManager? = null
        
        /**
         * 获取缓存管理器实例
         */
        fun getInstance(context: Context): CacheManager {
            // Double-checked locking on the volatile field; only the first caller's context is
            // used, and later contexts are ignored.
            return instance ?: synchronized(this) {
                instance ?: CacheManager(context.applicationContext).also { instance = it }
            }
        }
        
        // SharedPreferences名称
        private const val PREFS_NAME = "business_sdk_cache"
        
        // 缓存版本号,用于控制缓存升级
        private const val CACHE_VERSION = 1
        private const val KEY_CACHE_VERSION = "cache_version"
    }
    
    init {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        
        // 检查缓存版本,必要时清除旧缓存
        val version = preferences.getInt(KEY_CACHE_VERSION, 0)
        // A missing key reads as 0, so a first run also clears; the version is written after the
        // clear, so the clear cannot remove it.
        if (version != CACHE_VERSION) {
            clearAllCache()
            preferences.edit().putInt(KEY_CACHE_VERSION, CACHE_VERSION).apply()
        }
    }
    
    /**
     * 添加到最近播放
     */
    fun addRecentTrack(track: Playable) {
        // Works on a mutable copy; an entry with the same getTrackId(0) is removed before
        // re-adding at the front, so replaying a track moves it up rather than duplicating it.
        val recentTracks = getRecentTracks().toMutableList()
        
        // 检查是否已存在，如果存在则移除
        recentTracks.removeIf { it.getTrackId(0) == track.getTrackId(0) }
        
        // 添加到列表开头
        recentTracks.add(0, track)
        
        // 限制列表大小
        while (recentTracks.size > MAX_RECENT_TRACKS) {
            // With 50 stored and a new track added the list holds 51, so the oldest tail entry is
            // dropped to get back to 50.
            recentTracks.removeAt(recentTracks.size - 1)
        }
        
        // 保存到SharedPreferences
        val recentTracksJson = gson.toJson(recentTracks)
        preferences.edit().putString(KEY_RECENT_TRACKS, recentTracksJson).apply()
        
        // 更新内存缓存
        memoryCache[KEY_RECENT_TRACKS] = recentTracks
    }
    
    /**
     * 清除所有缓存
     */
    fun clearAllCache() {
        preferences.edit().clear().apply()
        memoryCache.clear()
    }
    
    /**
     * 清除音频相关缓存
     */
    fun clearAudioCache() {
        preferences.edit()
            .remove(KEY_RECENT_TRACKS)
            .remove(KEY_FAVORITE_TRACKS)
            .apply()
        
        memoryCache.remove(KEY_RECENT_TRACKS)
        memoryCache.remove(KEY_FAVORITE_TRACKS)
    }
    
    /**
     * 获取最近播放列表
     */
    fun getRecentTracks(): List<Playable> {
        // 先从内存缓存获取
        val cachedList = memoryCache[KEY_RECENT_TRACKS]
        
        // An empty cached list falls through to the preferences read, so only a non-empty list of
        // Playable counts as a hit.
        if (cachedList is List<*> && cachedList.isNotEmpty() && cachedList[0] is Playable) {
            @Suppress("UNCHECKED_CAST")
            return cachedList as List<Playable>
        }
        
        // 从SharedPreferences获取
        val recentTracksJson = preferences.getString(KEY_RECENT_TRACKS, null)
            ?: return emptyList()
        
        try {
            val type = object : TypeToken<List<Playable>>() {}.type
            val tracks: List<Playable> = gson.fromJson(recentTracksJson, type)
            
            // 更新内存缓存
            memoryCache[KEY_RECENT_TRACKS] = tracks
            
            return tracks
        } catch (e: Exception) {
            // Unparseable JSON yields an empty list and leaves the memory cache unchanged.
            Logger.e("CacheManager", "Error parsing recent tracks: ${e.message}")
            return emptyList()
        }
    }
}
