/*
 * Holds player configuration in two places: static fields set in code for the life of the process,
 * and values saved per instance in a private SharedPreferences file named playerSetting. The
 * static side covers notification display, the player creator class, ExoPlayer forcing and whether
 * speed is saved. The saved side covers mobile data use, play progress and its id, playback mode,
 * playlist position and speed. getInstance builds one shared instance from the first Context it
 * receives. getMediaPlayerCreator builds the configured creator class by reflection and caches it
 * until a different class is set, and the default creator returns an ExoPlayer-based player or
 * null depending on the forcing flag, the URL and whether the ExoPlayer library is present.
 */
package com.galnevex.businesssdk.player.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import com.galnevex.businesssdk.player.core.exo.ExoInternalMediaPlayer;
import com.galnevex.businesssdk.player.core.exo.ExoMediaMetadataProvider;
import com.galnevex.businesssdk.player.core.interceptor.PlayerInterceptor;
import com.galnevex.businesssdk.player.core.local.IMediaPlayer;
import com.galnevex.businesssdk.player.entity.Playable;
import com.galnevex.businesssdk.player.entity.PlaybackMode;
import com.galnevex.businesssdk.utils.ClassUtil;

public class PlayerSetting {

    /**
     * Null means no icon was set; the getter returns the value unchanged.
     */
    private static Integer notificationIconResId = null;
    
    // 默认不显示媒体中心通知
    private static boolean showNotification = false;
    // 用于隐藏播放进度节条
    private static boolean sHideNotificationSeekbar = false;
    
    // 默认true 播放器强制使用ExoPlayer
    private static boolean forceUseExoPlayer = true;

    /**
     * Class used by getMediaPlayerCreator to build the creator; the default is the nested
     * ExoMediaPlayerCreator.
     */
    private static Class<? extends MediaPlayerCreator> mediaPlayerCreatorClass = ExoMediaPlayerCreator.class;
    /**
     * Built lazily from mediaPlayerCreatorClass and cleared by setMediaPlayerCreator when the
     * class changes.
     */
    private static MediaPlayerCreator mediaPlayerCreator = null;

    private static final String SETTING_ENABLE_MOBILE_NET = "setting_enable_mobile_net";
    private static final String SETTING_PLAY_PROGRESS_ID = "setting_play_progress_id";
    private static final String SETTING_PLAY_PROGRESS = "setting_play_progress";
    private static final String SETTING_PLAYBACK_MODE = "setting_playback_mode";
    private static final String SETTING_PLAY_LIST_POSITION = "setting_play_list_position";
    private static final String SETTING_PLAY_SPEED = "setting_play_speed";

    /**
     * Gates both getSpeed and setSpeed, so with this off the saved speed is neither read nor
     * written.
     */
    private static boolean useCacheSpeed = false;
    private static PlayerSetting instance;
    private final SharedPreferences mSharedPreferences;

    private PlayerSetting(Context context) {
        mSharedPreferences = context.getSharedPreferences("playerSetting", Context.MODE_PRIVATE);
    }

    public static PlayerSetting getInstance(Context context) {
        // The Context of the first call decides the preferences file for all later callers;
        // Contexts passed afterwards are ignored.
        if (instance == null) {
            instance = new PlayerSetting(context);
        }
        return instance;
    }

    public static MediaPlayerCreator getMediaPlayerCreator() {
        if (mediaPlayerCreator == null) {
            // Built at most once per configured class; later calls return the cached object.
            mediaPlayerCreator = (MediaPlayerCreator) ClassUtil.createFromClass(mediaPlayerCreatorClass);
        }
        return mediaPlayerCreator;
    }

    public static Integer getNotificationIconResId() {
        return notificationIconResId;
    }
    
    /**
     * 是否隐藏播放进度节条
     */
    public static boolean isHideNotificationSeekbar() {
        return sHideNotificationSeekbar;
    }

    public static boolean showNotification() {
        return showNotification;
    }

    public static void setForceUseExoPlayer(boolean value) {
        forceUseExoPlayer = value;
    }

    /**
     * 设置是否隐藏播放进度节条
     *
     * @param hide true：隐藏播放进度节条  false：显示播放进度节条
     */
    public static void setHideNotificationSeekbar(boolean hide) {
        PlayerSetting.sHideNotificationSeekbar = hide;
    }

    public static void setMediaPlayerCreator(Class<? extends MediaPlayerCreator> creatorClass) {
        // The cache is cleared only when the class differs: setting the same class again keeps the
        // built creator, while switching classes makes the next get build a new one.
        if (mediaPlayerCreatorClass != creatorClass) {
            mediaPlayerCreator = null;
        }
        mediaPlayerCreatorClass = creatorClass;
    }

    public static void setNotificationIconResId(Integer resId) {
        notificationIconResId = resId;
    }

    public static void setShowNotification(boolean doShow) {
        showNotification = doShow;
    }

    public static void setUseCacheSpeed(boolean useCacheSpeed) {
        PlayerSetting.useCacheSpeed = useCacheSpeed;
    }

    public static boolean isUseCacheSpeed() {
        return useCacheSpeed;
    }

    public boolean enableMobileNet() {
        return mSharedPreferences.getBoolean(SETTING_ENABLE_MOBILE_NET, false);
    }

    public int getPlayProgress() {
        return mSharedPreferences.getInt(SETTING_PLAY_PROGRESS, 0);
    }

    public String getPlayProgressId() {
        return mSharedPreferences.getString(SETTING_PLAY_PROGRESS_ID, null);
    }

    public PlaybackMode getPlaybackMode() {
        PlaybackMode[] values = PlaybackMode.values();
        // The mode is stored as an enum ordinal and defaults to 0, the first constant; a stored
        // value at or past the number of constants falls back to NORMAL.
        int mode = mSharedPreferences.getInt(SETTING_PLAYBACK_MODE, 0);

        if (mode < values.length) {
            return values[mode];
        } else {
            return PlaybackMode.NORMAL;
        }
    }

    public int getPlaylistPosition() {
        return mSharedPreferences.getInt(SETTING_PLAY_LIST_POSITION, 0);
    }

    public float getSpeed() {
        // With caching off this returns 1.0 even if an earlier speed is still stored in the file.
        if (useCacheSpeed) {
            return mSharedPreferences.getFloat(SETTING_PLAY_SPEED, 1.0f);
        }
        return 1.0f;
    }

    /**
     * apply writes to disk in the background, while reads through the same preferences object see
     * the new value at once.
     */
    public void setMobileNetEnable(boolean enable) {
        mSharedPreferences
                .edit()
                .putBoolean(SETTING_ENABLE_MOBILE_NET, enable)
                .apply();
    }

    public void setPlayProgress(int progress) {
        mSharedPreferences
                .edit()
                .putInt(SETTING_PLAY_PROGRESS, progress)
                .apply();
    }

    public void setPlayProgressId(String playProgressId) {
        mSharedPreferences
                .edit()
                .putString(SETTING_PLAY_PROGRESS_ID, playProgressId)
                .apply();
    }

    /**
     * Stores the ordinal, so reordering PlaybackMode constants changes what saved values map to;
     * mode must be non-null.
     */
    public void setPlaybackMode(PlaybackMode mode) {
        mSharedPreferences
                .edit()
                .putInt(SETTING_PLAYBACK_MODE, mode.ordinal())
                .apply();
    }

    public void setPlaylistPosition(int newPlaylistPosition) {
        mSharedPreferences
                .edit()
                .putInt(SETTING_PLAY_LIST_POSITION, newPlaylistPosition)
                .apply();
    }

    public void setSpeed(float speed) {
        // With caching off the speed is dropped rather than saved.
        if (useCacheSpeed) {
            mSharedPreferences.edit().putFloat(SETTING_PLAY_SPEED, speed).apply();
        }
    }

    public static class ExoMediaPlayerCreator implements MediaPlayerCreator {
        @Override
        public IMediaPlayer createMediaPlayer(Context context, Playable playable, MediaSessionCompat mediaSession, PlayerInterceptor interceptor, ExoMediaMetadataProvider metadataProvider) {
            // The forced path ignores the playable and its URL and needs only the ExoPlayer Player
            // class to be present.
            if (forceUseExoPlayer) {
                if (!ClassUtil.existClass("com.google.android.exoplayer2.Player")) {
                    return null;
                } else {
                    return new ExoInternalMediaPlayer(context, interceptor, mediaSession, metadataProvider);
                }
            } else {
                // Without forcing, only URLs whose path ends in .m3u8 get an ExoPlayer player;
                // getPath drops any query string, so a path of /live/index.m3u8 followed by a
                // query still matches.
                String url = playable.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return null;
                } else {
                    Uri uri = Uri.parse(url);
                    String path = uri.getPath();
                    if (path == null) {
                        return null;
                    } else if (!path.endsWith(".m3u8")) {
                        return null;
                    } else if (!ClassUtil.existClass("com.google.android.exoplayer2.Player")) {
                        return null;
                    } else {
                        return new ExoInternalMediaPlayer(context, interceptor, mediaSession, metadataProvider);
                    }
                }
            }
        }
    }

    /**
     * Returning null means the creator supplies no player for that playable.
     */
    public interface MediaPlayerCreator {
        IMediaPlayer createMediaPlayer(Context context, Playable playable, MediaSessionCompat mediaSession, PlayerInterceptor interceptor, ExoMediaMetadataProvider metadataProvider);
    }
    
}
