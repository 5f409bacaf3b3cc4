/*
 * Wraps a version API response for IApiData, so callers check isOk, read msg and take the first
 * Version row as the payload.
 */
package com.priderio.music.base.api

data class VersionApiData(
    var code: Int?,
    var msg: String?,
    var rows: List<Version>?
) : IApiData<VersionApiData.Version> {
    /**
     * Only the first row is used, and a null or empty rows list yields null instead of throwing.
     */
    override fun data(): Version? {
        return rows?.getOrNull(0)
    }

    override fun isOk(): Boolean {
        // A null code fails, as does any value other than exactly 200, such as 201.
        return code != null && 200 == code
    }

    override fun msg(): String? {
        return msg
    }

    data class Version(
        var chinese: String?,
        var createBy: Any?,
        var createTime: Any?,
        var english: String?,
        var german: String?,
        var id: Int?,
        var japanese: String?,
        var korean: String?,
        var orderNum: Int?,
        var remark: String?,
        var russian: String?,
        var traditional: String?,
        var updateBy: Any?,
        var updateTime: Any?,
        var versionName: String?,
        var versionNo: String?
    )
}
