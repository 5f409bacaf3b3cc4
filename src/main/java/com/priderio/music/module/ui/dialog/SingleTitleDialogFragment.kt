/*
 * Dialog with a single title whose content comes from the caller's block; the negative button
 * dismisses it.
 */
package com.priderio.music.module.ui.dialog

import android.os.Bundle
import android.view.View
import com.priderio.music.base.base.BaseViewBindingDialogFragment
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.DialogSingleTitleBinding

/**
 * 对话框
 */
class SingleTitleDialogFragment(
    private val block: (DialogSingleTitleBinding.() -> Unit)?
) : BaseViewBindingDialogFragment<DialogSingleTitleBinding>(
    R.layout.dialog_single_title,
    DialogSingleTitleBinding::bind,
    block
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvNegative.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Runs after the default listener, so the block can replace tvNegative's dismiss
        // behaviour.
        block?.invoke(binding)
    }
}
