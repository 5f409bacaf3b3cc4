/*
 * Turns elapsed burn seconds into a stage and into the audio kind to play. The stage limits are
 * static fields set once by the static block, in minutes when BurnUtils.istestTime is true and in
 * days otherwise. getBurningStage checks them in the order DALEI, XIWU, HUOLUO, then SHUJIN, and
 * getBurnModel maps the stage to an AudioConstants code. The instance is a lazily created
 * singleton that holds the application context.
 */
package com.priderio.music.module.ui.uitls;

import android.content.Context;

/**
 * 刻录阶段
 */
public class BurnStage {
    //从刻录开始不同的阶段
    public static final int SHUJIN = 0; //疏浚,播放白噪音
    /**
     * The stage codes do not follow time order: DALEI comes first in time but has code 3.
     */
    public static final int HUOLUO = 1;//火罗,播放粉红噪音
    public static final int DALEI = 3; //打雷,音乐与粉红噪音交替
    public static final int XIWU = 2; //喜雾,播放音乐

    /**
     * Upper limits in seconds, reassigned by the static block: 86400, 345600, 388800 and 432000
     * outside test mode.
     */
    public static long DALEI_TIME = 24*60*60; //打雷阶段结束时间(秒)
    public static long XIWU_TIME = 4*24*60*60; //喜雾阶段结束时间(秒)
    public static long HUOLUO_TIME = 4*24*60*60+12*60*60; //火罗阶段结束时间(秒)
    public static long SHUJIN_TIME = 5*24*60*60; //疏浚阶段结束时间(秒)

    private Context context;

    /**
     * volatile makes the double-checked creation below publish a fully built object. Only the
     * first caller's context is kept.
     */
    private static volatile BurnStage instance;

    public static BurnStage getInstance(Context context) {

        if (instance == null) {

            synchronized (BurnStage.class) {

                if (instance == null) {
                    instance = new BurnStage(context);
                }

            }
        }

        return instance;

    }


    private BurnStage(Context context) {
        // Keeping the application context means a later Activity passed in is not held by the
        // singleton.
        this.context = context.getApplicationContext();
    }


    static {
        // istestTime is read once, when the class loads, so changing it later does not move these
        // limits; getBurnModel reads it again on each call.
        if (!BurnUtils.istestTime){
            DALEI_TIME = 24*60*60;
            XIWU_TIME = 4*24*60*60;
            HUOLUO_TIME = 4*24*60*60+12*60*60;
            SHUJIN_TIME = 5*24*60*60;
        }else {
            // 测试模式下缩短各阶段时间
            System.out.println("===恢复上面========");
            DALEI_TIME = 1*60;
            XIWU_TIME = 2*60;
            HUOLUO_TIME = 3*60;
            SHUJIN_TIME = 4*60;
        }
    }
    /**
     * 根据已刻录秒数判断当前阶段
     */
    public int getBurningStage(long burningSecond) {
        // Limits are inclusive: outside test mode, 86400 gives DALEI, 86401 gives XIWU and 388801
        // gives SHUJIN. SHUJIN_TIME itself is never checked.
        if (burningSecond <= DALEI_TIME) {
            return DALEI;
        } else if (burningSecond <= XIWU_TIME) {
            return XIWU;
        } else if (burningSecond <= HUOLUO_TIME) {
            return HUOLUO;
        }
        return SHUJIN;
    }

    /**
     * @param burningSecond 刻录了多少秒
     * @return 返回秒
     */
    public long getStageRest(long burningSecond, boolean isDalei) {

        //刻录秒数比打雷阶段大
        if (isDalei && burningSecond > DALEI_TIME) {
            if (burningSecond <= XIWU_TIME) {//如果碰巧当前刻录时间在那个阶段,那么剩余时间就是当前时间减去上一个阶段的时间
                burningSecond = burningSecond - DALEI_TIME;
            } else if (burningSecond <= HUOLUO_TIME) {
                burningSecond -= XIWU_TIME;
            } else {
                burningSecond -= HUOLUO_TIME;
            }
        }
        // A negative input comes back as 0.
        if (burningSecond < 0) {
            return 0;
        }
        return burningSecond;
    }

    /**
     * 根据时间判断当前刻录模式
     */
    public int getBurnModel(long time) {
        int burningStage = getBurningStage(time);
        if (burningStage == BurnStage.SHUJIN){
            return AudioConstants.AUDIO_WHITE_NOISE;
        }else if(burningStage== BurnStage.HUOLUO){
            return AudioConstants.AUDIO_PINK_NOISE;
        }else if (burningStage== BurnStage.XIWU){
            return AudioConstants.AUDIO_MUSIC;
        }else {
            // In DALEI the audio alternates in windows: outside test mode, 0 to 1799 s is music
            // and 1800 to 3599 s is pink noise; in test mode the windows are 10 s long.
            int model;
            if (!BurnUtils.istestTime) {
                if (time/1800%2==0){
                    model = AudioConstants.AUDIO_MUSIC;
                }
                else{
                    model = AudioConstants.AUDIO_PINK_NOISE;
                }
            }else{
                System.out.println("===恢复上面========"+time+"===="+time/10%2);
                if (time/10%2==0){
                    model = AudioConstants.AUDIO_MUSIC;
                }else {
                    model = AudioConstants.AUDIO_PINK_NOISE;
                }
            }
            return model;
        }
    }
}
