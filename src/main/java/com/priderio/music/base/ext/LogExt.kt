/*
 * String extensions that log the receiver at a chosen level, with ktx as the default tag. Setting
 * showLog to false silences every level at once.
 */
package com.priderio.music.base.ext

import android.util.Log

const val TAG1 = "ktx"
var showLog  = true

fun String.v(tag: String = TAG1) = log(LEVEL.V, tag, this)

fun String.d(tag: String = TAG1) = log(LEVEL.D, tag, this)

fun String.i(tag: String = TAG1) = log(LEVEL.I, tag, this)

fun String.w(tag: String = TAG1) = log(LEVEL.W, tag, this)

fun String.e(tag: String = TAG1) = log(LEVEL.E, tag, this)

private fun log(level: LEVEL, tag: String, msg: String) {
    if(!showLog){
        return
    }
    // Each LEVEL value maps one-to-one onto the matching android.util.Log method.
    when (level) {
        LEVEL.V -> Log.v(tag, msg)
        LEVEL.D -> Log.d(tag, msg)
        LEVEL.I -> Log.i(tag, msg)
        LEVEL.W -> Log.w(tag, msg)
        LEVEL.E -> Log.e(tag, msg)
    }
}
