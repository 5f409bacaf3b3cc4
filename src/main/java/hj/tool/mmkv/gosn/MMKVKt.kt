/*
 * Delegated property that keeps a value as a JSON string in the owner's kv store, decoding it with
 * defaultGson and writing it with toJson.
 */
package hj.tool.mmkv.gosn

import com.google.gson.reflect.TypeToken
import hj.tool.mmkv.MMKVOwner
import hj.tool.mmkv.Property
import hj.tools.gosn.defaultGson
import hj.tools.gosn.toJson
import kotlin.properties.ReadWriteProperty

inline fun <reified T : Any?> MMKVOwner.kvObjectOrNull(
    default: T? = null
): ReadWriteProperty<MMKVOwner, T?> = Property(
    { key ->
        val json = kv.decodeString(key)
        val value = if (json != null) {
            runCatching { defaultGson.fromJson<T>(json, object : TypeToken<T>() {}.type) }.getOrNull()
        } else null
        // The default covers three cases: a missing key, JSON that fails to parse, or JSON that
        // parses to null.
        value ?: default
    },
    { kv.encode(first, second.toJson()) }
)
