package hj.tools.jetpack.wrap.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.R

/**
 * @Dec :Slider
 */
open class Slider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.sliderStyle
) : com.google.android.material.slider.Slider(context, attrs, defStyleAttr)
