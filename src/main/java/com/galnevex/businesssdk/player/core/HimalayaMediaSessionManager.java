/*
 * Owns one MediaSessionCompat for the player. The constructor creates and activates it, sends
 * hardware media buttons through a broadcast PendingIntent to MediaButtonIntentReceiver and, when
 * a launch intent exists, lets the session open the app. updateMetaData pushes a title and a
 * playback state read from FxPlayerManager, which is how lock-screen info is refreshed.
 * getMediaSession and getMediaToken hand the session to other components. release deactivates the
 * session and drops the reference, after which the other methods must not be used.
 */
package com.galnevex.businesssdk.player.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galnevex.businesssdk.player.core.local.FxPlayerManager;
import com.galnevex.businesssdk.player.core.local.MediaButtonIntentReceiver;
import com.galnevex.businesssdk.player.util.LaunchIntent;

/**
 * MediaSession的管理类
 */
public class HimalayaMediaSessionManager {

    private static final String TAG = "MediaSessionManager";

    /**
     * Bit mask of the transport actions advertised in every playback state: play, play-pause,
     * previous, next and seek; pause on its own is not included.
     */
    private static final long MEDIA_SESSION_ACTIONS =
            PlaybackStateCompat.ACTION_PLAY
                    | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                    | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    | PlaybackStateCompat.ACTION_SEEK_TO
                    | PlaybackStateCompat.ACTION_PLAY_PAUSE;

    private MediaSessionCompat mMediaSession;


    public HimalayaMediaSessionManager(Context context) {
        mMediaSession = new MediaSessionCompat(context, TAG);
        mMediaSession.setActive(true);
        mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        Intent intent = new Intent(context, MediaButtonIntentReceiver.class);
        intent.setAction(Intent.ACTION_MEDIA_BUTTON);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_PACKAGE_NAME, context.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT means a matching PendingIntent is reused with
        // its extras replaced, and FLAG_IMMUTABLE stops the receiving side from altering it.
        PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mMediaSession.setMediaButtonReceiver(mediaPendingIntent);
        //active SessionActivity
        Intent launchIntent = LaunchIntent.get(context);
        // The session activity is only set when LaunchIntent yields an intent; CLEAR_TASK makes
        // tapping the session start a fresh task.
        if (launchIntent != null) {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent activityPI = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mMediaSession.setSessionActivity(activityPI);
        }
    }

    public MediaSessionCompat getMediaSession() {
        return mMediaSession;
    }

    @SuppressWarnings("WeakerAccess")
    public MediaSessionCompat.Token getMediaToken() {
        return mMediaSession.getSessionToken();
    }

    public void release() {
        if (mMediaSession != null) {
            mMediaSession.setActive(false);
            mMediaSession.release();
            mMediaSession = null;
        }
    }

    public void updateMetaData(String title) {
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 100);
        // The duration is a fixed 100 whatever the title; this method must not run after release
        // because mMediaSession is then null.
        mMediaSession.setMetadata(metadataBuilder.build());


        //这里更新锁屏消息
        int state = PlaybackStateCompat.STATE_PAUSED;
        // The state is read from FxPlayerManager rather than passed in, and the position is
        // reported as 0 and the speed as 1.0 in either case.
        if (FxPlayerManager.get().isPlaying()) {
            state = PlaybackStateCompat.STATE_PLAYING;
        }
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                .setActions(MEDIA_SESSION_ACTIONS)
                .setState(state, 0L, 1.0f);
        mMediaSession.setPlaybackState(stateBuilder.build());

    }

}
