/*
 * Contract that MyServer's binder implements, letting bound clients call into the service.
 */
package com.priderio.music.module.ui.service

interface IMyBinder {
    fun invokeMethodInMyServer()
}
