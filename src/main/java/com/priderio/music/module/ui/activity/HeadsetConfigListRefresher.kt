/*
 * Publishes the headset config list to the view model. A non-empty list is cached as JSON under
 * "appViewModellist", and an empty or null list is replaced from that cache. The adapter is then
 * redrawn.
 */
package com.priderio.music.module.ui.activity

import android.util.Log

import com.priderio.music.base.api.HeadsetConfigListApiData
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.uitls.SPUtil

import hj.tools.gosn.defaultGson

import kotlinx.coroutines.delay

internal suspend fun refreshHeadsetConfigList(activity: HeadsetListActivity) {
    appViewModel.updateHeadsetConfigListIfNeed()
    delay(1000)
    if (!appViewModel.list.isNullOrEmpty()) {
        val appViewModellist = defaultGson.toJson(appViewModel.list)
        SPUtil.getInstance().put(activity, "appViewModellist", appViewModellist)
    } else {
        // With no cached value, the "[]" default parses to an empty list.
        val appViewModellist: Any = SPUtil.getInstance().get(activity, "appViewModellist", "[]")
        appViewModel.list = defaultGson.fromJson<List<HeadsetConfigListApiData.HeadsetConfig>>(
            appViewModellist.toString(),
            HeadsetConfigListTypeToken().type,
        )
    }
    // This step is reached on both paths, so the list is published even when the cache was empty.
    appViewModel.headsetConfigList.value = appViewModel.list
    Log.i("System", "=====rv-notify======监听到广播")
    activity.rvAdapter.notifyDataSetChanged()
}
