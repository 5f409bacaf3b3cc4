/*
 * Streams endless 16-bit mono noise at 44100 Hz, or keeps a music burn helper running, on its own
 * thread until pausePlay is called. run creates and starts a PlayAudioTrack, then playSound loops
 * writing prebuilt 20-buffer lists. White noise buffers are picked at random, while pink noise
 * buffers play in order as a background task rewrites the half not being played. Buffer lists, the
 * pink filter state and the normalization peaks are shared between this thread and background
 * tasks, guarded by the object's monitor. The no-argument constructor precomputes the buffers;
 * otherwise they are built on first play.
 */
package com.priderio.music.module.ui.uitls;

import android.media.AudioFormat;
import android.media.audiofx.Visualizer;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class PlayAudioThread extends Thread {

    /**
     * Running peaks for normalizePostFilter; they start inside the expected range so the first
     * buffer sets them, and they only widen afterwards, so all buffers share one scale.
     */
    private float maxInput = -2;
    private float minInput = 2;

    private PlayAudioTrack myAudioTrack;
    private static final String TAG_S = "PlayAudioThread";
    private static final String TAG = "BurningActivity";
    /**
     * Volatile because pausePlay writes it from another thread and the play loops read it on every
     * buffer.
     */
    private volatile boolean isPlay = true;

    private int soundId = 1;
    private List<short[]> whiteNoise = new ArrayList<>();
    private List<short[]> pinkNoise = new ArrayList<>();

    /**
     * Pink filter state kept across samples and buffers so consecutive buffers join without a
     * jump.
     */
    private float pinkFilterStage0 = 0f;
    private float pinkFilterStage1 = 0f;
    private float pinkFilterStage2 = 0f;
    private float pinkFilterStage3 = 0f;
    private float pinkFilterStage4 = 0f;
    private float pinkFilterStage5 = 0f;
    private float pinkFilterStage6 = 0f;

    /**
     * Index of the next pink buffer to play; updatePos is the first of the 10 slots the next
     * background refresh rewrites.
     */
    private int pinkNoisePlay = 0;
    private int playSize;
    private int updatePos = 0;
    private MusicBurnUtil mMusicBurnUtil;

    public PlayAudioThread() {
        initNoise();

    }

    private int get_random(int start, int end) {
        // Returns an integer in [start, end] inclusive: Math.random() is below 1, so for start 0
        // and end 19 the truncated value is 0 to 19.
        return (int) (start + Math.random() * (end - start + 1));
    }

    public PlayAudioThread(int soundId) {
        this.soundId = soundId;

    }

    public void run() {
        startPlay(soundId);
    }

    private void startPlay(int soundId) {
        isPlay = true;
        Log.d(TAG, "PlayAudioThread  Create new thread");

        int mFrequency = 44100;
        int mSampBit = AudioFormat.ENCODING_PCM_16BIT;
        int mChannel = AudioFormat.CHANNEL_OUT_MONO;

        // The same rate, channel and encoding as initNoise, so the precomputed buffers match the
        // size this track requests.
        myAudioTrack = new PlayAudioTrack(mFrequency, mChannel, mSampBit);

        myAudioTrack.init();

        // Blocks this thread until isPlay turns false.
        playSound(soundId);
    }

    public void pausePlay() {
        isPlay = false;
    }

    private void playSound(int soundId) {
        Log.d("ender", "playSound soundId = " + soundId);

        if (myAudioTrack == null) {
            startPlay(soundId);
        }
        if (soundId == AudioConstants.AUDIO_PINK_NOISE) {
            //生成粉红噪音
            playSize = myAudioTrack.getPrimePlaySize();

            initPinkNoise(playSize);
            updatePos = 0;
            pinkNoisePlay = 0;
            while (isPlay) {
                if (pinkNoisePlay >= pinkNoise.size()) {
                    pinkNoisePlay = 0;
                }
                myAudioTrack.play(pinkNoise.get(pinkNoisePlay), 0, pinkNoise.get(pinkNoisePlay).length);
                pinkNoisePlay++;
                // With 20 buffers this fires at 10 and 20: at 10, slots 0 to 9 are rewritten while
                // 10 to 19 play; at 20, slots 10 to 19 are rewritten and playback wraps to 0.
                if (pinkNoisePlay == pinkNoise.size() / 2 || pinkNoisePlay >= pinkNoise.size()) {
                    updatePinkNoise();
                }
            }

            if (!isPlay) {
                myAudioTrack.release();
                myAudioTrack = null;
            }
        } else if (soundId == AudioConstants.AUDIO_WHITE_NOISE) {

            //生成白噪音
            playSize = myAudioTrack.getPrimePlaySize();
            Log.d("xjp", "playSize = " + playSize);

            initWhiteNoise(playSize);
            int i = 0;
            while (isPlay) {
                int index = get_random(0, whiteNoise.size() - 1);
                // Steps to the next buffer instead of repeating the current one, wrapping at the
                // end: with 20 buffers, i 19 and index 19 give i 0.
                if (index < 0 || index >= whiteNoise.size() || index == i) {
                    i++;
                    if (i >= whiteNoise.size()) {
                        i = 0;
                    }
                } else {
                    i = index;
                }
                myAudioTrack.play(whiteNoise.get(i), 0, whiteNoise.get(i).length);
            }
            if (!isPlay) {
                myAudioTrack.release();
                myAudioTrack = null;
            }
        } else if (soundId == AudioConstants.AUDIO_MUSIC) {
            // Busy loop with no sleep that resumes the music helper whenever it reports paused,
            // until isPlay turns false.
            while (isPlay) {
                if (getMusicBurnUtil().isPause()) {
                    getMusicBurnUtil().resume();
                }
            }
            if(!isPlay){
                getMusicBurnUtil().pause();
            }
        }

    }

    private synchronized void initWhiteNoise(int size) {
        //生成白噪音
        if(whiteNoise.size() < 20) {
            whiteNoise.clear();
            for(int j = 0 ;j < 20 ; j++) {
                int iter = 0;
                float[] samples = new float[size];
                short[] whiteShort = new short[size];

                while (iter < samples.length) {
                    samples[iter] = (float) (Math.random() - 0.5f) * 2;
                    iter++;
                }
                //得到的是float的音频流，只能转成short

                for (int i = 0; i < whiteShort.length; i++) {
                    // Samples lie in [-1, 1), so scaling by 32767 fits a short; 0.5 becomes 16383.
                    whiteShort[i] = (short) (samples[i] * 32767);

                }
                whiteNoise.add(whiteShort);
            }
        }
    }

    private synchronized void initPinkNoise(int size) {

        if(pinkNoise.size() < 20) {
            pinkNoise.clear();
            for(int j= 0; j < 20;j++) {
                float[] samples1 = new float[size];
                for (int i = 0; i < samples1.length; i++) {
                    //生成粉红噪声
                    float white = (float) (Math.random() - 0.5f) * 2;
                    // Six leaky integrators of the same white sample, each with its own decay, are
                    // summed with a direct term; stage 6 is assigned after the sum, so it
                    // contributes the previous sample's white value.
                    pinkFilterStage0 = 0.99886f * pinkFilterStage0 + white * 0.0555179f;
                    pinkFilterStage1 = 0.99332f * pinkFilterStage1 + white * 0.0750759f;
                    pinkFilterStage2 = 0.96900f * pinkFilterStage2 + white * 0.1538520f;
                    pinkFilterStage3 = 0.86650f * pinkFilterStage3 + white * 0.310486f;
                    pinkFilterStage4 = 0.55000f * pinkFilterStage4 + white * 0.5329522f;
                    pinkFilterStage5 = -0.7616f * pinkFilterStage5 - white * 0.0168980f;
                    samples1[i] = pinkFilterStage0 + pinkFilterStage1 + pinkFilterStage2 + pinkFilterStage3 + pinkFilterStage4 + pinkFilterStage5 + pinkFilterStage6 + white * 0.5362f;
                    pinkFilterStage6 = white * 0.115926f;

                }
            samples1 = normalizePostFilter(samples1);

            short[] song = new short[samples1.length];
                for (int i = 0; i < song.length; i++) {
                    song[i] = (short) (samples1[i] * 32767);
                }
                pinkNoise.add(song);
           }
        }

    }


    public void setVisualizerListener(Visualizer.OnDataCaptureListener visualizerListener) {
        if(getMusicBurnUtil() != null) {
            getMusicBurnUtil().setVisualizerListener(visualizerListener);
        }
    }

    public void setViewStateChanged(boolean viewStateChanged){
        if(getMusicBurnUtil() != null) {
            getMusicBurnUtil().setViewStateChanged(viewStateChanged);
        }
    }

    private synchronized MusicBurnUtil getMusicBurnUtil() {
        if(mMusicBurnUtil == null) {
            mMusicBurnUtil = new MusicBurnUtil();
        }
        return mMusicBurnUtil;
    }

    /**
     * 滤波后先施加增益，再分别按正负最大值归一化
     */
    private float[] normalizePostFilter(float[] signal) {

        float dbGain = (float) 0.05;
        // 10 to the power 0.05 is about 1.122, a fixed boost applied before normalization.
        float maxOutput = (float) Math.pow(10, dbGain);

        for (int i = 0; i < signal.length; i++) {
            signal[i] *= maxOutput;
        }

        for (float anInput : signal) {
            if (anInput < minInput) {
                minInput = anInput;
            }
            if (anInput > maxInput) {
                maxInput = anInput;
            }
        }

        // Positive samples are divided by the largest value and non-positive ones by the magnitude
        // of the smallest, so if maxInput is 4 a sample of 2 becomes 0.5.
        float pos = 1 / maxInput;
        float neg = -1 / minInput;
        for (int i = 0; i < signal.length; i++) {
            if (signal[i] > 0) {
                signal[i] *= pos;
            } else {
                signal[i] *= neg;
            }
        }
        return signal;
    }

    private void updatePinkNoise(){
        // Runs on a new cached thread pool so the play loop is not held up while 10 buffers are
        // recomputed.
        new AsyncTask<Object,Object,Object>(){
            @Override
            protected Object doInBackground(Object... params) {

                // Locks the same monitor as initPinkNoise, and skips the work once playback has
                // stopped.
                synchronized (PlayAudioThread.this) {
                if(isPlay) {
                    for (int j = 0; j < 10; j++) {
                        //生成粉红噪声
                        float[] sample = new float[playSize];
                        for (int i = 0; i < sample.length; i++) {
                            float white = (float) (Math.random() - 0.5f) * 2;
                            pinkFilterStage0 = 0.99886f * pinkFilterStage0 + white * 0.0555179f;
                            pinkFilterStage1 = 0.99332f * pinkFilterStage1 + white * 0.0750759f;
                            pinkFilterStage2 = 0.96900f * pinkFilterStage2 + white * 0.1538520f;
                            pinkFilterStage3 = 0.86650f * pinkFilterStage3 + white * 0.310486f;
                            pinkFilterStage4 = 0.55000f * pinkFilterStage4 + white * 0.5329522f;
                            pinkFilterStage5 = -0.7616f * pinkFilterStage5 - white * 0.0168980f;
                            sample[i] = pinkFilterStage0 + pinkFilterStage1 + pinkFilterStage2 + pinkFilterStage3 + pinkFilterStage4 + pinkFilterStage5 + pinkFilterStage6 + white * 0.5362f;
                            pinkFilterStage6 = white * 0.115926f;

                        }
                        sample = normalizePostFilter(sample);
                        short[] song = new short[sample.length];
                        for (int i = 0; i < song.length; i++) {
                            song[i] = (short) (sample[i] * 32767);
                        }
                        // Replaces slots in place with set, so the list must already hold
                        // updatePos plus 10 buffers; after the write updatePos advances by 10 and
                        // wraps to 0 at the list size.
                        pinkNoise.set(updatePos + j, song);
                    }
                    Log.d("xjp","updatePinkNoise updatePos = " + updatePos);
                   updatePos = updatePos + 10;
                   if(updatePos >= pinkNoise.size()) {
                       updatePos = 0;
                   }
                }
                }
                return null;
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());

    }

    private void initNoise(){
      new AsyncTask<Object,Object,Object>(){
          @Override
          protected Object doInBackground(Object... params) {

              int mFrequency = 44100;
              int mSampBit = AudioFormat.ENCODING_PCM_16BIT;
              int mChannel = AudioFormat.CHANNEL_OUT_MONO;

              // Uses the static size helper because no track exists yet, yielding the same size
              // startPlay's track later reports.
              playSize = PlayAudioTrack.getPrimePlaySize(mFrequency,mChannel,mSampBit);
              Log.d("xjp", "playSize1 = " + playSize);
              initWhiteNoise(playSize);

              initPinkNoise(playSize);

              return null;
          }
      }.executeOnExecutor(Executors.newCachedThreadPool());

    }

}
