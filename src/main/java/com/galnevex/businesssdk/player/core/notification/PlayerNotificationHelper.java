/*
 * Builds and owns the ExoPlayer PlayerNotificationManager that shows media controls for playback.
 * It wires in CustomMediaDescriptionAdapter for content, the MediaSession token when one is given,
 * and ExoControlDispatcher for button handling. The constructor runs setup at once. Setup leaves
 * the manager null when PlayerSetting disables notifications, on Android 14 and later, or when
 * building throws. setPlayer, release and updateNotificationTitle check for null and then do
 * nothing. Callers attach or detach the Player through setPlayer. Notifications that get posted
 * are passed on to the caller's NotificationListener.
 */
package com.galnevex.businesssdk.player.core.notification;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.galnevex.businesssdk.R;
import com.galnevex.businesssdk.player.core.exo.ExoControlDispatcher;
import com.galnevex.businesssdk.player.util.PlayerSetting;
import com.galnevex.businesssdk.utils.Logger;

/**
 * 播放通知管理
 */
public class PlayerNotificationHelper {

    private static final String TAG = "PlayerNotificationHelper";

    /**
     * Created before setup because the builder takes it as the description adapter.
     */
    public CustomMediaDescriptionAdapter customMediaDescriptionAdapter;
    private PlayerNotificationManager playerNotificationManager;
    private final Context context;
    private final MediaSessionCompat mediaSession;
    private final String channelId;
    private final int notificationId;
    private final NotificationListener listener;

    // 当前关联的 Player 实例
    private Player currentPlayer;


    public PlayerNotificationHelper(Context context, MediaSessionCompat mediaSession, String channelId, int notificationId, NotificationListener listener) {
        this.context = context;
        this.mediaSession = mediaSession;
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.listener = listener;

        customMediaDescriptionAdapter = new CustomMediaDescriptionAdapter(context);

        // Runs after every field above is assigned, because setup reads context, channelId,
        // notificationId, mediaSession and listener.
        setupPlayerNotificationManager();
    }

    public void release(){
        if(this.playerNotificationManager != null){
            playerNotificationManager.setPlayer(null);
            this.currentPlayer = null;
        }

    }

    /**
     * 设置 Player 实例到 PlayerNotificationManager
     * 设置非空 player 时会调用 invalidate() 刷新通知栏
     */
    public void setPlayer(Player player) {
        if (playerNotificationManager != null) {
            // Recorded only when a manager exists, so it stays null while notifications are off.
            currentPlayer = player;
            // 每次设置非空 player 都调用 invalidate()，确保通知栏图标元数据同步
            if (player != null) {
                playerNotificationManager.setPlayer(player);
                // Invalidating makes the adapter be queried again even when the same player was
                // already attached, so title, artist and icon follow the current Playable.
                playerNotificationManager.invalidate();
            } else {
                playerNotificationManager.setPlayer(null);
            }
        } else {
            Logger.d(TAG, "PlayerNotificationManager is disabled, skipping setPlayer");
        }
    }

    /**
     * 配置 PlayerNotificationManager
     *
     * 通知显示可通过配置关闭，Android 14+ 上不创建通知管理器
     */
    public void setupPlayerNotificationManager() {
        // 检查是否启用通知显示
        if (!PlayerSetting.showNotification()) {
            Logger.w(TAG, "Notification display is disabled by configuration");
            Logger.i(TAG, "Media controls will work through MediaSession only");
            playerNotificationManager = null;
            return;
        }
        
        // Android 14 兼容性检查
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Logger.w(TAG, "Android 14+ detected, skipping PlayerNotificationManager to avoid BroadcastReceiver security issues");
            Logger.i(TAG, "Media controls will work through MediaSession only");
            playerNotificationManager = null;
            return;
        }
        
        try {
            // 获取通知图标资源ID
            int notificationIconResId = R.drawable.xm_ic_launcher;
            Integer configuredIconResId = PlayerSetting.getNotificationIconResId();
            // Zero counts as unset because 0 is never a valid resource id; for example, a
            // configured 0 falls back to the launcher drawable.
            if (configuredIconResId != null && configuredIconResId != 0) {
                notificationIconResId = configuredIconResId;
                Logger.d(TAG, "Using configured notification icon: " + notificationIconResId);
            } else {
                Logger.d(TAG, "Using default notification icon: " + notificationIconResId);
            }

            playerNotificationManager = new PlayerNotificationManager.Builder(
                    context,
                    notificationId,
                    channelId,
                    customMediaDescriptionAdapter
            )
                    .setSmallIconResourceId(notificationIconResId)
                    .setNotificationListener(new PlayerNotificationManager.NotificationListener() {
                        @Override
                        public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                            Logger.d(TAG, "onNotificationCancelled");
                        }

                        @Override
                        public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                            Logger.d(TAG, "onNotificationPosted");

                            // Only postings reach the external listener; cancellations are just
                            // logged.
                            if (listener != null) {
                                listener.onNotificationPosted(notificationId, notification);
                            }
                        }
                    })
                    .build();

            playerNotificationManager.setUseNavigationActions(true);
            playerNotificationManager.setUsePlayPauseActions(true);
            // Previous/next and play/pause buttons are shown, the stop button is hidden.
            playerNotificationManager.setUseStopAction(false);

            // With no session, the notification is built without a session token.
            if (mediaSession != null) {
                playerNotificationManager.setMediaSessionToken(mediaSession.getSessionToken());
            }

            playerNotificationManager.setControlDispatcher(new ExoControlDispatcher(context));
            
            Logger.i(TAG, "PlayerNotificationManager created successfully");

        } catch (Exception e) {
            Logger.e(TAG, "Failed to create PlayerNotificationManager", e);
            // Any failure while building leaves notifications off instead of making the
            // constructor throw.
            playerNotificationManager = null;
        }
    }


    /**
     * 更新通知栏标题和内容
     */
    public void updateNotificationTitle(String title) {
        // 刷新通知栏，由 customMediaDescriptionAdapter 重新提供标题
        if (playerNotificationManager != null) {
            // The refresh works by invalidating, so the adapter reads the title again from
            // FxPlayerManager's current Playable.
            playerNotificationManager.invalidate();
        }
    }

    /**
     * 通知栏事件监听器
     */
    public interface NotificationListener {
        void onNotificationPosted(int notificationId, Notification notification);
    }
}
