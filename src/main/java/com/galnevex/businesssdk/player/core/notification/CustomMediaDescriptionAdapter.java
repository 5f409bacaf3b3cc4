/*
 * Supplies the tap action, title, artist and large icon that the player notification shows for the
 * current track. Title and artist are read from FxPlayerManager's current Playable on each call,
 * with fixed placeholder text when there is no Playable or the field is empty. The large icon is
 * loaded through ImageUpdater. Each call returns the bitmap kept from the previous load at once,
 * and hands the newly loaded one to the notification manager's callback when it arrives.
 */
package com.galnevex.businesssdk.player.core.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.galnevex.businesssdk.player.core.local.FxPlayerManager;
import com.galnevex.businesssdk.player.entity.Playable;
import com.galnevex.businesssdk.player.util.LaunchIntent;
import com.galnevex.businesssdk.utils.Logger;

/**
 * 提供播放控制器通知栏所需数据
 */

public class CustomMediaDescriptionAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {
    private static final String TAG = "CustomMediaDescriptionAdapter";

    private final Context context;
    /**
     * Last bitmap delivered by ImageUpdater, returned directly by getCurrentLargeIcon; it is null
     * until the first load completes.
     */
    private Bitmap currentLargeIcon;
    private final ImageUpdater imageUpdater;


    public CustomMediaDescriptionAdapter(Context context) {
        this.context = context;
        this.imageUpdater = new ImageUpdater(context);
    }

    /**
     * 点击通知直接启动控制器宿主
     */
    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        Logger.d(TAG, "createCurrentContentIntent");
        Intent intent = LaunchIntent.get(context);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // intent; Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 通知栏副标题
     */
    @Override
    public CharSequence getCurrentContentText(Player player) {
        Logger.d(TAG, "getCurrentContentText ");
        Playable data = FxPlayerManager.get().getCurrentPlayable();

        return (data != null && !TextUtils.isEmpty(data.getArtist()))?data.getArtist():"未知艺术家";
    }

    /**
     * 通知栏标题
     */
    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        Logger.d(TAG, "getCurrentContentTitle");
        Playable data = FxPlayerManager.get().getCurrentPlayable();
        return (data != null && !TextUtils.isEmpty(data.getTitle()))?data.getTitle():"未知标题";

    }

    /**
     * 通知栏图标
     */
    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        Logger.d(TAG, "getCurrentLargeIcon ");

        Playable data = FxPlayerManager.get().getCurrentPlayable();
        if (data != null && !TextUtils.isEmpty(data.getImgUrl())) {
            String imgUrl = data.getImgUrl();

            // Each call starts a new load, even when the URL has not changed; without a URL
            // nothing is loaded and the previous icon is kept.
            imageUpdater.updateImage(imgUrl,new ImageUpdater.OnImageCallback() {
                @Override
                public void onUpdate(Bitmap bitmap) {
                    Logger.d(TAG, "getCurrentLargeIcon onUpdate");

                    // Kept so that the next call returns this image directly.
                    currentLargeIcon = bitmap;
                    callback.onBitmap(bitmap);
                }
            });
        }

        return currentLargeIcon;
    }
}
