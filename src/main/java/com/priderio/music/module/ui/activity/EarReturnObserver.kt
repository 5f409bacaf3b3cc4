/*
 * Collects the ear-return flow into its label collector and stays suspended while collection runs.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.module.ui.cmd.cmdEarReturn
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding

internal suspend fun observeEarReturn(binding: ActivityHeadsetBinding) {
    cmdEarReturn.collect(EarReturnCollector(binding))
}
