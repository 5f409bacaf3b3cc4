/*
 * Gson-mapped response of the advertisement list endpoint, exposed through IApiData so callers
 * check isOk and use only the first row.
 */
package com.priderio.music.base.api

import android.util.Log
import com.priderio.music.base.app.app
import com.priderio.music.base.kv.AppKV
import com.priderio.music.base.tools.dateStringToEpochMilli
import hj.tools.android.screenHeight
import hj.tools.android.screenWidth

data class AdvertisementApiData(
    var code: Int?,
    var msg: String?,
    var rows: List<Advertisement>?,
) : IApiData<AdvertisementApiData.Advertisement> {

    data class Advertisement(
        var endTime: String?,
        var id: Int?,
        var imgUrl: String?,
        var largeImgUrl: String?,
        var linkUrl: String?,
        var startTime: String?,
    ) {
        fun isShowAble(): Boolean {
            // Shown only when ads are enabled in AppKV and now lies in the inclusive range from
            // startTime to endTime at 23:59:59, so equal start and end dates still cover that
            // whole day.
            return AppKV.isAdvertisementAble && (startTime.dateStringToEpochMilli()..(endTime.dateStringToEpochMilli(
                hour = 23,
                minute = 59,
                second = 59,
            ))).contains(System.currentTimeMillis())
        }

        fun getImg(): String? {
            var img: String? = null
            // Tall screens get imgUrl when height is at least twice the width, e.g. 2340x1080
            // gives 2.17; a 1920x1080 screen gives 1.78 and gets largeImgUrl.
            if (app.screenHeight.toFloat() / app.screenWidth >= 2f) {
                img = imgUrl
            } else {
                img = largeImgUrl
            }
            Log.i("cmd", "h:${app.screenHeight} w:${app.screenWidth} p:${app.screenHeight.toFloat() / app.screenWidth} ")
            return img
        }
    }

    override fun isOk(): Boolean {
        return code != null && 200 == code
    }

    override fun data(): Advertisement? {
        // A null or empty rows list yields null instead of throwing.
        return rows?.getOrNull(0)
    }

    override fun msg(): String? {
        return msg
    }

}
