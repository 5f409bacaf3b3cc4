/*
 * Holds a value of type T as a BooleanExt; out T lets Success<String> pass as Success<Any>.
 */
package com.priderio.music.base.ext

class Success<out T>(val data: T) : BooleanExt<T>()
