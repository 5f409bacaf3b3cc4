/*
 * Extension functions that turn any value into a JSON string and parse JSON from a String or
 * Reader through Gson. Each parse comes in three forms, taking a reified type, a TypeToken or a
 * Class, and uses the shared defaultGson unless a Gson is passed. The OrNull variants run the
 * strict parse inside tryCatchOrNull, so a failure returns null or whatever onFailure builds.
 */
package hj.tools.gosn

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

/**
 * Shared by every overload that is not given a gson argument.
 */
val defaultGson: Gson = Gson()

/**
 * any object to Json
 * JsonElement
 * JsonArray
 * JsonObject
 * JsonNull
 * Any
 */
fun <T> T.toJson(): String = defaultGson.toJson(this)

/**
 * The anonymous TypeToken subclass keeps the full generic type at runtime, so List<Foo> parses
 * into Foo elements; the Class overload loses generic arguments to erasure.
 */
inline fun <reified T> String.fromJson(gson: Gson = defaultGson): T = gson.fromJson<T>(this, object : TypeToken<T>(){}.type)

/**
 * JvmOverloads also generates a Java overload that leaves out gson.
 */
@JvmOverloads
fun <T> String.fromJson(token: TypeToken<T>, gson: Gson = defaultGson): T? {
    return gson.fromJson(this, token.type)
}


@JvmOverloads
fun <T> String.fromJson(clazz: Class<T>, gson: Gson = defaultGson): T = gson.fromJson(this, clazz)


inline fun <reified T> String.fromJson(): T = defaultGson.fromJson<T>(this, object : TypeToken<T>(){}.type)

inline fun <reified T> String.fromJsonOrNull(gson: Gson = defaultGson, onFailure: (Throwable)->T? = {null}): T? = tryCatchOrNull(onFailure){fromJson<T>(gson)}

@JvmOverloads
fun <T> String.fromJsonOrNull(token: TypeToken<T>, gson: Gson = defaultGson, onFailure: (Throwable)->T? = {null}): T? = tryCatchOrNull(onFailure){fromJson(token, gson)}

@JvmOverloads
inline fun <T> String.fromJsonOrNull(clazz: Class<T>, gson: Gson = defaultGson, onFailure: (Throwable)->T? = {null}): T? = tryCatchOrNull(onFailure) { fromJson(clazz, gson) }




/**
 * Passes no onFailure, so any error becomes null.
 */
inline fun <reified T> String.fromJsonOrNull(): T? {
    return tryCatchOrNull { fromJson<T>() }
}

inline fun <reified T> String.fromJsonOrNull(gson: Gson): T? {
    return tryCatchOrNull{ fromJson<T>(gson) }
}


inline fun <reified T> Reader.fromJson(gson: Gson = defaultGson): T? = gson.fromJson(this, object : TypeToken<T>(){}.type)

@JvmOverloads
fun <T> Reader.fromJson(token: TypeToken<T>, gson: Gson = defaultGson): T?{
    return gson.fromJson(this, token.type)
}

@JvmOverloads
fun <T> Reader.fromJson(clazz: Class<T>, gson: Gson = defaultGson): T? {
    return gson.fromJson(this, clazz)
}

inline fun <reified T> Reader.fromJson(): T? = defaultGson.fromJson(this, object : TypeToken<T>(){}.type)

inline fun <reified T> Reader.fromJsonOrNull(gson: Gson = defaultGson, onFailure: (Throwable)->T? = {null}): T? = tryCatchOrNull(onFailure){fromJson<T>(gson)}

@JvmOverloads
fun <T> Reader.fromJsonOrNull(token: TypeToken<T>, gson: Gson = defaultGson, onFailure: (Throwable)->T? = {null}): T? = tryCatchOrNull(onFailure){fromJson(token, gson)}

@JvmOverloads
inline fun <T> Reader.fromJsonOrNull(clazz: Class<T>, gson: Gson = defaultGson, onFailure: (Throwable)->T? = {null}): T? = tryCatchOrNull(onFailure) { fromJson(clazz, gson) }




inline fun <reified T> Reader.fromJsonOrNull(): T? {
    return tryCatchOrNull { fromJson<T>() }
}

inline fun <reified T> Reader.fromJsonOrNull(gson: Gson): T? {
    return tryCatchOrNull{ fromJson<T>(gson) }
}





/**
 * Catches every Throwable, including Errors, and returns the onFailure result instead; for
 * example, parsing "{" throws inside block, and the default handler returns null.
 */
inline fun <R> tryCatchOrNull(onFailure: (Throwable)->R? = {null}, block: ()-> R): R? = try {
    block()
} catch (e: Throwable) {
    onFailure(e)
}
