/*
 * Common contract for API responses: success check, payload and message.
 */
package com.priderio.music.base.api

interface IApiData<T> {
    fun isOk(): Boolean
    fun data(): T?
    fun msg(): String?
}
