/*
 * Lets the fragment manager create ConnectHelpDialogFragment with a binding callback, which a
 * no-argument constructor cannot carry. The dialog is rebuilt with the same callback, and every
 * other class uses default creation.
 */
package com.priderio.music.module.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.priderio.music.module.ui.databinding.DialogConnectHelpBinding
import com.priderio.music.module.ui.dialog.ConnectHelpDialogFragment

class ConnectHelpDialogFragmentFactory(private val block: (binding: DialogConnectHelpBinding) -> Unit) : FragmentFactory() {


    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // loadFragmentClass turns the name into a Class, so the match below compares class
        // identity.
        return when(loadFragmentClass(classLoader, className)) {
            ConnectHelpDialogFragment::class.java -> ConnectHelpDialogFragment(block)
            else -> super.instantiate(classLoader, className)
        }
    }
}
