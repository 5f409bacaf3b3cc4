package hj.tools.jetpack.wrap.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.R

/**
 * @Dec :MaterialCardView
 */
open class MaterialCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.materialCardViewStyle
) : com.google.android.material.card.MaterialCardView(context, attrs, defStyleAttr)
