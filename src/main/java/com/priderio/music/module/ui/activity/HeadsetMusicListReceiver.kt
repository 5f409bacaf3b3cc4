package com.priderio.music.module.ui.activity

import com.priderio.music.base.api.MusicApiData
import com.priderio.music.base.vm.AppViewModel
import com.priderio.music.module.ui.cmd.sendSppGetMusicList

internal class HeadsetMusicListReceiver(private val model: AppViewModel) : (List<MusicApiData.Music>?) -> Unit {


    /**
     * A null list sends nothing, and the request also needs soothing music enabled in the current
     * config.
     */
    override fun invoke(musicList: List<MusicApiData.Music>?) {
        if (musicList != null) {
            if (model.headsetConfig.value?.isSoothingMusicAble() == true) {
                // Ask the headset for its music list once the list has loaded
                sendSppGetMusicList()
            }
        }

    }

}
