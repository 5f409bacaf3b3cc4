package hj.tool.jetpack.viewbinding.brvah

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import hj.tools.jetpack.viewbinding.getViewBinding
import hj.tools.jetpack.viewbinding.setViewBinding

/**
 * The item view's binding, made with [bind] once and then kept on the view; [block] runs on it.
 */
fun <VB : ViewBinding> BaseViewHolder.viewBinding(bind: (View) -> VB, block: VB.() -> Unit = {}): VB =
    (itemView.getViewBinding() ?: bind(itemView).also { itemView.setViewBinding(it) }).apply(block)
