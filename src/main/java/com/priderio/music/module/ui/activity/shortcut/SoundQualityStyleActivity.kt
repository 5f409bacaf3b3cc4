/*
 * Lets the user choose between two EQ styles and marks the one reported through cmdEqMode. Tapping
 * a style row sends its byte code through sendSppSetEQMode. One coroutine collects cmdEqMode to
 * update both rows, and another calls sendSppGetEQMode once after creation.
 */
package com.priderio.music.module.ui.activity.shortcut

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.module.ui.cmd.cmdEqMode
import com.priderio.music.module.ui.cmd.sendSppGetEQMode
import com.priderio.music.module.ui.cmd.sendSppSetEQMode
import com.priderio.music.module.ui.databinding.ActivitySoundQualityStyleBinding
import com.priderio.music.resource.R

class SoundQualityStyleActivity : BaseViewBindingActivity<ActivitySoundQualityStyleBinding>(
    ActivitySoundQualityStyleBinding::inflate,
    R.string.sound_style
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // EQ modes: 0 = style 1, 1 = style 2
        binding.llStyle1.setOnClickListener {
            sendSppSetEQMode(0.toByte())
        }
        binding.llStyle2.setOnClickListener {
            sendSppSetEQMode(1.toByte())
        }

        lifecycleScope.launchWhenCreated {
            // Each style's name and description views are checked together: 0 checks both style 1
            // views and clears both style 2 views, and any other value besides 1 clears all four.
            cmdEqMode.collect {
                binding.ctvStyle1Name.setChecked(0.toByte() == it)
                binding.ctvStyle1Des.setChecked(0.toByte() == it)
                binding.ctvStyle2Name.setChecked(1.toByte() == it)
                binding.ctvStyle2Des.setChecked(1.toByte() == it)
            }
        }

        lifecycleScope.launchWhenCreated {
            sendSppGetEQMode()
        }
    }

}
