package com.priderio.music.base.vm

/**
 * One instance for the whole process, created on first access.
 */
val appViewModel: AppViewModel by lazy { AppViewModel() }
