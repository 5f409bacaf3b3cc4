/*
 * Pairs one MusicData record with a changeable play flag, so a white-noise list row can mark the
 * playing entry without changing the record.
 */
package com.priderio.music.module.ui.activity.sleep;

import com.selviro.ai.data.response.MusicData;

public class WhiteNoiseListItem {
    private boolean isPlay;

    private MusicData musicData;

    public WhiteNoiseListItem(boolean isPlay, MusicData musicData) {
        this.isPlay = isPlay;
        this.musicData = musicData;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public MusicData getMusicData() {
        return musicData;
    }

    public void setMusicData(MusicData musicData) {
        this.musicData = musicData;
    }
}
