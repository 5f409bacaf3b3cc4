/*
 * Bottom-sheet dialog that puts a left, right or box tag icon on each of its three battery rows
 * and shows a headset image. The image URL comes from the shared app view model's headsetPicInfo.
 * That value is observed with the fragment as lifecycle owner, so the image reloads each time it
 * changes. A null picInfo or dialogImg passes a null URL to load instead of skipping the call.
 */
package com.priderio.music.module.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import coil.load
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.base.BaseBottomSheetDialogFragment
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.DialogPairingWindowBinding
import hj.tools.jetpack.viewbinding.viewBinding

/**
 * 配对弹窗
 */
class PairingWindowDialogFragment :
    BaseBottomSheetDialogFragment(R.layout.dialog_pairing_window) {
    private val binding by viewBinding(DialogPairingWindowBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            val appViewModel = appViewModel
            // Each included battery row gets its own tag drawable here; nothing else in the rows
            // is set.
            batteryLeft.ivTag.setImageResource(R.drawable.icon_tag_left)
            batteryRight.ivTag.setImageResource(R.drawable.icon_tag_right)
            batteryBox.ivTag.setImageResource(R.drawable.icon_tag_box)
            //对话框耳机图片
            appViewModel.headsetPicInfo.observe(
                this@PairingWindowDialogFragment,
                Observer { picInfo ->
                    ivHeadset.load(picInfo?.dialogImg?.appAbsoluteUrl())
                })
        }
    }
}
