/*
 * Feeds each emitted music list into the activity's adapter, dropping null entries.
 */
package com.priderio.music.module.ui.activity.music

import com.priderio.music.base.api.MusicApiData
import kotlinx.coroutines.flow.FlowCollector

class MusicListCollector(private val activity: SoothingMusicActivity) :
    FlowCollector<List<MusicApiData.Music?>?> {
    override suspend fun emit(value: List<MusicApiData.Music?>?) {
        // A null list passes null to setList, not an empty list.
        activity.rvAdapter.setList(value?.filterNotNull())
    }
}
