/*
 * Stand-in for MediaSessionConnector of the ExoPlayer media session extension: the registry serves
 * that extension only in a later version that no longer fits ExoPlayer 2.14. It keeps a
 * MediaSessionCompat in step with a Player (playback state, actions, metadata) and turns the
 * session's transport controls into ControlDispatcher and QueueNavigator calls.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Offers only play, pause, play-pause, stop, seek and the queue navigator's skips, unlike
 * ExoPlayer's connector, which also handles fast-forward, rewind, repeat and shuffle and accepts a
 * playback preparer, custom action providers, a queue editor, a rating callback and an error
 * message provider; none of those exist in this stub.
 */
public final class MediaSessionConnector {

    /** Supplies the session's metadata for the player's current item. */
    public interface MediaMetadataProvider {
        MediaMetadataCompat getMetadata(Player player);
    }

    /** Handles skipping; each method has a default, so an implementation overrides what it needs. */
    public interface QueueNavigator {

        /**
         * In ExoPlayer every QueueNavigator method is abstract, so an implementation must supply
         * them all; the bodies here exist only in this stub, and with them skip-to-next and
         * skip-to-previous go straight to the control dispatcher while skip-to-queue-item does
         * nothing.
         */
        default long getSupportedQueueNavigatorActions(Player player) {
            return PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }

        default void onTimelineChanged(Player player) {
        }

        default void onCurrentWindowIndexChanged(Player player) {
        }

        default long getActiveQueueItemId(Player player) {
            return MediaSessionCompat.QueueItem.UNKNOWN_ID;
        }

        default void onSkipToPrevious(Player player, ControlDispatcher controlDispatcher) {
            controlDispatcher.dispatchPrevious(player);
        }

        default void onSkipToQueueItem(Player player, ControlDispatcher controlDispatcher, long id) {
        }

        default void onSkipToNext(Player player, ControlDispatcher controlDispatcher) {
            controlDispatcher.dispatchNext(player);
        }
    }

    private static final long DEFAULT_PLAYBACK_ACTIONS = PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO;

    private final MediaSessionCompat mediaSession;
    private final PlayerListener playerListener = new PlayerListener();
    private final SessionCallback sessionCallback = new SessionCallback();

    private Player player;
    private QueueNavigator queueNavigator;
    private MediaMetadataProvider mediaMetadataProvider;
    private ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    private long enabledPlaybackActions = DEFAULT_PLAYBACK_ACTIONS;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    /** Binds the session to player, or unbinds it when player is null. */
    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player == null) {
            mediaSession.setCallback(null);
            return;
        }
        player.addListener(playerListener);
        mediaSession.setCallback(sessionCallback, new Handler(player.getApplicationLooper()));
        invalidateMediaSessionPlaybackState();
        invalidateMediaSessionMetadata();
    }

    public void setQueueNavigator(QueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
    }

    public void setMediaMetadataProvider(MediaMetadataProvider mediaMetadataProvider) {
        this.mediaMetadataProvider = mediaMetadataProvider;
        invalidateMediaSessionMetadata();
    }

    public void setControlDispatcher(ControlDispatcher controlDispatcher) {
        this.controlDispatcher = controlDispatcher == null ? new DefaultControlDispatcher() : controlDispatcher;
    }

    /** PlaybackStateCompat.ACTION_* flags the session offers besides those of the queue navigator. */
    public void setEnabledPlaybackActions(long enabledPlaybackActions) {
        // The mask keeps only the flags in DEFAULT_PLAYBACK_ACTIONS, so fast-forward, rewind,
        // repeat or shuffle flags passed here are dropped, whereas ExoPlayer's connector accepts
        // them.
        this.enabledPlaybackActions = enabledPlaybackActions & DEFAULT_PLAYBACK_ACTIONS;
        invalidateMediaSessionPlaybackState();
    }

    private void invalidateMediaSessionMetadata() {
        if (player != null && mediaMetadataProvider != null) {
            mediaSession.setMetadata(mediaMetadataProvider.getMetadata(player));
        }
    }

    private void invalidateMediaSessionPlaybackState() {
        if (player == null) {
            return;
        }
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(availableActions())
                .setBufferedPosition(player.getBufferedPosition());
        if (queueNavigator != null) {
            builder.setActiveQueueItemId(queueNavigator.getActiveQueueItemId(player));
        }
        ExoPlaybackException error = player.getPlayerError();
        int state = error != null ? PlaybackStateCompat.STATE_ERROR : sessionState(player);
        if (error != null) {
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, error.getMessage());
        }
        float speed = player.isPlaying() ? player.getPlaybackParameters().speed : 0f;
        builder.setState(state, player.getCurrentPosition(), speed, SystemClock.elapsedRealtime());
        mediaSession.setPlaybackState(builder.build());
    }

    private long availableActions() {
        long actions = enabledPlaybackActions;
        if (queueNavigator != null) {
            actions |= queueNavigator.getSupportedQueueNavigatorActions(player);
        }
        return actions;
    }

    private static int sessionState(Player player) {
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_READY:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_STOPPED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    private boolean enabled(long action) {
        return player != null && (availableActions() & action) != 0;
    }

    private final class PlayerListener implements Player.Listener {
        @Override
        public void onEvents(Player player, Player.Events events) {
            if (queueNavigator != null) {
                if (events.contains(Player.EVENT_TIMELINE_CHANGED)) {
                    queueNavigator.onTimelineChanged(player);
                }
                if (events.containsAny(Player.EVENT_MEDIA_ITEM_TRANSITION, Player.EVENT_POSITION_DISCONTINUITY)) {
                    queueNavigator.onCurrentWindowIndexChanged(player);
                }
            }
            if (events.containsAny(Player.EVENT_TIMELINE_CHANGED, Player.EVENT_MEDIA_ITEM_TRANSITION,
                    Player.EVENT_POSITION_DISCONTINUITY)) {
                invalidateMediaSessionMetadata();
            }
            invalidateMediaSessionPlaybackState();
        }
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (!enabled(PlaybackStateCompat.ACTION_PLAY)) {
                return;
            }
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                controlDispatcher.dispatchPrepare(player);
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), C.TIME_UNSET);
            }
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
        }

        @Override
        public void onPause() {
            if (enabled(PlaybackStateCompat.ACTION_PAUSE)) {
                controlDispatcher.dispatchSetPlayWhenReady(player, false);
            }
        }

        @Override
        public void onSeekTo(long positionMs) {
            if (enabled(PlaybackStateCompat.ACTION_SEEK_TO)) {
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), positionMs);
            }
        }

        @Override
        public void onStop() {
            if (enabled(PlaybackStateCompat.ACTION_STOP)) {
                controlDispatcher.dispatchStop(player, false);
            }
        }

        @Override
        public void onSkipToNext() {
            if (queueNavigator != null && enabled(PlaybackStateCompat.ACTION_SKIP_TO_NEXT)) {
                queueNavigator.onSkipToNext(player, controlDispatcher);
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (queueNavigator != null && enabled(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)) {
                queueNavigator.onSkipToPrevious(player, controlDispatcher);
            }
        }

        @Override
        public void onSkipToQueueItem(long id) {
            if (queueNavigator != null && enabled(PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM)) {
                queueNavigator.onSkipToQueueItem(player, controlDispatcher, id);
            }
        }
    }
}
