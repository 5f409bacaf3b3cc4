/*
 * Wraps a SimpleExoPlayer behind a MediaPlayer-style API. Callers set a URL with setDataSource,
 * call prepareAsync, then start, pause, seek or stop, and receive MediaPlayer listener callbacks
 * that playListener translates from ExoPlayer state changes. When a media session is given,
 * initPlayer links the player to it through MediaSessionConnector with a queue navigator, the
 * metadata provider and ExoControlDispatcher. release tears the player down and resets state;
 * reset does the same and then builds a fresh player, keeping the listeners and the last media
 * source. A separate list holds extra players that appendPlayer creates and removePlayer releases
 * oldest first.
 */
package com.galnevex.businesssdk.player.core.exo;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.galnevex.businesssdk.player.entity.Playable;
import com.galnevex.businesssdk.player.util.PlayerSetting;
import com.galnevex.businesssdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ExoMediaPlayer {

    private static final String TAG = "ExoMediaPlayer";

    public final Context mAppContext;
    private final MediaSessionCompat mediaSession;

    public SimpleExoPlayer mInternalPlayer;
    private DataSource.Factory defaultFactory;
    private String mDataSource;
    private MediaSource mMediaSource;
    /**
     * Last state seen by playListener, used to ignore repeated reports of the same state; the
     * constructor and release reset it to STATE_IDLE.
     */
    private int lastReportedPlaybackState;
    /**
     * True from prepareAsync until the first STATE_READY; while it is set, buffering is not
     * reported, and READY fires onPrepared.
     */
    private boolean mIsPreparing;
    /**
     * Speed chosen by setSpeed, applied again in prepareAsync so a newly prepared item keeps it;
     * release clears it.
     */
    private PlaybackParameters mSpeedPlaybackParameters;
    private ExoMediaMetadataProvider metadataProvider;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    public MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;

    /**
     * Players built by appendPlayer, held in creation order; they get no listener or session link,
     * and removePlayer releases them from the front.
     */
    private List<SimpleExoPlayer> simpleExoPlayerList;

    public ExoMediaPlayer(Context context, MediaSessionCompat mediaSession, ExoMediaMetadataProvider metadataProvider) {
        this.mAppContext = context.getApplicationContext();
        this.mediaSession = mediaSession;
        this.metadataProvider = metadataProvider;
        this.lastReportedPlaybackState = Player.STATE_IDLE;

        initPlayer();
    }

    /**
     * Each player runs on the main looper with adaptive track selection; the audio attributes mark
     * music media, and the false argument leaves audio focus unhandled by ExoPlayer.
     */
    private SimpleExoPlayer createSimpleExoPlayer() {
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(mAppContext, trackSelectionFactory);

        // Create the player
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(mAppContext)
                .setLooper(Looper.getMainLooper())
                .setTrackSelector(trackSelector)
                .build();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build(), false);
        return player;
    }

    private DataSource.Factory getDataSourceFactory() {
        // Built once and cached: HTTP uses 15 s connect and read timeouts and allows
        // cross-protocol redirects, and it is wrapped so that non-HTTP URIs such as local files
        // also resolve.
        if (defaultFactory == null) {
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent("audio/mpeg")
                    .setConnectTimeoutMs(15000//ms
                    )
                    .setReadTimeoutMs(15000//ms
                    )
                    .setAllowCrossProtocolRedirects(true);
            defaultFactory = new DefaultDataSourceFactory(mAppContext, httpDataSourceFactory);
        }
        return defaultFactory;
    }

    private void initPlayer() {
        mInternalPlayer = createSimpleExoPlayer();
        if (mediaSession!=null) {
            // The player passed here is the one just created, so reset rebinds the session
            // callback and connector to the new instance.
            mediaSession.setCallback(new MediaSessionCallback(mAppContext, mInternalPlayer));
            MediaSessionConnector mediaSessionConnector = new MediaSessionConnector(mediaSession);
            mediaSessionConnector.setQueueNavigator(new ExoQueueNavigator(mAppContext));
            mediaSessionConnector.setMediaMetadataProvider(metadataProvider);
            mediaSessionConnector.setControlDispatcher(new ExoControlDispatcher(mAppContext));
            // The connector accepts only these four playback actions.
            mediaSessionConnector.setEnabledPlaybackActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE
                    | PlaybackStateCompat.ACTION_SEEK_TO);
            mediaSessionConnector.setPlayer(mInternalPlayer);
        }
        // The listener is added whether or not a session exists, so MediaPlayer-style callbacks
        // work without one.
        mInternalPlayer.addListener(playListener);
    }

    private final Player.Listener playListener = new Player.Listener() {
        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {


        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            Logger.d(TAG, "onTimelineChanged, reason = " + reason);

        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Logger.i(TAG, "onPlaybackStateChanged, playbackState = " + playbackState);
            // Only changes are acted on: READY followed by READY again fires nothing the second
            // time, but the field is still updated below.
            if (lastReportedPlaybackState != playbackState) {
                switch (playbackState) {
                    case Player.STATE_ENDED:
                        if (onCompletionListener != null) {
                            // Callbacks receive getMediaPlayer(), which returns null, so listeners
                            // must not rely on the player argument.
                            onCompletionListener.onCompletion(getMediaPlayer());
                        }
                        break;
                    case Player.STATE_READY:
                        // READY reaches onPrepared only once per prepareAsync, because
                        // mIsPreparing is then cleared; a READY after a later seek is ignored.
                        if (mIsPreparing) {
                            if (onPreparedListener != null) {
                                onPreparedListener.onPrepared(getMediaPlayer());
                            }
                            mIsPreparing = false;
                        }
                        break;
                    case Player.STATE_BUFFERING:
                        // Buffering during preparation is not reported; after that, each entry
                        // into BUFFERING reports the current buffered percentage.
                        if (!mIsPreparing) {
                            if (onBufferingUpdateListener != null) {
                                onBufferingUpdateListener.onBufferingUpdate(getMediaPlayer(), mInternalPlayer.getBufferedPercentage());
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
            lastReportedPlaybackState = playbackState;
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Logger.e(TAG, "onPlayerError, error = " + error);
            // A source that fell behind a live window is recovered by seeking to the default
            // position and preparing the same source again. Every other error, or a missing
            // source, goes to onErrorListener with a fixed code.
            if (isBehindLiveWindow(error) && mMediaSource != null) {
                mInternalPlayer.seekToDefaultPosition();
                mInternalPlayer.prepare(mMediaSource);
            } else {
                if (onErrorListener != null) {
                    onErrorListener.onError(getMediaPlayer(), -202002, -1);
                }
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }
    };

    /**
     * Only source errors qualify, and the cause chain is walked so that a
     * BehindLiveWindowException wrapped at any depth is found.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    private MediaSource parseMediaSource() {
        // Every URL is built into a progressive media source through the cached data source
        // factory.
        Uri uri = Uri.parse(mDataSource);
        Util.inferContentType(uri);

        return new ProgressiveMediaSource.Factory(getDataSourceFactory())
                .createMediaSource(MediaItem.fromUri(uri));
    }

    public void appendPlayer() {
        if (simpleExoPlayerList == null) {
            simpleExoPlayerList = new ArrayList<>();
        }
        SimpleExoPlayer exoPlayer = createSimpleExoPlayer();
        simpleExoPlayerList.add(exoPlayer);
    }

    /**
     * Like the other getters, this returns 0 instead of failing when release has cleared the
     * player.
     */
    public int getAudioSessionId() {
        if (mInternalPlayer == null) {
            return 0;
        }
        return mInternalPlayer.getAudioSessionId();
    }

    public int getBufferedPercentage() {
        return mInternalPlayer == null ? 0 : mInternalPlayer.getBufferedPercentage();
    }

    public int getCurrentPosition() {
        if (mInternalPlayer == null) {
            return 0;
        } else {
            return (int) mInternalPlayer.getCurrentPosition();
        }
    }

    public int getDuration() {
        if (mInternalPlayer == null) {
            return 0;
        } else {
            long duration = mInternalPlayer.getDuration();
            // C.TIME_UNSET, reported while the duration is unknown, maps to 0; other values are
            // cast to int milliseconds.
            return duration == C.TIME_UNSET ? 0 : (int) duration;
        }
    }

    //播放器
    public MediaPlayer getMediaPlayer() {
        return null;
    }

    public  SimpleExoPlayer getPlayer() {
        return mInternalPlayer;
    }

    public float getSpeed() {
        // With the cached-speed setting on, the saved speed wins over the player's. Otherwise a
        // missing player or a speed of 0 yields 1.0.
        if (PlayerSetting.isUseCacheSpeed()) {
            return PlayerSetting.getInstance(mAppContext).getSpeed();
        }
        float speed = 1.0f;
        if (mInternalPlayer != null) {
            PlaybackParameters playbackParameters = mInternalPlayer.getPlaybackParameters();
            if (playbackParameters != null) {
                float playerSpeed = playbackParameters.speed;
                speed = playerSpeed == 0 ? 1.0f : playerSpeed;
            }
        }
        return speed;
    }

    public boolean isDeviceMuted() {
        return mInternalPlayer != null && mInternalPlayer.isDeviceMuted();
    }

    public boolean isPlaying() {
        if (mInternalPlayer == null) {
            return false;
        } else {
            int state = mInternalPlayer.getPlaybackState();
            // Playing means playWhenReady in READY or BUFFERING, so a stall while buffering still
            // counts as playing; IDLE and ENDED never do.
            switch (state) {
                case Player.STATE_READY:
                case Player.STATE_BUFFERING:
                    return mInternalPlayer.getPlayWhenReady();
                case Player.STATE_IDLE:
                case Player.STATE_ENDED:
                default:
                    return false;
            }
        }
    }

    public void pause() {
        if (mInternalPlayer == null) {
            Logger.w(TAG, "pause, mInternalPlayer is null");
            return;
        }
        mInternalPlayer.setPlayWhenReady(false);
    }

    public void prepareAsync() {
        // The media source and the player must both exist, or the call only logs. A speed set
        // earlier is applied before preparing.
        if (mMediaSource == null) {
            Logger.w(TAG, "prepareAsync, mMediaSource is null");
            return;
        }

        if (mInternalPlayer == null) {
            Logger.w(TAG, "prepareAsync, mInternalPlayer is null");
            return;
        }

        if (mSpeedPlaybackParameters != null) {
            mInternalPlayer.setPlaybackParameters(mSpeedPlaybackParameters);
        }
        // Set before prepare so that the READY that follows is reported as onPrepared.
        mIsPreparing = true;
        mInternalPlayer.prepare(mMediaSource);
    }

    public void release() {
        if (mInternalPlayer != null) {
            // Playback is stopped before release. The data source, preparing flag, last state and
            // speed are cleared, but the listeners and mMediaSource are kept.
            mInternalPlayer.setPlayWhenReady(false);
            mInternalPlayer.release();
            mInternalPlayer.removeListener(playListener);
            mInternalPlayer = null;
        }
        mDataSource = null;
        mIsPreparing = false;
        lastReportedPlaybackState = Player.STATE_IDLE;
        mSpeedPlaybackParameters = null;
    }

    public void removePlayer() {
        if (simpleExoPlayerList != null && !simpleExoPlayerList.isEmpty()){
           // Releases the oldest appended player and does nothing when none are held.
           SimpleExoPlayer exoPlayer = simpleExoPlayerList.remove(0);
           exoPlayer.release();
        }

    }

    public void reset() {
        // Order matters: release nulls the player, then initPlayer builds a new one and re-links
        // the session, so any earlier getPlayer result is stale.
        release();
        initPlayer();
    }

    public void seekTo(int millisecond) {
        if (mInternalPlayer == null) {
            Logger.w(TAG, "seekTo, mInternalPlayer is null");
            return;
        }
        mInternalPlayer.seekTo(millisecond);
    }

    public void setDataSource(String url) {
        mDataSource = url;
        // The source is built immediately so prepareAsync can follow directly; nothing is prepared
        // here.
        mMediaSource = parseMediaSource();
    }

    public void setDeviceMuted(boolean muted) {
        if (mInternalPlayer == null) {
            Logger.w(TAG, "muted, mInternalPlayer is null");
            return;
        }
        mInternalPlayer.setDeviceMuted(muted);
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        this.onBufferingUpdateListener = onBufferingUpdateListener;
    }


    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setSpeed(float speed) {
        setSpeed(speed, false);
    }

    public void setSpeed(float speed, boolean isSave) {
        if (mInternalPlayer != null) {
            // Without a player nothing is stored or saved. With one, the speed is kept for later
            // prepares and is persisted only when isSave is true.
            mSpeedPlaybackParameters = new PlaybackParameters(speed);
            mInternalPlayer.setPlaybackParameters(mSpeedPlaybackParameters);
            if (isSave) {
                PlayerSetting.getInstance(mAppContext).setSpeed(speed);
            }
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mInternalPlayer != null) {
            // The player has a single volume, so the two channels are averaged: 0.2 and 0.8 give
            // 0.5.
            mInternalPlayer.setVolume((leftVolume + rightVolume) / 2);
        }
    }

    public void start() {
        if (mInternalPlayer == null) {
            Logger.w(TAG, "start, mInternalPlayer is null");
            return;
        }
        // Starting after the end first seeks to 0, so playback restarts from the beginning instead
        // of staying ended.
        if (mInternalPlayer.getPlaybackState() == Player.STATE_ENDED) {
            seekTo(0);
        }
        mInternalPlayer.setPlayWhenReady(true);
    }

    public void stop() {
        if (mInternalPlayer == null) {
            Logger.w(TAG, "stop, mInternalPlayer is null");
            return;
        }
        // Unlike release, stop keeps the player, but prepareAsync is needed before it can play
        // again.
        mInternalPlayer.stop();
    }

    public void updateMediaMetadata(Playable playable) {
        // Metadata changes go through the provider given to the connector, not straight to the
        // session; without a provider the call does nothing.
        if (metadataProvider != null) {
            metadataProvider.updatePlayable(playable);
        }
    }

}
