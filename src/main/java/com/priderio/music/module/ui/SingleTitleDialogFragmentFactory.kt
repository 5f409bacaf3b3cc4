/*
 * Lets the fragment manager create SingleTitleDialogFragment with a binding callback, which a
 * no-argument constructor cannot carry. The dialog is rebuilt with that callback, and every other
 * class uses default creation.
 */
package com.priderio.music.module.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.priderio.music.module.ui.databinding.DialogSingleTitleBinding
import com.priderio.music.module.ui.dialog.SingleTitleDialogFragment

class SingleTitleDialogFragmentFactory(private val block: (binding: DialogSingleTitleBinding) -> Unit) : FragmentFactory() {


    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // loadFragmentClass resolves the name to a Class, so this match compares class identity.
        return when(loadFragmentClass(classLoader, className)) {
            SingleTitleDialogFragment::class.java -> SingleTitleDialogFragment(block)
            else -> super.instantiate(classLoader, className)
        }
    }
}
