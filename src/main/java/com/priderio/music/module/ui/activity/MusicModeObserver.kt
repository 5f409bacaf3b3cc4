/*
 * Collects the EQ-mode flow into the music/sleep mode collector and stays suspended while
 * collection runs.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.module.ui.cmd.cmdEqMode
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding

internal suspend fun observeMusicMode(binding: ActivityHeadsetBinding) {
    cmdEqMode.collect(MusicModeCollector(binding))
}
