package hj.tool.mmkv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Owner of MMKV-backed properties; each property is stored under its own name in [kv].
 */
interface MMKVOwner {
    val kv: MMKV get() = MMKV.defaultMMKV()
}

/**
 * A property read with [getter] (given the key) and written with [setter] (given key to value).
 */
class Property<T>(
    private val getter: (String) -> T,
    private val setter: Pair<String, T>.() -> Unit
) : ReadWriteProperty<MMKVOwner, T> {
    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): T = getter(property.name)

    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: T) =
        (property.name to value).setter()
}

fun MMKVOwner.kvBool(default: Boolean = false, owner: MMKVOwner = this): ReadWriteProperty<MMKVOwner, Boolean> =
    Property({ owner.kv.decodeBool(it, default) }, { owner.kv.encode(first, second) })

fun MMKVOwner.kvLong(default: Long = 0L): ReadWriteProperty<MMKVOwner, Long> =
    Property({ kv.decodeLong(it, default) }, { kv.encode(first, second) })
