@file:JvmName("AppKt")

package com.priderio.music.base.app

import android.app.Application

lateinit var app: Application

var appBuildType: String = "release"

/** The API server; the system property "app.host" points the app at another one. */
val host: String get() = System.getProperty("app.host") ?: "https://newapp.musicvendor.example/prod-api"

fun getAppHost(): String {
    return if (isPrd()) host else host
}

/**
 * Exact match: any build type other than "release" is not production.
 */
fun isPrd() = appBuildType in arrayOf("release")
fun isDev() = appBuildType in arrayOf("debug")
