/*
 * Shows a loading dialog whose width is set to 80% of the screen and whose binding is then passed
 * to block.
 */
package com.priderio.music.module.ui.dialog

import android.os.Bundle
import android.view.View

import com.priderio.music.base.base.BaseViewBindingDialogFragment
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.DialogLoadingBinding

class LoadingDialogFragment(
    block: ((t: DialogLoadingBinding) -> Unit)? = null
) : BaseViewBindingDialogFragment<DialogLoadingBinding>(
    contentLayoutId = R.layout.dialog_loading,
    bindFun = { view ->
        DialogLoadingBinding.bind(view)
    }, block
) {

    private val block: ((t: DialogLoadingBinding) -> Unit)? = block


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(
            STYLE_NO_TITLE,
            hj.res.material.R.style.dialogOneMore
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var d = activity!!.windowManager.defaultDisplay // 获取屏幕宽、高用
        var p = dialog!!.window!!.attributes // 获取对话框当前的参数值
        // With a 1080-pixel-wide display, 1080 * 0.8 = 864.0, which toInt truncates to 864.
        p.width = (d.width * 0.8).toInt() // 宽度设置为屏幕的0.8
        dialog!!.window!!.attributes = p // 设置生效
        // block runs after the width is applied, so it sees the sized window; a null block leaves
        // the layout as inflated.
        block?.invoke(binding)
    }
}
