/*
 * Rename dialog with a name field and a negative button, configured by a caller-supplied block.
 * The block also goes to the base class. Here it runs after the negative button's listener is set
 * and before the text watcher is added, so that order decides what it can override.
 */
package com.priderio.music.module.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.priderio.music.base.base.BaseViewBindingDialogFragment
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.DialogRenameSoundBinding

/**
 * 对话框
 */
class RenameSoundDialogFragment(
    private val block: (DialogRenameSoundBinding.() -> Unit)?
) : BaseViewBindingDialogFragment<DialogRenameSoundBinding>(
    R.layout.dialog_rename_sound,
    DialogRenameSoundBinding::bind,
    block
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        // Clearing before dismissing leaves the field empty if the same dialog instance is shown
        // again.
        binding.tvNegative.setOnClickListener {
            binding.etName.text.clear()
            dismissAllowingStateLoss()
        }
        // Runs after the negative listener is set, so a block that sets its own listener on
        // tvNegative replaces clear-and-dismiss.
        block?.invoke(binding)
        // Added after the block, so text the block sets at start does not reach this watcher.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every time the field becomes empty, the hint is set back to the newname string,
                // replacing any hint the block set.
                if (s.isNullOrEmpty()){
                    binding.etName.hint = getString(com.priderio.music.resource.R.string.newname)
                }
            }

        })
    }
}
