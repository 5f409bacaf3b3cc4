package com.priderio.music.module.ui.dialog

/**
 * The twin of CustomSettingsMonauralDialogFragment for both earbuds: each row names the action for the
 * left and the right earbud; set gets this fragment and the chosen byte.
 */
class CustomSettingsBinauralDialogFragment(
    set: (CustomSettingsBinauralDialogFragment, Byte) -> Unit = { _, _ -> },
    selectText: String = ""
) : CustomSettingsMonauralDialogFragment({ d, b -> set(d as CustomSettingsBinauralDialogFragment, b) }, selectText, true)
