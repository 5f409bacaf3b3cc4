/*
 * Fragment versions of the reified startActivity helpers: the Intent targets T from the host
 * activity and is started through the fragment's own startActivity, without the
 * newTaskIfNotActivity step.
 */
package hj.tools.jetpack.material

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import hj.tools.android.flags
import hj.tools.android.params

/**
 * requireActivity throws IllegalStateException if the fragment is not attached.
 */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(Intent(requireActivity(), T::class.java).params(*params))

inline fun <reified T : Activity> Fragment.startActivity(flags: IntArray, vararg params: Pair<String, Any?>) =
    startActivity(Intent(requireActivity(), T::class.java).flags(*flags).params(*params))
