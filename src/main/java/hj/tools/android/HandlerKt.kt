package hj.tools.android

import android.os.Handler
import android.os.Looper

/**
 * 获取当前线程的 Looper 对象，如果当前线程没有关联的 Looper 对象，则返回 null。
 *
 * @return 当前线程的 Looper 对象，如果没有关联的 Looper 对象，返回 null
 */
val myLooper get() = Looper.myLooper()

/**
 * 获取主线程的 Looper 对象
 *
 * @return 主线程的 Looper 对象
 */
val mainLooper: Looper get() = Looper.getMainLooper()

/**
 * 检查当前线程是否为主线程
 *
 * @return 当前线程是否为主线程的布尔值
 */
val isMainThread get() = Looper.myLooper() == Looper.getMainLooper()

/**
 * 检查当前线程是否为后台线程
 *
 * @return 当前线程是否为后台线程的布尔值
 */
val isBackgroundThread get() = Looper.myLooper() != Looper.getMainLooper()

/**
 * 创建一个新的 Handler 实例，用于在主线程上执行任务。
 *
 * @return 新的 Handler 实例
 */
fun mainHandler() = Handler(Looper.getMainLooper())
