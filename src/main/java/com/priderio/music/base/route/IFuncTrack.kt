/*
 * Event contract of an eventId and an attribute map; ISdkUmengRoute extends it for tracking.
 */
package com.priderio.music.base.route

interface IFuncTrack {
    fun track(eventId: String, map: Map<String, Any>)
}
