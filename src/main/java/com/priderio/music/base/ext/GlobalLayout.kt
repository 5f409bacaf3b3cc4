/*
 * An OnGlobalLayoutListener that runs one stored lambda on each global layout pass. globalLayout
 * replaces any earlier lambda, and nothing runs until one is set.
 */
package com.priderio.music.base.ext

import android.view.ViewTreeObserver

/**
 * OnGlobalLayoutListener的扩展
 */
open class GlobalLayout : ViewTreeObserver.OnGlobalLayoutListener {

    //声明一个函数类型的变量，可空
    private var listener: (() -> Unit)? = null

    /**
     * globalLayout中的lambda参数被赋值到listener变量，它可以在onGlobalLayout中调用
     */
    fun globalLayout(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * 这里根据变量listener是否为null执行不同操作
     */
    override fun onGlobalLayout() {
        listener?.invoke()
    }
}
