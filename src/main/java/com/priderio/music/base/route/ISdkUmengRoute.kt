/*
 * Provider contract that adds two-stage setup to tracking; getUmengService returns its first
 * implementation.
 */
package com.priderio.music.base.route

/**
 * Umeng
 */
interface ISdkUmengRoute : IFuncTrack {

    fun preInit()

    fun init()

}
