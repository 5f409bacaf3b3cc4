/*
 * Adds each activity to activityList when it is created and removes it when it is destroyed; the
 * other lifecycle events are ignored, so stopped and paused activities stay in the list.
 */
package com.priderio.music.base.ext

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps activityList (AppExt.kt) in step with the activities that exist.
 */
class ActivityLifecycleKtxCallback : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        removeActivity(activity)
    }
}
