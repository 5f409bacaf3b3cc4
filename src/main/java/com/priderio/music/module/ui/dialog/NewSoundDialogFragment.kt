/*
 * A dialog for naming a new sound. The caller's block configures the binding, the negative button
 * clears the name and dismisses, an empty name restores a hint, and each resume prefills a default
 * name.
 */
package com.priderio.music.module.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.priderio.music.base.base.BaseViewBindingDialogFragment
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.DialogNewSoundBinding

class NewSoundDialogFragment(private val block: (DialogNewSoundBinding.() -> Unit)?) :
    BaseViewBindingDialogFragment<DialogNewSoundBinding>(
        R.layout.dialog_new_sound, DialogNewSoundBinding::bind, block
    ) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            tvNegative.setOnClickListener {
                etName.text.clear()
                dismissAllowingStateLoss()
            }
            // Runs after the negative listener is set, so a block that sets its own listener on
            // tvNegative replaces the default one.
            block?.invoke(binding)
        }


        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Also fires when the negative button clears the field, so the hint reappears
                // after cancelling.
                if (s.isNullOrEmpty()) {
                    binding.etName.hint = getString(com.priderio.music.resource.R.string.newname)
                }
            }

        })

    }

    /**
     * Runs on every resume, so any typed name is replaced again; if getGainsIndex(1) returns 3,
     * the text is the Custom string with 3 appended directly.
     */
    override fun onResume() {
        super.onResume()
        val number = getGainsIndex(1)
        binding.etName.setText(getString(com.priderio.music.resource.R.string.Custom)+number)
    }
}
