/*
 * Retrofit service for the backend's GET endpoints; each suspend function returns a typed response
 * parsed from JSON, music and guidance need a headphoneId, and every paged endpoint defaults to
 * page 1 with a page size of 10000 so one request fetches the whole list.
 */
package com.priderio.music.base.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface Api {
    /**
     * 版本号API
     */
    @GET("system/version/list")
    suspend fun version(
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 10000,
    ): VersionApiData

    /**
     * OTA配置API
     */
    @GET("system/ota/list")
    suspend fun ota(
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 10000,
    ): OtaApiData

    /**
     * 音频配置API
     */
    @GET("system/music/list")
    suspend fun music(
        @Query("headphoneId") headphoneId: Int,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 10000,
    ): MusicApiData

    /**
     * 广告板块API
     */
    @GET("system/advertisement/list")
    suspend fun advertisement(
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 10000,
    ): AdvertisementApiData

    /**
     * 最新接口时间
     */
    @GET("system/headphone/lastTime")
    suspend fun lastTime(
    ): LastTimeApiData

    /**
     * 所有的耳机设备配置
     */
    @GET("system/headphone/list")
    suspend fun headphoneList(
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 10000,
    ): HeadsetConfigListApiData

    /**
     * 获取引导语列表
     */
    @GET("system/guidance/list")
    suspend fun guidance(
        @Query("headphoneId") headphoneId: Int,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 10000,
    ): GuidanceApiData


    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody


}
