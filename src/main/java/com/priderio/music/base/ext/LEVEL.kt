/*
 * Severity levels that LogExt's log function maps onto android.util.Log calls.
 */
package com.priderio.music.base.ext

enum class LEVEL {
    V,
    D,
    I,
    W,
    E
}
