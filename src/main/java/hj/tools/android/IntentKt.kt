/*
 * Chainable Intent helpers. Each flag extension calls addFlags on the receiver and returns that
 * Intent, and flags and params apply many values in one call. params sends each pair to the typed
 * putExtra overload that matches its runtime type, and throws IllegalArgumentException for types
 * it does not handle.
 */
package hj.tools.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * 为Intent添加一个标志，用于清除栈内所有Activity和Task，创建新的Task。
 */
fun Intent.clearTask() = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

/**
 * 为Intent添加一个标志，用于清除目标Activity之上的所有Activity。
 */
fun Intent.clearTop() = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

/**
 * 为Intent添加一个标志，用于启动的Activity已经存在于栈顶时不重新创建。
 */
fun Intent.singleTop() = addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

/**
 * 为Intent添加一个标志，用于创建新的Task。
 */
fun Intent.newTask() = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

/**
 * 为Intent添加一个标志，用于创建新的Task(如果启动Activity的Context不是Activity)。
 */
fun Intent.newTaskIfNotActivity(context: Context?) = if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) else this

/**
 * 为Intent添加一个标志，用于不在最近任务列表中显示。
 */
fun Intent.excludeFromRecents() = addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

/**
 * 为Intent添加一个标志，用于允许创建多个Task。
 */
fun Intent.multipleTask() = addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

/**
 * 为Intent添加一个标志，用于不使用动画启动Activity。
 */
fun Intent.noAnimation() = addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

/**
 * 为Intent添加一个标志，用于不将Activity放入历史栈中。
 */
fun Intent.noHistory() = addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

/**
 * 为Intent添加一个标志，用于创建一个新的文档。
 */
fun Intent.newDocument() = addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

/**
 * 为Intent添加一个或多个标志。
 *
 * @param flags 可变数量的标志值，用于添加到Intent中。
 * @return 修改后的Intent实例。
 */
fun Intent.flags(vararg flags: Int): Intent {
    // Each flag is OR-ed in through addFlags, so flags already set stay set. An empty vararg
    // leaves the Intent unchanged.
    for (flag in flags) addFlags(flag)
    return this
}

/**
 * 为Intent添加一个或多个参数。
 *
 * @param params 可变数量的参数，用于添加到Intent中。
 * @return 修改后的Intent实例。
 * @throws IllegalArgumentException 如果参数类型不受支持。
 */
fun Intent.params(vararg params: Pair<String, Any?>): Intent {
    // The branches are tried from top to bottom, and the first type that matches chooses the
    // overload. Primitive arrays such as IntArray are not Array<*>, so they reach their own
    // branches below.
    for ((key, value) in params) when (value) {
        // The cast to Serializable? makes the call resolve to a single overload, which stores a
        // null extra under the key.
        null -> putExtra(key, null as Serializable?)
        is Int -> putExtra(key, value)
        is Long -> putExtra(key, value)
        is CharSequence -> putExtra(key, value)
        is String -> putExtra(key, value)
        is Float -> putExtra(key, value)
        is Double -> putExtra(key, value)
        is Char -> putExtra(key, value)
        is Short -> putExtra(key, value)
        is Boolean -> putExtra(key, value)
        is Parcelable -> putExtra(key, value)
        is Serializable -> putExtra(key, value)
        is Bundle -> putExtra(key, value)
        is Array<*> -> when {
            // isArrayOf tests the array's element class at runtime. For example, arrayOf("a") is
            // an Array<String>, and it passes this check because String implements CharSequence.
            value.isArrayOf<CharSequence>() -> putExtra(key, value)
            value.isArrayOf<String>() -> putExtra(key, value)
            // An Array<Any> that holds Parcelables fails every check, because the check uses the
            // array's element class and not its contents. It falls through to the exception.
            value.isArrayOf<Parcelable>() -> putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value::class.java.name}")
        }
        is IntArray -> putExtra(key, value)
        is LongArray -> putExtra(key, value)
        is FloatArray -> putExtra(key, value)
        is DoubleArray -> putExtra(key, value)
        is CharArray -> putExtra(key, value)
        is ShortArray -> putExtra(key, value)
        is BooleanArray -> putExtra(key, value)
        else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value::class.java.name}")
    }
    // Returning the receiver lets calls chain, as in intent.flags(a).params("k" to 1).
    return this
}
