/*
 * Activity helpers: lifecycleOwner, activity and context each return the receiver itself under
 * another type, and doOnDestroy hooks a callback onto the activity's lifecycle.
 */
package hj.tools.jetpack.material

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

val ComponentActivity.lifecycleOwner get() = this as LifecycleOwner
val Activity.activity: Activity get() = this
val Activity.context: Activity get() = this

/**
 * The activity's twin of Fragment.doOnDestroyView: block runs when the activity is destroyed.
 */
fun ComponentActivity.doOnDestroy(block: () -> Unit) {
    // block runs on ON_DESTROY; if the lifecycle is already DESTROYED when the observer is added,
    // no event is delivered and block does not run.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            block.invoke()
        }
    })
}
