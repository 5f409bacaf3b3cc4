package com.priderio.music.base.ext

/**
 * 利用span函数来声明一个或多个接口以及相关方法的实现
 */
inline fun span(callback: SpanClick.() -> Unit): SpanClick = object : SpanClick() {}.apply(callback)
