/*
 * Lets a Boolean choose between lambdas like a ternary. yes or no wraps the matching branch's
 * result in Success. otherwise then unwraps that result or runs its fallback. then is yes written
 * infix.
 */
package com.priderio.music.base.ext

/**
 * 类似java中的三目运算符
 */
sealed class BooleanExt<out T>

/**
 * 成功的时候执行
 */
inline fun <T> Boolean.yes(block: () -> T) = when (this) {
    true -> Success(block())
    else -> OtherWise
}

/**
 * 失败的时候执行
 */
inline fun <T> Boolean.no(block: () -> T) = when (this) {
    true -> OtherWise
    else -> Success(block())
}

/**
 * 当返回的BooleanExt是OtherWise时执行
 */
inline fun <T> BooleanExt<T>.otherwise(block: () -> T): T {
    return when (this) {
        is Success -> this.data
        OtherWise -> block()
    }
}

/**
 * Runs block only when true: `isChecked then { … }`.
 */
infix fun <T> Boolean.then(block: () -> T) = yes(block)
