/*
 * Succeeds only when both timestamps are non-blank; the object is its own payload and has no
 * message.
 */
package com.priderio.music.base.api

class LastTimeApiData(
        val updateTime: String? = null, // 更新时间
        val nowTime: String? = null // 当前时间
) : IApiData<LastTimeApiData> {
    override fun isOk(): Boolean = !(updateTime.isNullOrBlank() || nowTime.isNullOrBlank())
    override fun data() = this
    override fun msg(): String? = null
}
