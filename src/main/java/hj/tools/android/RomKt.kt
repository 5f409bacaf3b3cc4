package hj.tools.android

import android.os.Build

/**
 * Whether the device's manufacturer or brand is [name], ignoring case.
 */
fun isRomOf(name: String): Boolean =
    Build.MANUFACTURER.equals(name, ignoreCase = true) || Build.BRAND.equals(name, ignoreCase = true)
