/*
 * Shared Api instance, built by apiService on first access and reused afterward.
 */
@file:JvmName("ApiKt")

package com.priderio.music.base.api

const val ApiTag = "Api"

val api: Api by lazy { apiService(Api::class.java) }
