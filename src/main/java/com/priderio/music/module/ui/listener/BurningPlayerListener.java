/*
 * Callbacks through which a burn player reports start, pause, resume, position, completion and end
 * of audio playback.
 */
package com.priderio.music.module.ui.listener;

public interface BurningPlayerListener {
    /**
     * 播放开始
     */
    public void onStartPlayAudio(boolean isPlayUri);

    public void onPausePlayAudio();

    public void onResumePlayAudio(boolean isPlayUri);

    public void onTimeChange(long currentMillisecond);

    public void onCompletePlayAudio();

    public void onOverPlayAudio();

}
