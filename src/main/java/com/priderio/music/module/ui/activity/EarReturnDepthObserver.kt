/*
 * Collects the depth flow into the label collector and stays suspended while collection runs.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.module.ui.cmd.cmdEarReturnDepth
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding

internal suspend fun observeEarReturnDepth(binding: ActivityHeadsetBinding) {
    cmdEarReturnDepth.collect(EarReturnDepthCollector(binding))
}
