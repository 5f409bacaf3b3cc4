package hj.tools.jetpack.wrap.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

/**
 * @Dec :ConstraintLayout
 */
open class ConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
)
