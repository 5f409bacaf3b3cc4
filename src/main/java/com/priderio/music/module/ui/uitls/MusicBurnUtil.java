/*
 * Plays the looping asset sound/burn_music.wav through one MediaPlayer and feeds FFT data from an
 * attached Visualizer to a listener supplied by the caller. isPause and isPrepared coordinate the
 * calls: play prepares on a background thread, the prepared callback starts playback only if
 * resume has cleared isPause, and pause sets that flag again. setupVisualizer enables capture only
 * when a listener is set and the view is not in the background. pause, playback completion and
 * setViewStateChanged(true) disable capture. release frees the player, the visualizer and the
 * asset descriptor.
 */
package com.priderio.music.module.ui.uitls;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.AsyncTask;

import com.priderio.music.module.ui.MyApplication;

import java.io.IOException;
import java.util.concurrent.Executors;

// 作用：该类主管队外部MediaPlayer提供初始化，播放，暂停，结束的操作的
public class MusicBurnUtil {
    /**
     * Opened once. If release has closed it and set it to null, play reopens it through
     * initAssetsFile.
     */
    private AssetFileDescriptor mMusicBurnFileDescriptor;
    // 表示播放器是否被暂停过
    private boolean isPause = true;
    // 用来判断播放器的播放源是否准备就绪，就绪表示是可以直接播放的
    private boolean isPrepared = false;
    private MediaPlayer player;
    private Visualizer mVisualizer;
    private Visualizer.OnDataCaptureListener listener;
    /**
     * Opens the asset, creates the player and may create the Visualizer, but enables no capture
     * because no listener is set yet.
     */
    public MusicBurnUtil() {
        init();
    }

    private void init() {
        initAssetsFile();
        player = new MediaPlayer();
        setupVisualizer();
    }

    private void initAssetsFile() {
        if (mMusicBurnFileDescriptor == null) {
            try {
                mMusicBurnFileDescriptor = MyApplication.application.getAssets().openFd("sound/burn_music.wav");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ********************************************************************
     * 1.继续播放。
     * 2.设置播放器频谱。
     * ********************************************************************
     */
    public void resume() {
        try {
            if (isPause) {// 如果被暂停过则继续播放
                isPause = false;
                if (isPrepared)//只有准备完成之后才能播放
                    player.start();
                else//如果没有准备完成，则采用准备播放的方式
                    this.play();
            }
            this.setupVisualizer();//设置播放器频谱
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false instead of throwing when isPlaying is illegal in the player's current state,
     * such as after release.
     */
    public boolean isPlaying() {
        try {
            return player.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否被暂停了
     *
     * @return true代表被暂停
     */
    public boolean isPause() {
        return isPause;
    }

    /**
     * ********************************************************************
     * 1.根据当前播放器是否在播放中进行同步区分，如果播放中则暂停播放。
     * 2.将播放器频谱设置关闭。
     * ********************************************************************
     */
    public void pause() {
        try {
            // Set before anything else so that a prepare still running in the background will not
            // start playback when it finishes.
            isPause = true;
            if (player != null && player.isPlaying()) {//当前正在播放，就可以调用停止播放的方法
                player.pause();
            }
            if (mVisualizer != null)
            {
                mVisualizer.setEnabled(false);//停掉波谱数据的访问,true表示使能
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doPlay() {
        try {
            if (mMusicBurnFileDescriptor != null) {
                // reset returns an already used player to idle, which setDataSource requires.
                player.reset();
                player.setDataSource(mMusicBurnFileDescriptor.getFileDescriptor(), mMusicBurnFileDescriptor.getStartOffset(), mMusicBurnFileDescriptor.getLength());
                player.setLooping(true);
                // 播放准备完成时会回调OnPreparedListener，在这里start
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        isPrepared = true;
                        // Starts only if resume has already cleared isPause. If pause arrived
                        // during preparation, the player stays prepared but silent, and the next
                        // resume calls start directly.
                        if (!isPause)
                            player.start();
                        setupVisualizer();
                    }
                });
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mVisualizer != null)
                            mVisualizer.setEnabled(false);
                    }
                });

                // Cleared before prepare so that a resume during preparation calls play again
                // instead of calling start on an unprepared player.
                isPrepared = false;
                player.prepare();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ********************************************************************
     * 播放器异步播放准备。
     * ********************************************************************
     */
    public void play() {
        // Each call runs on a newly created cached thread pool, so the blocking prepare never runs
        // on the caller's thread.
        AsyncTask<Object, Object, Object> asyncTask = new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                try {
                    initAssetsFile();
                    doPlay();
                } catch (Exception e) {
                }
                return null;
            }
        };
        asyncTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 停止播放释放播放器同时释放频谱数据访问。
     */
    public void release() {
        try {
            // stop has its own try so that an IllegalStateException, for example from a player
            // that was never prepared, does not skip the release below.
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            if (mVisualizer != null) {
                mVisualizer.setEnabled(false);//释放频谱分析
                mVisualizer.release();
                mVisualizer = null;
            }
            if (mMusicBurnFileDescriptor != null) {
                mMusicBurnFileDescriptor.close();
                mMusicBurnFileDescriptor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created at most once, and only after the player reports a non-zero audio session id. Until
     * then this returns null.
     */
    private Visualizer getVisualizer() {
        try {
            if (player != null && mVisualizer == null && player.getAudioSessionId() != 0)
                mVisualizer = new Visualizer(player.getAudioSessionId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mVisualizer;
    }

    public void setVisualizerListener(Visualizer.OnDataCaptureListener listener) {
        this.listener = listener;
        this.setupVisualizer();
    }

    public void stopVisualizer() {
        if (getVisualizer() != null && getVisualizer().getEnabled()) {
            getVisualizer().setEnabled(false);
        }
    }

    /**
     * Going to the background stops capture. Coming back re-runs setupVisualizer, which re-enables
     * capture only if a listener is set.
     */
    public void setViewStateChanged(boolean isBackground) {
        isBackGround = isBackground;
        if (isBackGround)
            stopVisualizer();
        else
            setupVisualizer();
    }

    /**
     * While true, setupVisualizer disables capture instead of enabling it.
     */
    private boolean isBackGround = false;

    public void setupVisualizer() {
        if (!isBackGround)
            try {
                // The getEnabled check matters because the capture size can only be changed while
                // the Visualizer is disabled.
                if (getVisualizer() != null && listener != null && !getVisualizer().getEnabled()) {
                    getVisualizer().setCaptureSize(Visualizer.getCaptureSizeRange()[0]);//设置采样大小，取支持的最小值
                    // Capture rates are in milliHertz, so if the maximum were 20000, half of it
                    // gives 10000, which is 10 captures per second. The two flags turn waveform
                    // capture off and FFT capture on.
                    getVisualizer().setDataCaptureListener(listener, Visualizer.getMaxCaptureRate() / 2, false, true); // 设置可获得快速傅里叶变换（FFT）数据的监听器
                    getVisualizer().setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            stopVisualizer();
    }
}
