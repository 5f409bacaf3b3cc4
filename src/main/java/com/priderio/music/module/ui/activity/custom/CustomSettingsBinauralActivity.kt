/*
 * An Android screen for viewing and changing a headset's double- and triple-click actions per
 * earbud, and for showing its long-press listen mode. Tapping a row records that row's current
 * left label and opens a dialog, and the action byte picked there is sent as a set command. Three
 * collectors copy the cmdDoubleClick, cmdTripleClick and cmdListenMode flows into the labels. A
 * startup coroutine requests the current double- and triple-click values, and an observer loads
 * the headset's left image.
 */
package com.priderio.music.module.ui.activity.custom

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import coil.load
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.cmd.clickBinauralName
import com.priderio.music.module.ui.cmd.cmdDoubleClick
import com.priderio.music.module.ui.cmd.cmdListenMode
import com.priderio.music.module.ui.cmd.cmdTripleClick
import com.priderio.music.module.ui.cmd.listenModeName
import com.priderio.music.module.ui.cmd.sendSppGetDoubleClick
import com.priderio.music.module.ui.cmd.sendSppGetTripleClick
import com.priderio.music.module.ui.cmd.sendSppSetDoubleClick
import com.priderio.music.module.ui.cmd.sendSppSetTripleClick
import com.priderio.music.module.ui.databinding.ActivityCustomSettingsBinauralBinding
import com.priderio.music.module.ui.dialog.CustomSettingsBinauralDialogFragment
import com.priderio.music.resource.R
import kotlinx.coroutines.delay

class CustomSettingsBinauralActivity :
    BaseViewBindingActivity<ActivityCustomSettingsBinauralBinding>(
        ActivityCustomSettingsBinauralBinding::inflate,
        R.string.custom_settings,
    ) {
    /**
     * Each click listener writes this just before calling showDialog, so the dialog gets the label
     * of the row that was tapped.
     */
    private var selectText = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        with(binding) {
            clDoubleClick.setOnClickListener {
                selectText = tvDoubleClickLeft.text.toString()
                // The callback ignores its dialog argument and forwards only the action byte.
                showDialog { _, action ->
                    sendSppSetDoubleClick(action)
                }
            }
            clTripleClick.setOnClickListener {
                selectText = tvTripleClickLeft.text.toString()
                showDialog { _, action ->
                    sendSppSetTripleClick(action)
                }
            }
        }

        appViewModel.headsetPicInfo.observe(this) {
            println("===earImg==$it")
            val leftImg = it?.leftImg?.appAbsoluteUrl()
            // If loading fails, the default drawable is shown in its place.
            binding.ivHeadset.load(leftImg) {
                error(com.priderio.music.module.ui.R.drawable.default_750x535)
            }
        }

        lifecycleScope.launchWhenCreated {
            cmdDoubleClick.collect {
                // The same value fills both labels, and the flag picks the left or right text.
                binding.tvDoubleClickLeft.text = it.clickBinauralName(true)
                binding.tvDoubleClickRight.text = it.clickBinauralName(false)
            }
        }
        lifecycleScope.launchWhenCreated {
            cmdTripleClick.collect {
                binding.tvTripleClickLeft.text = it.clickBinauralName(true)
                binding.tvTripleClickRight.text = it.clickBinauralName(false)
            }
        }
        lifecycleScope.launchWhenCreated {
            cmdListenMode.collect {
                // Both sides get the same listenModeName, so the long-press labels always match.
                binding.tvLongClickLeft.text = it.listenModeName()
                binding.tvLongClickRight.text = it.listenModeName()
            }
        }
        lifecycleScope.launchWhenCreated {
            // The two get requests are staggered: the double-click query goes out 10 ms after
            // start and the triple-click query 30 ms later, about 40 ms in.
            delay(10)
            sendSppGetDoubleClick()
            delay(30)
            sendSppGetTripleClick()
        }
    }

    /**
     * Each call creates a new fragment with no tag, passing the callback and the current
     * selectText.
     */
    private fun showDialog(set: (d: CustomSettingsBinauralDialogFragment, action: Byte) -> Unit) {
        CustomSettingsBinauralDialogFragment(set, selectText).show(
            supportFragmentManager,
            null
        )
    }
}
