package hj.tools.jetpack.wrap.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.R

/**
 * @Dec :MaterialButtonToggleGroup
 */
open class MaterialButtonToggleGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.materialButtonToggleGroupStyle
) : com.google.android.material.button.MaterialButtonToggleGroup(
    context,
    attrs,
    defStyleAttr
)
