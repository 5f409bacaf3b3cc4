package hj.tools.jetpack.wrap.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

/**
 * @Dec :ShapeableImageView
 */
open class ShapeableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : com.google.android.material.imageview.ShapeableImageView(context, attrs, defStyleAttr)
