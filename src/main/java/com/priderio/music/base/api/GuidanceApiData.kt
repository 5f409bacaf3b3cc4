/*
 * Wraps a response carrying a status code, message and rows, and isOk holds only for code 200.
 * data() takes the jsonList string from the first row and parses it with Gson into GuidanceItem
 * objects, so the items arrive as JSON text nested inside the response.
 */
package com.priderio.music.base.api

import com.google.gson.reflect.TypeToken
import hj.tools.gosn.defaultGson

data class GuidanceApiData(
        var code: Int?,
        var msg: String?,
        var rows: List<Guidance>?
) : IApiData<List<GuidanceApiData.GuidanceItem>?> {
    override fun isOk(): Boolean = code == 200

    // Items come from the JSON text in the first row; unparsable text yields null
    override fun data(): List<GuidanceItem>? {
        return rows?.getOrNull(0)?.jsonList?.let {
            // An anonymous TypeToken subclass keeps the List element type, which a plain class
            // literal would lose to erasure.
            val type = object : TypeToken<List<GuidanceItem>>() {}.type

            @Suppress("UNCHECKED_CAST")
            runCatching {
                defaultGson.fromJson(it, type) as List<GuidanceItem>
            }.getOrNull()
        }
    }

    override fun msg(): String? = msg

    data class Guidance(
            var headphoneId: Int?,
            var headphoneModel: String?,
            var headphoneName: String?,
            var id: Int?,
            // JSON array of GuidanceItem
            var jsonList: String?
    )

    data class GuidanceItem(
            var desList: List<Des>?,
            var earguideImg: String?,
            var id: Long?
    ) {
        /**
         * Only the first Des is exposed; null when desList is null or empty.
         */
        val des: Des?
            get() = desList?.getOrNull(0)
    }

    data class Des(
            var des: String?,
            var key: String?,
            var name: String?,
            var title: String?
    )
}
