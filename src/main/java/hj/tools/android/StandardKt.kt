package hj.tools.android

/**
 * 尝试执行一个代码块并捕获可能抛出的异常。如果代码块执行成功，则返回其结果；
 * 如果代码块抛出异常，则执行 [onFailure] 函数来处理异常并返回其结果。如果不提供 [onFailure] 函数，默认返回 null。
 *
 * @param onFailure 处理异常的函数，接受一个可抛出的异常并返回结果。
 * @param block 需要尝试执行的代码块。
 * @return 如果代码块执行成功，则返回其结果；否则返回 [onFailure] 处理异常后的结果或 null（默认情况下）。
 */
inline fun <R> tryCatchOrNull(onFailure: (Throwable) -> R? = { null }, block: () -> R): R? = try {
    block()
} catch (e: Throwable) {
    // Throwable includes Error and coroutine CancellationException, and both become the onFailure
    // result. With the default handler, a block that returns null looks the same as a failure.
    onFailure(e)
}

/**
 * 尝试执行一个代码块并捕获可能抛出的异常。如果代码块执行成功，则返回其结果；
 * 如果代码块抛出异常，则执行 [onFailure] 函数来处理异常并返回其结果。
 *
 *
 * 与 [tryCatchOrNull] 不同之处在于该方法必须提供 [onFailure] 方法
 *
 * @param onFailure 处理异常的函数，接受一个可抛出的异常并返回结果。
 * @param block 需要尝试执行的代码块。
 * @return 如果代码块执行成功，则返回其结果；否则返回 [onFailure] 处理异常后的结果。
 */
inline fun <R> tryCatchOrElse(onFailure: (Throwable) -> R, block: () -> R): R = try {
    block()
} catch (e: Throwable) {
    onFailure(e)
}
