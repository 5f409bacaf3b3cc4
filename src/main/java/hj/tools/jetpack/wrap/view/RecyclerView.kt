package hj.tools.jetpack.wrap.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.recyclerview.R

/**
 * @Dec :RecyclerView
 */
open class RecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.recyclerViewStyle
) : androidx.recyclerview.widget.RecyclerView(context, attrs, defStyleAttr)
