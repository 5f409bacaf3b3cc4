package com.priderio.music.module.ui.activity.web

/**
 * Empty internal class with no members or body.
 */
internal class WebViewActivityExternalSyntheticApiModelOutline0
