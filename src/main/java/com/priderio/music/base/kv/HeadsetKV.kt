/*
 * Keeps per-headset settings in an MMKV store tied to a MAC address, with one HeadsetKV object per
 * address held in a companion cache. Callers get instances through address or addressOrNull.
 * Picture info and gain presets are saved as Gson JSON strings and parsed back on each read. The
 * companion's clear methods wipe stored data, while refreshCache drops only the cached object.
 */
package com.priderio.music.base.kv

import com.google.gson.reflect.TypeToken
import com.priderio.music.base.api.HeadsetConfigListApiData
import com.tencent.mmkv.MMKV
import hj.tool.mmkv.MMKVOwner
import hj.tool.mmkv.Property
import hj.tool.mmkv.kvBool
import hj.tools.android.className
import hj.tools.gosn.defaultGson
import hj.tools.gosn.toJson
import java.util.concurrent.ConcurrentHashMap

class HeadsetKV private constructor(private val macAddress: String): MMKVOwner {

    var headsetPicInfo: HeadsetConfigListApiData.PicInfo? by Property(
        getter = {
            kv.decodeString(it)?.let { str->
                runCatching { defaultGson.fromJson<HeadsetConfigListApiData.PicInfo?>(str, object : TypeToken<HeadsetConfigListApiData.PicInfo?>() {}.type) }.getOrNull()
            }
        },
        setter = {
            kv.encode(first, second.toJson())
        }
    )
    /**
     * If a stored string fails to parse, runCatching turns the error into null instead of
     * throwing.
     */
    var gains: MutableList<CustomSoundItem>? by Property(
        getter = {
            kv.decodeString(it)?.let { str->
                runCatching { defaultGson.fromJson<MutableList<CustomSoundItem>?>(str, object : TypeToken<MutableList<CustomSoundItem?>?>() {}.type) }.getOrNull()
            }
        },
        setter = {
            kv.encode(first, second.toJson())
        }
    )

    /**
     * The assignment goes through the JSON setter, and sync then flushes the store right away.
     */
    fun updateGains(newGains: MutableList<CustomSoundItem>?) {
        gains = newGains
        kv.sync()
    }

    /**
     * Replaces one preset's gain values in the list read from gains, then reassigns the whole list
     * so it is saved again. Nothing happens if no list is stored or if position is at or past
     * size; for example, with 2 items, position 2 is ignored.
     */
    fun updateGainItem(position: Int, gainList: MutableList<Int>) {
        gains?.apply {
            if (position < size) {
                get(position).gain = gainList
                gains = this
                kv.sync()
            }
        }
    }

    var isOpenPairingWindow: Boolean by kvBool(owner = this, default = false)

    /**
     * Round-trip check: writes two presets, drops this address from the cache so address builds a
     * fresh instance, then compares name, gain and isSelect item by item.
     */
    fun testDataPersistence() {
        // 构造测试数据
        val testGains = mutableListOf<CustomSoundItem>().apply {
            add(CustomSoundItem(name = "测试1", gain = mutableListOf(60, 65, 70, 75, 80, 85, 90, 95, 100, 105),
                isSelect = true
            ))
            add(CustomSoundItem(name = "测试2", gain = mutableListOf(70, 75, 80, 85, 90, 95, 100, 105, 110, 115),
                isSelect = false
            ))
        }

        // 写入测试数据
        updateGains(testGains)

        // 从缓存中移除，强制重新读取
        cacheMap.remove(macAddress)

        // 重新读取数据
        val reReadGains = address(macAddress).gains

        // 验证数据的持久化效果
        if (reReadGains != null && reReadGains.size == testGains.size) {
            println("数据持久化测试成功：数据大小正确")
            testGains.forEachIndexed { index, item ->
                if (reReadGains[index].name == item.name &&
                    reReadGains[index].gain == item.gain &&
                    reReadGains[index].isSelect == item.isSelect) {
                    println("数据持久化测试成功：第${index + 1}项数据正确")
                } else {
                    println("数据持久化测试失败：第${index + 1}项数据不正确")
                }
            }
        } else {
            println("数据持久化测试失败：数据大小不正确")
        }
    }

    /**
     * The store is looked up on every access, using an ID built from className and the MAC
     * address.
     */
    override val kv: MMKV
        get() = MMKV.mmkvWithID("${this.className}_$macAddress")

    companion object {

        // Holds one instance per MAC address, so repeated address calls return the same object.
        private val cacheMap by lazy {
            ConcurrentHashMap<String, HeadsetKV>()
        }

        @JvmStatic
        fun address(macAddress: String): HeadsetKV = cacheMap.getOrPut(macAddress) {
            HeadsetKV(macAddress)
        }

        @JvmStatic
        fun addressOrNull(macAddress: String?): HeadsetKV? = macAddress?.takeIf { it.isNotBlank() }?.let {
            cacheMap.getOrPut(it) {
                HeadsetKV(it)
            }
        }

        @JvmStatic
        fun clearCache(macAddress: String?) {
            macAddress?.apply {
                cacheMap.remove(this)
                MMKV.mmkvWithID("${HeadsetKV::class.java.name}_$macAddress").apply {
                    clearAll()
                }
            }
        }

        @JvmStatic
        fun clearAllCache() {
            // Clears storage only for addresses currently in the cache; stores for any other
            // address keep their data.
            cacheMap.keys.forEach {
                MMKV.mmkvWithID("${HeadsetKV::class.java.name}_$it").apply {
                    clearAll()
                }
            }
            cacheMap.clear()
        }

        @JvmStatic
        fun refreshCache(macAddress: String?) {
            macAddress?.apply {
                cacheMap.remove(macAddress)
            }
        }
    }

}
