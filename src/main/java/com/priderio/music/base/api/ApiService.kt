/*
 * Builds a Retrofit implementation of a service interface over OkHttp with logging, Gson
 * conversion and an RxJava3 adapter, logging and rethrowing any failure during the build.
 */
package com.priderio.music.base.api

import android.util.Log
import com.priderio.music.base.app.getAppHost
import com.priderio.music.base.app.isPrd
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A getter, so getAppHost() is read again at each apiService call rather than fixed once.
 */
private val baseApiUrl: String
    get() = "${getAppHost()}/"

fun <T> apiService(
    service: Class<T>,
    baseUrl: String = baseApiUrl,
): T {
    Log.e("请求数据", "====================================")
    try {
        val logging = HttpLoggingInterceptor()
        // Bodies are logged in every environment except production, where logging is off.
        val level = if (isPrd()) HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY
        logging.level = level
        val httpBuilder = OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        val retrofit = Retrofit.Builder()
            .client(httpBuilder.build())
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
        return retrofit.create(service)
    } catch (e: Throwable) {
        Log.e("请求数据错误", e.message, e)
        throw e
    }


}
