/*
 * Resolves a dimension resource id to whole pixels through appContext.
 */
package com.priderio.music.base.ext

fun Int.dimenValue():Int{
    return appContext.resources.getDimensionPixelSize(this)
}
