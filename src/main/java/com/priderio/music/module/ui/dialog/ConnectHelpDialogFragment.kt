package com.priderio.music.module.ui.dialog

import com.priderio.music.base.base.BaseViewBindingDialogFragment
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.DialogConnectHelpBinding

/**
 * "Can't connect / turn on Bluetooth" help dialog; block wires tvTitle and tvPositive.
 */
class ConnectHelpDialogFragment(
    block: (DialogConnectHelpBinding.() -> Unit)? = null
) : BaseViewBindingDialogFragment<DialogConnectHelpBinding>(
    R.layout.dialog_connect_help,
    DialogConnectHelpBinding::bind,
    block
)
