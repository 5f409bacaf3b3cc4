package com.priderio.music.base.ext

import android.app.Application

/**
 * Resolved from MvvmHelper.app on first access, then cached for the rest of the process.
 */
val appContext: Application by lazy { MvvmHelper.app }
