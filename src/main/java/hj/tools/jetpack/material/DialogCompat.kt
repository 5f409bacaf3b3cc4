/*
 * Exposes a ComponentDialog as a LifecycleOwner; the cast holds because ComponentDialog implements
 * that interface.
 */
package hj.tools.jetpack.material

import androidx.activity.ComponentDialog
import androidx.lifecycle.LifecycleOwner

val ComponentDialog.lifecycleOwner get() = this as LifecycleOwner
