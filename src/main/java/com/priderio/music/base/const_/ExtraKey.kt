/*
 * Intent extra key names for an index and a data payload.
 */
package com.priderio.music.base.const_

const val EXTRA_KEY_INDEX = "EXTRA_KEY_INDEX"
const val EXTRA_KEY_DATA = "EXTRA_KEY_DATA"
