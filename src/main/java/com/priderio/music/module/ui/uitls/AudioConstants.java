/*
 * Integer codes for the audio kinds that BurnStage.getBurnModel picks: pink noise, white noise and
 * music.
 */
package com.priderio.music.module.ui.uitls;

public class AudioConstants {
    public static final int AUDIO_PINK_NOISE = 1;
    public static final int AUDIO_WHITE_NOISE = 3;

    public static final int AUDIO_MUSIC = 7;
}
