/*
 * Handles transport commands arriving through the media session connector. Next and previous
 * become app commands sent by CommandFactory, and each is guarded by its own 500 ms debounce
 * timestamp. Play and pause are first forwarded to FxPlayerManager, and then the default ExoPlayer
 * handling runs. Seek only logs and defers to the default dispatcher.
 */
package com.galnevex.businesssdk.player.core.exo;

import android.content.Context;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.galnevex.businesssdk.player.command.CommandFactory;
import com.galnevex.businesssdk.player.core.local.FxPlayerManager;
import com.galnevex.businesssdk.utils.Logger;

public class ExoControlDispatcher extends DefaultControlDispatcher {

    private static final String TAG = "ExoControlDispatcher";

    private final Context context;
    
    // 防抖动间隔，避免快速连续点击
    private static final long DEBOUNCE_INTERVAL = 500; // 500毫秒内的连续点击将被忽略
    
    // 上次需要向前和向后切换的点击时间戳
    private long lastNextClickTime = 0;
    private long lastPrevClickTime = 0;

    public ExoControlDispatcher(Context context) {
        super();

        this.context = context;
    }

    @Override
    public boolean dispatchNext(Player player) {
        Logger.d(TAG, "dispatchNext");
        
        // 防抖动：检查距离上次点击的时间间隔
        long currentTime = System.currentTimeMillis();
        // Example: a press at 1000 ms passes and stores 1000. A press at 1300 ms gives 300 < 500,
        // so it is dropped without updating the stamp, and a press at 1600 ms then passes. The
        // first press always passes because the stamp starts at 0. Returning true reports the
        // request as handled even when it is dropped.
        if (currentTime - lastNextClickTime < DEBOUNCE_INTERVAL) {
            // 时间间隔太短，忽略这次点击
            Logger.d(TAG, "忽略过快的下一首点击");
            return true;
        }
        
        // 更新点击时间
        lastNextClickTime = currentTime;
        
        CommandFactory.getInstance(context).sendCommand("com.fmxos.player.next");
        return true;
    }

    @Override
    public boolean dispatchPrevious(Player player) {
        Logger.d(TAG, "dispatchPrevious");
        
        // 防抖动：检查距离上次点击的时间间隔
        long currentTime = System.currentTimeMillis();
        // Same rule with a separate timestamp, so a quick next followed by a quick previous are
        // not debounced against each other.
        if (currentTime - lastPrevClickTime < DEBOUNCE_INTERVAL) {
            // 时间间隔太短，忽略这次点击
            Logger.d(TAG, "忽略过快的上一首点击");
            return true;
        }
        
        // 更新点击时间
        lastPrevClickTime = currentTime;
        
        CommandFactory.getInstance(context).sendCommand("com.fmxos.player.pre");
        return true;
    }

    @Override
    public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
        Logger.d(TAG, "dispatchSeekTo");
        return super.dispatchSeekTo(player, windowIndex, positionMs);
    }

    @Override
    public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
        Logger.d(TAG, "dispatchSetPlayWhenReady: " + playWhenReady);
        // FxPlayerManager is told first, and then the default dispatcher also sets playWhenReady
        // on the given player.
        if (playWhenReady) {
            FxPlayerManager.get().play();
        } else {
            FxPlayerManager.get().pause();
        }
        return super.dispatchSetPlayWhenReady(player, playWhenReady);
    }
}
