/*
 * Keeps a process-wide list of activities in the order they were added. The last one added is
 * exposed as the current activity, and callers can finish every activity not already finishing
 * whose class name lacks HeadsetListActivity.
 */
package com.priderio.music.base.ext

import android.app.Activity

import java.util.LinkedList

val activityList = LinkedList<Activity>()
fun addActivity(activity: Activity) {
    activityList.add(activity)
}

fun removeActivity(activity: Activity) {
    activityList.remove(activity)
}

fun finishAllActivityExceptMain(){
    val iterator = activityList.iterator()
    while (iterator.hasNext()){
        val next = iterator.next()
        // Activities that are already finishing are skipped and stay in the list.
        if(!next.isFinishing){
            val localClassName = next.localClassName
            if (!localClassName.contains("HeadsetListActivity")) {
                next.finish()
                // Removing through the iterator lets the loop continue over the same list safely.
                iterator.remove()
            }
        }
    }
}



val currentActivity: Activity?
    get() {
        if (activityList.isNotEmpty()) {
            return activityList.last
        }
        return null
    }
