/*
 * Wraps one streaming AudioTrack on the music stream: init builds and starts it, play writes
 * 16-bit samples, and pause and release stop output. The isPlay flag gates writes, so samples
 * passed after pause or release, or before init, are dropped silently.
 */
package com.priderio.music.module.ui.uitls;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

public class PlayAudioTrack {

    private AudioTrack mAudioTrack;
    private int mFrequency;
    private int mChannel;
    private int mSampBit;
    private boolean isPlay = false;

    public PlayAudioTrack(int fre, int channel, int sampBit) {
        mFrequency = fre;
        mChannel = channel;
        mSampBit = sampBit;
    }

    public void init() {
        isPlay = false;
        // A repeated init releases the previous track first, so only one native track is held at a
        // time.
        if(mAudioTrack != null) {
            release();
        }
        int mMinBufSize = AudioTrack.getMinBufferSize(mFrequency,
                mChannel, mSampBit);
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                mFrequency, mChannel, mSampBit, mMinBufSize,
                AudioTrack.MODE_STREAM);

        mAudioTrack
                .setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
                    public void onMarkerReached(AudioTrack track) {
                    }

                    public void onPeriodicNotification(AudioTrack track) {
                    }
                });

        if (mAudioTrack != null) {
            mAudioTrack.play();
            isPlay = true;
        }
    }

    /**
     * pause
     */
    public void pause() {
        if (mAudioTrack != null) {
            isPlay = false;
            mAudioTrack.pause();
        }

    }

    /**
     * release audiotrack
     */
    public void release() {
        if (mAudioTrack != null) {
            isPlay = false;
            // Order matters: stop comes before release, and nulling the field makes later play
            // calls return early.
            mAudioTrack.flush();
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    /**
     * write the audiocode
     */
    public void play(short[] buffer, int offset, int length) {
        if (buffer == null || buffer.length == 0) {
            return;
        }
        try {
            if (mAudioTrack == null || !isPlay) {
                return;
            }
            // In stream mode this write blocks until the samples are queued, which paces the
            // caller's loop to the playback rate; any exception is logged and that buffer is
            // skipped.
            mAudioTrack.write(buffer, offset, length);

        } catch (Exception e) {
            Log.d("MyAudioTrack", "catch exception...");
        }
    }

    /**
     * twice the minimum buffer size
     */
    public int getPrimePlaySize() {
        // getMinBufferSize reports bytes; callers use the doubled value as the number of samples
        // in each buffer they generate.
        return (AudioTrack.getMinBufferSize(mFrequency, mChannel, mSampBit)) * 2;
    }

    /**
     * 静态调用
     */
    public static int getPrimePlaySize(int mFrequency, int mChannel, int mSampBit) {
        return (AudioTrack.getMinBufferSize(mFrequency, mChannel, mSampBit)) * 2;
    }


}
