package hj.tools.jetpack.wrap.view

import android.content.Context
import android.util.AttributeSet

/**
 * @Dec :ContentLoadingProgressBar
 */
open class ContentLoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.core.widget.ContentLoadingProgressBar(
    context,
    attrs
)
