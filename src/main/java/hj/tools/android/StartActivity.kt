/*
 * Reified shortcuts that start activity T with an Intent built from key/value pairs, optionally
 * after applying flags. The Context variants pass the Intent through newTaskIfNotActivity with the
 * same Context before starting it; the for-result variant needs an Activity and hands the Intent
 * straight to startActivityForResult.
 */
package hj.tools.android

import android.app.Activity
import android.content.Context
import android.content.Intent

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java).params(*params)
    startActivity(intent.newTaskIfNotActivity(this))
}

inline fun <reified T : Activity> Context.startActivity(flags: IntArray, vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java).flags(*flags).params(*params)
    startActivity(intent.newTaskIfNotActivity(this))
}

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java).params(*params)
    startActivityForResult(intent, requestCode)
}
