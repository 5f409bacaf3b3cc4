/*
 * Loads the config's home image into one of two image views through Coil's asynchronous enqueue.
 * For one particular headset name, the alternate view gets the image and the standard view is
 * hidden. Every other name uses the standard view. A failed load shows the default drawable.
 */
package com.priderio.music.module.ui.activity

import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.priderio.music.base.api.HeadsetConfigListApiData
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.ActivityHeadsetBinding

internal class HeadsetHomeImageSetter(private val binding: ActivityHeadsetBinding) : (HeadsetConfigListApiData.PicInfo?) -> Unit {

    override fun invoke(info: HeadsetConfigListApiData.PicInfo?) {
        if (appViewModel.headset.value?.name == "1MORE NANO") {
            binding.ivHeadsetNANO.let { view ->
                Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context).apply {
                    // The home image goes through appAbsoluteUrl before loading; null info or a
                    // missing image gives null data.
                    data(info?.homeImg?.let { it.appAbsoluteUrl() })
                    target(view)
                    error(R.drawable.default_750x182)
                }.build())

            }
            // Only this branch changes visibility; the else branch leaves the standard view as it
            // was.
            binding.ivHeadset.visibility = View.GONE
        } else {
            binding.ivHeadset.let { view ->
                Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context).apply {
                    data(info?.homeImg?.let { it.appAbsoluteUrl() })
                    target(view)
                    error(R.drawable.default_750x182)
                }.build())
            }

        }
    }

}
