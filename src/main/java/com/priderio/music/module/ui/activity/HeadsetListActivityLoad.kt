/*
 * Fills the shared headset configuration list and then publishes it. When the in-memory list is
 * null or empty, it is rebuilt from cached JSON in preferences, or from the built-in default when
 * that cache is empty. Otherwise the current list is written to that cache.
 */
package com.priderio.music.module.ui.activity

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.priderio.music.base.api.HeadsetConfigListApiData
import com.priderio.music.base.ext.i
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.activity.utils.DefaultHeadsetConfig
import com.priderio.music.module.ui.uitls.SPUtil
import hj.tools.gosn.defaultGson
import kotlinx.coroutines.delay

internal suspend fun HeadsetListActivity.loadHeadsetConfigs() {
    delay(800)
    Log.i("System", "===11===" + appViewModel.list)
    if (appViewModel?.list == null || appViewModel.list?.isEmpty() == true) {
        // 缓存配件配置
        var headsetList: Any = SPUtil.getInstance().get(this, "appViewModellist", "[]")
        // "[]" is both the default value and an empty cache, so either case falls back to the
        // default config.
        if (headsetList.toString() == "[]") {
            var defaultConfig = DefaultHeadsetConfig.getHeadsetConfig()
            ("Activity数据------" + Gson().toJson(defaultConfig)).i("logtag1")
            headsetList = defaultConfig
        }
        appViewModel.list = defaultGson.fromJson(
            headsetList.toString(),
            object : TypeToken<List<HeadsetConfigListApiData.HeadsetConfig>>() {}.type
        )
        Log.i("System", "===22===" + appViewModel.list)
    }else{
        val headsetList = defaultGson.toJson(appViewModel.list)
        SPUtil.getInstance().put(this,"appViewModellist",headsetList)
    }
    // Reached on both paths, so observers get either the rebuilt list or the one just cached.
    appViewModel.headsetConfigList.value = appViewModel.list
}
