package hj.tools.android

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.provider.Settings

/**
 * 从上下文中获取关联的 [Activity] 实例。如果上下文是 [Activity] 的实例，或者上下文的基础上下文链中有 Activity 对象，函数将返回相应的 Activity 实例。
 * 如果上下文为 null、[Application] 或 [Service]，则返回 null。
 *
 * @return 如果找到了关联的 Activity，则返回该实例，否则返回 null。
 */
fun Context?.findActivityOrNull(): Activity? { return when {
    this == null -> null
    // Application and Service are ContextWrappers that never wrap an Activity, so they return at
    // once instead of walking the chain.
    this is Application -> null
    this is Service -> null
    this is Activity -> this
    else -> {
        var context: Context? = this
        while (context is ContextWrapper) {
            context = context.baseContext
            // The receiver was already checked, so only unwrapped bases are tested. The loop ends
            // at the first base that is not a wrapper, or at null.
            if (context is Activity) return context
        }
        null
    }
} }

/**
 * 获取当前设备的 Android ID 字符串。
 *
 * @receiver [Context] 上下文对象，用于查询 Settings.System。
 * @return 与当前设备关联的 Android ID 字符串，如果未能获取，则返回 null。
 */
val Context.androidId: String? get() = Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)
