/*
 * Action strings for showing and dismissing the pairing window, each equal to its own name.
 */
package com.priderio.music.base.const_

const val ACTION_SHOW_PAIRING_WINDOW = "ACTION_SHOW_PAIRING_WINDOW"
const val ACTION_DISMISS_PAIRING_WINDOW = "ACTION_DISMISS_PAIRING_WINDOW"
