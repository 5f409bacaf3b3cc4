/*
 * Loads the headset picture on the home screen from the given picture info, turning its home image
 * path into a full URL. The 1MORE NANO uses its own image view and hides the regular one.
 */
package com.priderio.music.module.ui.activity

import android.view.View
import coil.load
import com.priderio.music.base.api.HeadsetConfigListApiData
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.R

/**
 * 首页耳机图片加载；1MORE NANO 使用单独的图片控件
 */
internal class HomeImageLoader(
    private val activity: HeadsetActivity
) : (HeadsetConfigListApiData.PicInfo?) -> Unit {

    override fun invoke(homePicInfo: HeadsetConfigListApiData.PicInfo?) {
        // A null headset or name makes the nullable equals return false, so the regular view is
        // used.
        if (appViewModel.headset.value?.name.equals("1MORE NANO")) {
            activity.binding.ivHeadsetNANO.load(homePicInfo?.homeImg?.let { it.appAbsoluteUrl() }) {
                error(R.drawable.default_750x182)
            }
            activity.binding.ivHeadset.visibility = View.GONE
        } else {
            activity.binding.ivHeadset.load(homePicInfo?.homeImg?.let { it.appAbsoluteUrl() }) {
                error(R.drawable.default_750x182)
            }
        }
    }
}
