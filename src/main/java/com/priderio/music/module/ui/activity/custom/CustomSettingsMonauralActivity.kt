/*
 * Lets the user pick the left or right earbud and assign actions to its double and triple tap,
 * showing the current assignments. The radio group writes the chosen side into the view model's
 * isLeft, and an observer on it swaps the headset image and the tap labels. A coroutine collecting
 * cmdAllCustom refreshes those labels whenever the device reports its settings. Tapping a card
 * opens a dialog seeded with selectText, and the byte the dialog returns is sent through
 * sendSppSetCustom under a side-specific type code. A bus event on dialog dismissal restores the
 * side buttons' normal backgrounds, which the tap handlers changed before opening the dialog.
 */
package com.priderio.music.module.ui.activity.custom

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.app.app
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.cmd.cmdAllCustom
import com.priderio.music.module.ui.cmd.cmdListenMode
import com.priderio.music.module.ui.cmd.listenModeName
import com.priderio.music.module.ui.cmd.sendSppGetAllCustom
import com.priderio.music.module.ui.cmd.sendSppSetCustom
import com.priderio.music.module.ui.databinding.ActivityCustomSettingsMonauralBinding
import com.priderio.music.module.ui.dialog.CustomSettingsMonauralDialogFragment
import com.priderio.music.module.ui.vm.CustomSettingsBinauralViewModel
import com.priderio.music.resource.R as ResourceR
import kotlinx.coroutines.delay

class CustomSettingsMonauralActivity :
    BaseViewBindingActivity<ActivityCustomSettingsMonauralBinding>(
        ActivityCustomSettingsMonauralBinding::inflate,
        ResourceR.string.custom_settings
    ) {

    /**
     * Holds the side selection; by viewModels scopes it to this activity, so it survives
     * configuration changes.
     */
    private val vm: CustomSettingsBinauralViewModel by viewModels<CustomSettingsBinauralViewModel>()

    /**
     * A null isLeft counts as the right side.
     */
    private val isLeft: Boolean get() = vm.isLeft.value == true
    /**
     * Type codes are 1 and 2 for double tap and 3 and 4 for triple tap, left first; with the right
     * side selected, a double-tap change sends 2 and a triple-tap change sends 4.
     */
    private val doubleType: Byte get() = if (isLeft) 1 else 2
    private val tripleType: Byte get() = if (isLeft) 3 else 4

    private var selectText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The event payload is only printed; any posted value restores both side buttons to their
        // normal background.
        LiveEventBus.get("CustomSettingsMonauralActivityonDismiss", Boolean::class.java)
            .observe(this) {
                System.out.println("======NeedRefresh======"+it)
                binding.apply {
                System.out.println("====XXX===111=")
                rbHeadsetLeft.setBackgroundResource(R.drawable.selector_custom_settings)
                rgHeadsetRight.setBackgroundResource(R.drawable.selector_custom_settings)
            }
            }

        binding.apply {
            topBarLayout.root.setBackgroundColor(Color.WHITE)

            // Only the two side ids change isLeft; any other id leaves it as it was.
            rgHeadset.setOnCheckedChangeListener { radioGroup, checkedId ->
                when (checkedId) {
                    R.id.rbHeadsetLeft -> vm.isLeft.value = true
                    R.id.rgHeadsetRight -> vm.isLeft.value = false
                    else -> {}
                }
            }

            // Checking left fires the listener before the isLeft observer is attached, and
            // LiveData then delivers that latest value on observe, so the left side is drawn at
            // start.
            rgHeadset.check(R.id.rbHeadsetLeft)

            mcvDoubleClick.setOnClickListener {
                // A tripleType of 3 means the left side is selected, so this refuses when that
                // side's battery is zero or unknown; a missing headset counts as 0.
                if (tripleType == 3.toByte()&&((appViewModel.headset.value?.leftBattery ?: 0)<=0)) {
                    val string = getString(ResourceR.string.Binaural_pairing_setting)
                    showSystemToast(string)
                    return@setOnClickListener
                }
                if (tripleType == 4.toByte()&&((appViewModel.headset.value?.rightBattery ?: 0)<=0)) {
                    val string = getString(ResourceR.string.Binaural_pairing_setting)
                    showSystemToast(string)
                    return@setOnClickListener
                }

                // The changed backgrounds stay until the dismiss event above resets them.
                binding.rbHeadsetLeft.setBackgroundResource(R.drawable.selector_custom_settings_s)
                rgHeadsetRight.setBackgroundResource(R.drawable.selector_custom_settings_s)
                // showDialog reads selectText, so it must be set before the dialog is created.
                selectText = tvDoubleClick.text.toString()
                // doubleType is read when the dialog calls back, using the side selected at that
                // moment.
                showDialog() { s, b ->
                    sendSppSetCustom(doubleType, b)
                }
            }

            mcvThreeClick.setOnClickListener {
                System.out.println("tripleType"+tripleType.toInt())
                if (tripleType == 3.toByte()&&((appViewModel.headset.value?.leftBattery ?: 0)<=0)) {
                    val string = getString(ResourceR.string.Binaural_pairing_setting)
                    showSystemToast(string)
                    return@setOnClickListener
                }
                if (tripleType == 4.toByte()&&((appViewModel.headset.value?.rightBattery ?: 0)<=0)) {
                    val string = getString(ResourceR.string.Binaural_pairing_setting)
                    showSystemToast(string)
                    return@setOnClickListener
                }
                binding.rbHeadsetLeft.setBackgroundResource(R.drawable.selector_custom_settings_s)
                rgHeadsetRight.setBackgroundResource(R.drawable.selector_custom_settings_s)
                selectText = tvThreeClick.text.toString()
                // Same flow as double tap, sending under code 3 or 4.
                showDialog() { s, b -> sendSppSetCustom(tripleType, b) }
            }


            // The match is exact and case-sensitive; with no headset every comparison is false, so
            // the long-press card stays visible.
            if (appViewModel.headset.value?.name.equals("1MORE S21") ||
                appViewModel.headset.value?.name.equals("1MORE S11") ||
                appViewModel.headset.value?.name.equals("1MORE S10AI") ||
                appViewModel.headset.value?.name.equals("1MORE S10S") ||
                appViewModel.headset.value?.name.equals("1MORE S20PRO") ||
                appViewModel.headset.value?.name.equals("1MORE S20Ultra")||
                appViewModel.headset.value?.name.equals("1MORE S23")||
                appViewModel.headset.value?.name.equals("1MORE AERO Ⅱ")||
                appViewModel.headset.value?.name.equals("1MORE S52")
            ){
                mcvLongClick.visibility = View.GONE
            }

            vm.isLeft.observe(this@CustomSettingsMonauralActivity) { isLeft ->
                System.out.println("===xxxx====="+isLeft)
                System.out.println("===xxxx==dd==="+appViewModel.headsetPicInfo.value)
                // Missing picture info or image path gives a null URL, and Coil then shows the
                // error drawable.
                val imgUrl = appViewModel.headsetPicInfo.value?.run {
                    if (isLeft) {
                        leftImg
                    } else {
                        rightImg
                    }
                }
                System.out.println("===img?1===="+if (imgUrl != null) imgUrl.appAbsoluteUrl() else null)
                ivHeadset.load(if (imgUrl != null) imgUrl.appAbsoluteUrl() else null) {
                    error(R.drawable.default_750x535)
                }

                // Reads the cached cmdAllCustom value, so switching sides updates the labels
                // without waiting for a new device reply.
                tvDoubleClick.text = if (isLeft) cmdAllCustom.value?.doubleLeft else cmdAllCustom.value?.doubleRight
                tvThreeClick.text = if (isLeft) cmdAllCustom.value?.tripleLeft else cmdAllCustom.value?.tripleRight
            }

            lifecycleScope.launchWhenCreated {
                // Runs for the activity's lifetime and applies each reply to whichever side is
                // selected at that moment.
                cmdAllCustom.collect {
                    tvDoubleClick.text = if (isLeft) it?.doubleLeft else it?.doubleRight
                    tvThreeClick.text = if (isLeft) it?.tripleLeft else it?.tripleRight
                }
            }

            lifecycleScope.launchWhenCreated {
                // Only these models show the listen-mode switching sequence
                if (!(appViewModel.headset.value?.name == "1MORE Q50" ||
                            appViewModel.headset.value?.name == "1MORE Q21")
                ){
                    // The model name is checked once when this coroutine starts; other models
                    // still collect but change nothing.
                    cmdListenMode.collect {
                    }
                }else{
                    cmdListenMode.collect {
                        tvLongClick.visibility = View.VISIBLE
                        // The long-click row is repurposed to show the listen-mode order reported
                        // by the device.
                        longClickText.text = app.getString(ResourceR.string.switching_sequence)
                        tvLongClick.text = it.listenModeName()
                    }
                }
            }

            //打开页面的时候同步下
            lifecycleScope.launchWhenCreated {
                // Waits briefly, then requests every custom setting; the reply reaches the labels
                // through the cmdAllCustom collector above.
                delay(10)
                sendSppGetAllCustom()
            }

        }

    }

    /**
     * Builds a new dialog on each call with the current selectText and shows it without a tag, so
     * repeated taps can stack dialogs.
     */
    private fun showDialog(block: (CustomSettingsMonauralDialogFragment, Byte) -> Unit) {
        CustomSettingsMonauralDialogFragment(block, selectText).show(
            supportFragmentManager,
            null
        )
    }

}
