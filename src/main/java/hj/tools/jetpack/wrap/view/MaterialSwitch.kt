package hj.tools.jetpack.wrap.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.R

/**
 * @Dec :MaterialSwitch
 */
open class MaterialSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.materialSwitchStyle
) : com.google.android.material.materialswitch.MaterialSwitch(
    context,
    attrs,
    defStyleAttr
)
