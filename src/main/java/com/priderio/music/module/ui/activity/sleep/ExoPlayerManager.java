/*
 * Plays sleep-music items stored as raw app resources through one shared ExoPlayer, looping the
 * current track, and tracks the list index, a cached playing flag and two main-thread timers.
 * Callers fill the list with setAudioList, then use play, playNext, playPrevious or
 * playAudioByIndex; every route that starts a new item goes through playAudio, which builds an
 * android.resource URI and prepares the player. A player listener and a once-per-second runnable
 * report state and progress to one OnPlaybackListener. A once-per-minute runnable counts the sleep
 * timer down and pauses at zero. release frees the player, and the next getInstance builds a new
 * one.
 */
package com.priderio.music.module.ui.activity.sleep;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.selviro.ai.util.LogUtil;
import com.selviro.ai.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ExoPlayer 播放管理（单例）
 */
public class ExoPlayerManager {
    
    /**
     * Created lazily on the first getInstance and never cleared, so release drops only the player,
     * not the manager.
     */
    private static ExoPlayerManager instance;
    /**
     * Application context, so the long-lived singleton does not keep an Activity alive.
     */
    private Context context;
    private SimpleExoPlayer exoPlayer;
    /**
     * Items in play order; currentIndex is an index into this list.
     */
    private List<SleepMusicItem> audioList;
    private int currentIndex = 0;
    /**
     * Cached play state set by the control methods and the player listener; isPlaying() returns
     * it, and the progress runnable stops reposting once it is false.
     */
    private boolean isPlaying = false;
    /**
     * Bound to the main looper, so both runnables and the callbacks they make run on the UI
     * thread.
     */
    private Handler handler;
    private OnPlaybackListener playbackListener;
    private OnTimerListener timerListener;
    /**
     * Remaining sleep-timer minutes, decremented once per minute by timerRunnable.
     */
    private int timerMinutes = 0;
    private boolean isTimerEnabled = false;
    private Runnable progressRunnable;
    private Runnable timerRunnable;
    
    /**
     * Progress is reported in milliseconds, as read from the player.
     */
    public interface OnPlaybackListener {
        void onPlaybackStateChanged(boolean isPlaying);
        void onTrackChanged(SleepMusicItem item);
        void onPlaybackProgress(long currentPosition, long totalDuration);
    }
    
    /**
     * Gets the remaining minutes after each tick and one finish call when the count reaches zero.
     */
    public interface OnTimerListener {
        void onTimerTick(int minutes);
        void onTimerFinished();
    }
    
    /**
     * If release has cleared the player, a new one is built so callers get a usable player again;
     * the context argument is used only on the first call.
     */
    public static ExoPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new ExoPlayerManager(context);
        } else if (instance.exoPlayer == null) {
            instance.initExoPlayer();
        }
        return instance;
    }
    
    private ExoPlayerManager(Context context) {
        this.context = context.getApplicationContext();
        this.audioList = new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper());
        initExoPlayer();
    }
    
    /**
     * Repeat-one mode makes a track loop until it is changed instead of advancing through the
     * list.
     */
    private void initExoPlayer() {
        // 创建ExoPlayer
        exoPlayer = new SimpleExoPlayer.Builder(context).build();
        
        // 设置单曲循环
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        
        // 添加状态监听
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                switch (state) {
                    case Player.STATE_IDLE:
                        LogUtil.debug("ExoPlayerManager", "播放器空闲");
                        break;
                    case Player.STATE_BUFFERING:
                        LogUtil.debug("ExoPlayerManager", "正在缓冲...");
                        break;
                    case Player.STATE_READY:
                        // Reads the real state at READY: a prepared but paused player reports
                        // false, and only a playing one starts the progress loop.
                        isPlaying = exoPlayer.isPlaying();
                        if (playbackListener != null) {
                            playbackListener.onPlaybackStateChanged(isPlaying);
                        }
                        if (isPlaying) {
                            startProgressUpdate();
                        }
                        break;
                    case Player.STATE_ENDED:
                        // Clearing the flag also ends the progress loop at its next run, because
                        // that loop checks this flag.
                        isPlaying = false;
                        if (playbackListener != null) {
                            playbackListener.onPlaybackStateChanged(false);
                        }
                        break;
                }
            }
            
        });
    }
    
    /**
     * 设置音频列表
     */
    public void setAudioList(List<SleepMusicItem> list) {
        // Items are copied into the owned list, so later edits to the caller's list do not affect
        // playback.
        audioList.clear();
        audioList.addAll(list);
        
        // An empty list leaves currentIndex and the player unchanged and sends no track change.
        if (!list.isEmpty()) {
            currentIndex = 0;
            // Rewinding a paused player puts its position at 0, so the next play() loads the first
            // item of the new list through playAudio instead of resuming the old source.
            if (exoPlayer != null && !exoPlayer.isPlaying()) {
                exoPlayer.seekTo(0);
            }
            if (playbackListener != null) {
                playbackListener.onTrackChanged(getCurrentAudio());
            }
        }
    }
    
    /**
     * 播放/暂停
     */
    public void play() {
        if (audioList.isEmpty()) return;
        
        // When not playing, a position above 0 is resumed in place; at 0 the current item is
        // reloaded through playAudio, which sets isPlaying itself.
        if (exoPlayer.isPlaying()) {
            exoPlayer.pause();
            isPlaying = false;
            stopProgressUpdate();
        } else {
            // 检查是否需要重新准备媒体源
            if (exoPlayer.getCurrentPosition() > 0) {
                // 继续播放
                exoPlayer.play();
                isPlaying = true;
                startProgressUpdate();
            } else {
                // 重新开始播放
                playAudio(getCurrentAudio());
            }
        }
        
        // Reports the resulting state after either branch, including after playAudio has already
        // reported.
        if (playbackListener != null) {
            playbackListener.onPlaybackStateChanged(isPlaying);
        }
    }
    
    /**
     * 暂停播放
     */
    public void pause() {
        // Nothing happens, and no callback is sent, when the player is not playing.
        if (exoPlayer.isPlaying()) {
            exoPlayer.pause();
            isPlaying = false;
            stopProgressUpdate();
            
            if (playbackListener != null) {
                playbackListener.onPlaybackStateChanged(false);
            }
        }
    }
    
    /**
     * 下一首
     */
    public void playNext() {
        if (audioList.isEmpty()) return;
        
        // Wraps to the first item after the last: with 3 items, index 2 becomes 0.
        currentIndex = (currentIndex + 1) % audioList.size();
        playAudio(getCurrentAudio());
        
        if (playbackListener != null) {
            playbackListener.onTrackChanged(getCurrentAudio());
        }
    }
    
    /**
     * 上一首
     */
    public void playPrevious() {
        if (audioList.isEmpty()) return;
        
        // Adding the size keeps the result non-negative: with 3 items, index 0 becomes (0 - 1 + 3)
        // % 3 = 2.
        currentIndex = (currentIndex - 1 + audioList.size()) % audioList.size();
        playAudio(getCurrentAudio());
        
        if (playbackListener != null) {
            playbackListener.onTrackChanged(getCurrentAudio());
        }
    }
    
    /**
     * 播放指定索引的音频
     */
    public void playAudioByIndex(int index) {
        // Out-of-range requests or an empty list are ignored without a callback.
        if (audioList.isEmpty() || index < 0 || index >= audioList.size()) return;
        
        currentIndex = index;
        playAudio(getCurrentAudio());
        
        if (playbackListener != null) {
            playbackListener.onTrackChanged(getCurrentAudio());
        }
    }
    
    /**
     * 跳转到指定播放位置（秒）
     */
    public void seekTo(long position) {
        if (exoPlayer != null) {
            // Takes seconds and converts to milliseconds: 90 becomes 90000.
            exoPlayer.seekTo(position * 1000); // 转换为毫秒
        }
    }
    
    /**
     * Reports playing as soon as play is requested, before the player reaches READY, and reports
     * false if anything throws.
     */
    private void playAudio(SleepMusicItem item) {
        try {
            // 使用音频的资源ID
            int resourceId = item.getAudioResourceId();
            // Ids of 0 or below are rejected with a toast and no state change, so the previous
            // source stays loaded.
            if (resourceId <= 0) {
                ToastUtil.showToast(context, "音频资源ID无效");
                LogUtil.error("ExoPlayerManager", "音频资源ID无效: " + resourceId);
                return;
            }
            
            LogUtil.debug("ExoPlayerManager", "正在播放音频资源: " + resourceId);
            
            // 构建资源URI
            Uri rawUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resourceId);
            
            // 创建媒体源
            String userAgent = Util.getUserAgent(context, "ExoPlayerManager");
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
            
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(rawUri));
            
            // 设置媒体源并开始播放
            exoPlayer.setMediaSource(mediaSource);
            // prepare follows setMediaSource so the new source is the one loaded; play then starts
            // it once ready.
            exoPlayer.prepare();
            exoPlayer.play();
            
            isPlaying = true;
            
            if (playbackListener != null) {
                playbackListener.onPlaybackStateChanged(true);
            }
        } catch (Exception e) {
            LogUtil.error("ExoPlayerManager", "播放音频异常: " + e.getMessage());
            e.printStackTrace();
            ToastUtil.showToast(context, "播放异常: " + e.getMessage());
            isPlaying = false;
            if (playbackListener != null) {
                playbackListener.onPlaybackStateChanged(false);
            }
        }
    }
    
    /**
     * 播放测试URL（用于调试）
     */
    public void playTestAudio(String testUrl) {
        // Plays any URI string; neither currentIndex nor listeners are touched here, and only the
        // READY branch of the player listener updates the cached flag.
        try {
            LogUtil.debug("ExoPlayerManager", "测试播放音频: " + testUrl);
            
            String userAgent = Util.getUserAgent(context, "ExoPlayerManager");
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
            
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(testUrl));
            
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();
            exoPlayer.play();
            
        } catch (Exception e) {
            LogUtil.error("ExoPlayerManager", "测试播放异常: " + e.getMessage());
            e.printStackTrace();
            ToastUtil.showToast(context, "测试播放异常: " + e.getMessage());
        }
    }
    
    /**
     * 开始更新播放进度
     */
    private void startProgressUpdate() {
        // Cancels any earlier loop first, so repeated calls never leave two loops posting.
        stopProgressUpdate();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // The loop ends itself by not reposting once the player is gone or the cached flag
                // is false.
                if (exoPlayer != null && isPlaying) {
                    try {
                        long currentPosition = exoPlayer.getCurrentPosition();
                        long totalDuration = exoPlayer.getDuration();
                        
                        if (playbackListener != null) {
                            playbackListener.onPlaybackProgress(currentPosition, totalDuration);
                        }
                        
                        // Reposts only when the step succeeds; an exception ends the loop until
                        // the next startProgressUpdate.
                        handler.postDelayed(this, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        handler.postDelayed(progressRunnable, 1000);
    }
    
    /**
     * 停止更新播放进度
     */
    private void stopProgressUpdate() {
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }
    
    /**
     * 获取当前播放的音频项
     */
    public SleepMusicItem getCurrentAudio() {
        // Returns null when the list is empty.
        if (audioList.isEmpty()) return null;
        return audioList.get(currentIndex);
    }
    
    /**
     * 获取音频列表
     */
    public List<SleepMusicItem> getAudioList() {
        // Returns the owned list itself, so a caller's changes alter what the manager plays.
        return audioList;
    }
    
    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        return isPlaying;
    }
    
    /**
     * 设置播放监听器
     */
    public void setPlaybackListener(OnPlaybackListener listener) {
        this.playbackListener = listener;
    }
    
    /**
     * 设置定时器监听器
     */
    public void setTimerListener(OnTimerListener listener) {
        this.timerListener = listener;
    }
    
    /**
     * 设置睡眠定时器
     */
    public void setTimer(int minutes) {
        // Any value above 0 restarts the countdown from that many minutes; 0 or below cancels it.
        this.timerMinutes = minutes;
        this.isTimerEnabled = minutes > 0;
        
        if (isTimerEnabled) {
            startTimer();
        } else {
            stopTimer();
        }
    }
    
    private void startTimer() {
        // Removes a pending tick first, so a new setTimer replaces the countdown rather than
        // adding one.
        stopTimer();
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Stops a tick that runs after the timer was turned off or already reached zero.
                if (!isTimerEnabled || timerMinutes <= 0) return;
                
                // Example: setTimer(2) ticks 1 after one minute and 0 after two, then stops,
                // pauses playback and reports finished.
                timerMinutes--;
                
                if (timerListener != null) {
                    timerListener.onTimerTick(timerMinutes);
                }
                
                if (timerMinutes <= 0) {
                    stopTimer();
                    pause();
                    if (timerListener != null) {
                        timerListener.onTimerFinished();
                    }
                } else {
                    handler.postDelayed(this, 60000); // 1分钟
                }
            }
        };
        // The first tick comes only after a full minute; until then the starting value is visible
        // through getTimerMinutes.
        handler.postDelayed(timerRunnable, 60000);
    }
    
    private void stopTimer() {
        if (timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
        }
    }
    
    /**
     * 获取当前剩余定时时间（分钟）
     */
    public int getTimerMinutes() {
        return timerMinutes;
    }
    
    /**
     * 定时是否启用
     */
    public boolean isTimerEnabled() {
        return isTimerEnabled;
    }
    
    /**
     * 设置音量（0-16）
     */
    public void setVolume(int volume) {
        if (exoPlayer != null) {
            // ExoPlayer 音量范围是 0.0-1.0，需要转换
            float normalizedVolume = Math.max(0, Math.min(1.0f, volume / 16.0f));
            exoPlayer.setVolume(normalizedVolume);
        }
    }
    
    /**
     * 获取当前音量（0-16）
     */
    public int getVolume() {
        if (exoPlayer != null) {
            // Converts back with rounding: 0.5 returns 8.
            return Math.round(exoPlayer.getVolume() * 16);
        }
        return 8; // 默认值
    }
    
    /**
     * 释放资源
     */
    public void release() {
        // Cancels both pending runnables, then releases and nulls the player; getInstance sees the
        // null and builds a new one.
        stopProgressUpdate();
        stopTimer();
        
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
