package hj.tools.jetpack.wrap.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.R

/**
 * @Dec :SwitchMaterial
 */
open class SwitchMaterial @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.switchStyle
) : com.google.android.material.switchmaterial.SwitchMaterial(
    context,
    attrs,
    defStyleAttr
)
