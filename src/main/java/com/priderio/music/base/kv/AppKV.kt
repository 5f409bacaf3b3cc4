/*
 * Persists app settings in MMKV through delegated properties on one object: the flags and
 * timestamp use the kvBool and kvLong helpers, while the advertisement and headset config list are
 * stored as Gson JSON strings that are parsed back on each read.
 */
package com.priderio.music.base.kv

import com.google.gson.reflect.TypeToken
import com.priderio.music.base.api.AdvertisementApiData
import com.priderio.music.base.api.HeadsetConfigListApiData
import hj.tool.mmkv.MMKVOwner
import hj.tool.mmkv.Property
import hj.tool.mmkv.kvBool
import hj.tool.mmkv.kvLong
import hj.tools.gosn.defaultGson
import hj.tools.gosn.toJson

object AppKV : MMKVOwner {

    /**
     * 是否同意用户隐私协议
     */
    var isAgreeUserPrivacy: Boolean
            by kvBool(
                false,
            )

    /**
     * 是否允许展示广告
     */
    var isAdvertisementAble: Boolean
            by kvBool(
                true,
            )

    /**
     * 广告配置信息
     */
    var advertisement: AdvertisementApiData.Advertisement?
            by Property(
                { key ->
                    kv.decodeString(key)?.let {
                        // Malformed or incompatible stored JSON yields null instead of throwing,
                        // so a bad value reads the same as a missing one.
                        runCatching {
                            defaultGson.fromJson<AdvertisementApiData.Advertisement>(
                                it, object : TypeToken<AdvertisementApiData.Advertisement>() {}.type
                            )
                        }.getOrNull()
                    }
                },
                {
                    // Writes second, serialized to JSON, under the key first.
                    kv.encode(first, second.toJson())
                },
            )

    /**
     * API音效配置列表储存时间
     */
    var lastHeadsetConfigListSaveTime: Long
            by kvLong()

    /**
     * API音效配置列表信息
     */
    var headsetConfigList: List<HeadsetConfigListApiData.HeadsetConfig>?
            by Property(
                { key ->
                    kv.decodeString(key)?.let {
                        runCatching {
                            // The TypeToken keeps the generic element type, so Gson builds
                            // HeadsetConfig items rather than untyped maps.
                            defaultGson.fromJson<List<HeadsetConfigListApiData.HeadsetConfig>>(
                                it, object : TypeToken<List<HeadsetConfigListApiData.HeadsetConfig>>() {}.type
                            )
                        }.getOrNull()
                    }
                },
                {
                    kv.encode(first, second.toJson())
                },
            )
}
