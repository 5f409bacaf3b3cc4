/*
 * Counts down a burn time in seconds while playing a sound that BurnStage picks for that time, all
 * through one shared instance. startPlay, pausePlay, resumePlay and stopPlay drive two inner
 * helpers together: AudioThreadManager requests audio focus and replaces the PlayAudioThread, and
 * CountdownThread posts a tick to AvoidLeakHandler every 333 ms. The handler turns three ticks
 * into one second off time and reports each second to the BurningPlayerListener. It also switches
 * sound and volume when the time reaches a stage boundary, and ends playback once the time is used
 * up. Headset info is saved through MyApplication's headset utils on start, on pause and about
 * every five minutes of ticks.
 */
package com.priderio.music.module.ui.uitls;

import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.priderio.music.module.ui.MyApplication;
import com.priderio.music.module.ui.listener.BurningPlayerListener;
import com.priderio.music.resource.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.JvmStatic;

public class BurnUtils {
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static  volatile BurnUtils instance;
    private Context context;
    private String TAG ="LeoBurnUtils";
    private AudioManager mAudioManager;
    /**
     * Set true only after audio focus was granted and a play thread started; the focus listener
     * reads it to decide whether to resume after regaining focus.
     */
    public boolean isPlay=false;
    /**
     * -1 means no sound is chosen, and startPlay and resumePlay then do nothing; stopPlay puts it
     * back to -1, and setSound picks a sound from the time.
     */
    private int soundId = -1;
    private Visualizer.OnDataCaptureListener mVisualizerListener;
    private BurningPlayerListener mBurningPlayerListener;
    /**
     * Remaining burn time in seconds; it is -1 only until resetTime runs in the constructor.
     */
    private long time =-1;
    /**
     * Hours, minutes and seconds split out of time, rewritten by the handler each second before
     * they are read; only seconds is used, to choose when to compare with the wall clock.
     */
    private int hours=120;
    private int minutes=0;
    private int seconds=0;

    private AudioThreadManager mAudioThreadManager=new AudioThreadManager();
    private CountdownThread countdownThread=new CountdownThread();
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener;

    /**
     * Only the first caller's context is kept; the argument of any later call is ignored.
     */
    public static BurnUtils getInstance(Context context){
        if(instance==null){
            synchronized (BurnUtils.class){
                if(instance==null){
                    instance=new BurnUtils(context);
                }
            }
        }
        return  instance;
    }
    /**
     * Must first run on a thread with a Looper, because CountdownThread's field initialiser builds
     * a Handler without an explicit Looper.
     */
    private BurnUtils(Context context){
        this.context=context.getApplicationContext();
        resetTime();
        //初始时间
        mAudioManager =(AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioFocusListener=new AudioManager.OnAudioFocusChangeListener() {
            // Remembers whether playback was running when focus was lost, so AUDIOFOCUS_GAIN
            // resumes only if it had been playing; transient and permanent loss are handled alike,
            // other changes are ignored.
            boolean originalPLayState =false;
            @Override
            public void onAudioFocusChange(int focusChange) {
                if(focusChange==AudioManager.AUDIOFOCUS_LOSS_TRANSIENT){
                    originalPLayState =isPlay;
                    pausePlay();
                }else if(focusChange==AudioManager.AUDIOFOCUS_GAIN){
                    if(originalPLayState){
                        resumePlay();
                    }
                }else if(focusChange==AudioManager.AUDIOFOCUS_LOSS){
                    originalPLayState =isPlay;
                    pausePlay();
                }
            }
        };
    }
    public void setmBurningPlayerListener(BurningPlayerListener mBurningPlayerListener){
        this.mBurningPlayerListener=mBurningPlayerListener;
    }
    public void setVisualizerListener(Visualizer.OnDataCaptureListener mVisualizerListener){
        this.mVisualizerListener=mVisualizerListener;
    }
    /**
     * 获取音频焦点
     */
    private boolean getAudioFocus() {

        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioManager == null) return false;

        // Registers the listener above, so later focus changes pause and resume this player.
        int result = mAudioManager.requestAudioFocus(
                mAudioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
    /**
     * Called once per counted second; only at the exact second of one of three stage boundaries
     * does it pick the new stage's sound, restart playback with it (pause then resume builds a new
     * play thread) and apply the stage volume.
     */
    private void isBurningStageChange(){
        if(time == BurnStage.DALEI_TIME || time == BurnStage.XIWU_TIME || time == BurnStage.HUOLUO_TIME){
            soundId = BurnStage.getInstance(context).getBurnModel(time);
            pausePlay();
            resumePlay();
            resetBurnVolume();
        }
    }

    /**
     * 检查当前时间对应的声音，与正在播放的不一致时切换声音
     */
    private void checkSoundId(){
        // Restarts playback only when the chosen sound differs, so repeated calls are cheap while
        // the sound is already right.
        int burnSoundId=BurnStage.getInstance(context).getBurnModel(time);
        if(soundId != burnSoundId){
            soundId = burnSoundId;
            pausePlay();
            resumePlay();
        }
    }
    public static Boolean istestTime=false;
    /**
     * 重置燃烧时间
     */
    public void resetTime(){
        if(!istestTime) {
            time = MyApplication.Companion.getHeadSetUtils().getHeadsetEntity().getHeadsetBurnInfo().getBurnTime();
            System.out.println("====time==1===" + time);
            // A stored time of zero or less starts again from SHUJIN_TIME.
            if (time <= 0) {
                time = BurnStage.SHUJIN_TIME;
            }
            System.out.println("====time==2===" + time);
        }else{
            System.out.println("===恢复上面========");
            time = MyApplication.Companion.getHeadSetUtils().getHeadsetEntity().getHeadsetBurnInfo().getBurnTime();
            System.out.println("===time=="+time);
            // In test mode stored times above 240 are folded by gettime, and non-positive ones
            // restart at 240.
            if(time>240L){
                time=gettime(time);
            }
            System.out.println("===time=1="+time);
            if (time <= 0) {
                time = 240L;
            }
        }
    }
    /**
     * Adds 240 by recursion until the distance to 432000 is at most 240, then returns 240 minus
     * that distance. Example: 431800 gives lastone 200, so 40; 1000 recurses 1795 times up to
     * 431800 and also yields 40. Inputs of 240 or less are returned unchanged.
     */
    public static  Long gettime(long us){
        if(us>240L) {
            long lastone = 432000L - us;
            if (lastone > 240L) {
                us = gettime(us + 240L);
            } else {
                us = 240L - lastone;
            }
        }
        return us;
    }
    public int getSoundId(){
        return soundId;
    }
    public long getTime(){
        return time;
    }
    /**
     * 开始播放
     */
    public void startPlay(){
        if(soundId>=0) {
            // On success the countdown starts or continues; if focus is refused the countdown is
            // held paused and a toast is shown. onStartPlayAudio is called with true in both
            // cases.
            if(mAudioThreadManager.start(soundId)){
                isPlay=true;
                countdownThread.startCount();
            }else{
                isPlay=false;
                countdownThread.pauseCount();
                Toast.makeText(context, "获取音频焦点失败，请重新尝试", Toast.LENGTH_SHORT).show();
            }
            if(mBurningPlayerListener!=null)
                mBurningPlayerListener.onStartPlayAudio(true);
        }
    }
    /**
     * 暂停播放
     */
    public void pausePlay(){
        // Keeps audio focus, which only stopPlay gives up; pausing the count also clears the
        // wall-clock baseline.
        isPlay=false;
        mAudioThreadManager.pause();
        countdownThread.pauseCount();
        if(mBurningPlayerListener!=null)
            mBurningPlayerListener.onPausePlayAudio();
    }
    /**
     * 恢复播放
     */
    public void resumePlay(){
        if(soundId>=0) {
            // Goes through AudioThreadManager.start, so focus is requested again and the sound
            // plays on a fresh thread; if focus is refused, isPlay and the countdown stay as they
            // were.
            if(mAudioThreadManager.resume(soundId)){
                isPlay=true;
                countdownThread.resumeCount();
            }
            if(mBurningPlayerListener!=null)
                mBurningPlayerListener.onResumePlayAudio(true);
        }
    }
    /**
     * 燃烧时间结束，停止播放
     */
    private void completePlayAudio(){
        // Reached from the handler once time is at or below zero; unlike stopPlay it keeps soundId
        // and reports onCompletePlayAudio.
        Log.d("ender","BurningUtil completePlayAudio ");
        isPlay=false;
        mAudioThreadManager.stop();
        countdownThread.stopCount();
        if(mBurningPlayerListener!=null)
            mBurningPlayerListener.onCompletePlayAudio();
        Toast.makeText(context,MyApplication.application.getString(R.string.burn_completed), Toast.LENGTH_SHORT).show();
    }
    /**
     * 结束播放
     */
    public void stopPlay(){
        isPlay=false;
        mAudioThreadManager.stop();
        countdownThread.stopCount();
        if(mBurningPlayerListener!=null)
            mBurningPlayerListener.onOverPlayAudio();
        // After this, startPlay and resumePlay do nothing until setSound chooses a sound again.
        soundId=-1;
    }

    /**
     * Baseline for drift correction: the burn time and wall-clock millis when counting last
     * started or resumed; zero in either means there is no baseline.
     */
    private long startBurnTime=0;
    private long startSystemTime=0;
    private void resetStartTime(){
        startBurnTime=0;
        startSystemTime=0;
    }
    private void initStartTime(){
        startBurnTime=time;
        startSystemTime=System.currentTimeMillis();
    }
    /**
     * Nudges time by one second toward the wall clock. It acts only with a baseline, when the two
     * elapsed counts differ, more than 20 s and under 43200 s have passed, and the gap is under 10
     * s. Example: baseline 1000 and time 965 (35 counted) after 37 real seconds, so time becomes
     * 964.
     */
    private void contrastSystemTime(){
        if(startSystemTime==0||startBurnTime==0){
            return;
        }
        long deltaTimeBySystemtime = (System.currentTimeMillis() - startSystemTime)/1000;
        long deltaTimeByBurnTime = startBurnTime - time;
        if(deltaTimeBySystemtime!=deltaTimeByBurnTime&&deltaTimeBySystemtime>20&&deltaTimeBySystemtime<43200 && Math.abs(deltaTimeBySystemtime-deltaTimeByBurnTime)<10){
            if(deltaTimeBySystemtime>deltaTimeByBurnTime){
                time--;
            }else{
                time++;
            }
        }
    }
    /**
     * Holds the current PlayAudioThread; each start or resume pauses the previous thread and plays
     * on a new one, so playback restarts rather than continuing.
     */
    private class AudioThreadManager{
        private PlayAudioThread mPlayThread;
        private AudioThreadManager(){
            if(mPlayThread==null) {
                mPlayThread = new PlayAudioThread();
            }
        }
        private boolean start(int soundId){
            // Nothing changes unless focus is granted.
            if(getAudioFocus()) {
                if (mPlayThread != null) {
                    pause();
                    mPlayThread = null;
                }
                mPlayThread = new PlayAudioThread(soundId);
                // Resolves to this class's own method, handing the outer visualizer listener to
                // the new thread.
                setVisualizerListener(mVisualizerListener);
                mPlayThread.start();
                MyApplication.Companion.getHeadSetUtils().saveHeadSet();
                return true;
            }
            return false;
        }
        private void pause(){
            if(mPlayThread!=null) {
                mPlayThread.pausePlay();
                MyApplication.Companion.getHeadSetUtils().saveHeadSet();
            }
        }
        private boolean resume(int soundId){
            return start(soundId);
        }
        private void stop(){
            // Stopping is a pause plus giving up audio focus.
            pause();
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(mAudioFocusListener);
            }
        }
        private void setVisualizerListener(Visualizer.OnDataCaptureListener listener){
            if(mPlayThread!=null) {
                mPlayThread.setVisualizerListener(listener);
            }
        }
    }
    /**
     * Drives AvoidLeakHandler from a Timer thread; one TimerTask lives from startCount until
     * stopCount, and pause and resume only toggle isPause, which the task polls.
     */
    private class CountdownThread{
        /**
         * 333 ms after integer division; three ticks make the handler's one-second step.
         */
        private final int mTimerInterval=1000/3;
        private AvoidLeakHandler mHandler;
        private Timer mTimer;
        private TimerTask mTimerTask;
        private volatile boolean isPause=false;
        private CountdownThread(){
            mHandler =new AvoidLeakHandler(BurnUtils.this);
            mTimer=new Timer();
        }
        private void startCount(){
            isPause=false;
            if(mTimerTask==null){
                Log.d(TAG,"startCount mTimerTask == null");
                mTimerTask=new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // While paused, the task sleeps in 10 ms steps inside run, holding the
                            // Timer thread, so no ticks are posted until the flag clears.
                            while(isPause){
                                Thread.sleep(10);
                            }
                            // Removing any queued tick first keeps at most one pending, so a busy
                            // main thread drops ticks instead of piling them up.
                            mHandler.removeMessages(1);
                            mHandler.obtainMessage(1).sendToTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                mTimer.schedule(mTimerTask, mTimerInterval, mTimerInterval);
                // The baseline for contrastSystemTime is taken when the task is scheduled.
                initStartTime();
            }else{
                resumeCount();
            }
        }
        private void resumeCount(){
            Log.d(TAG,"resumeCount isPause = "+isPause);
            if(mTimerTask!=null) {
                isPause = false;
                initStartTime();
            }else{
                // With no task, resume starts one; startCount with a null task never calls back
                // here, so the two don't loop.
                startCount();
            }
        }
        private void pauseCount(){
            if(mTimerTask!=null) {
                isPause = true;
            }
            resetStartTime();
        }
        private void stopCount(){
            mHandler.removeMessages(1);
            if(mTimerTask!=null) {
                // Cancelling only the task leaves mTimer usable, so a later startCount schedules a
                // new task on it.
                mTimerTask.cancel();
                mTimerTask=null;
            }
            resetStartTime();
        }
    }
    /**
     * 每收到三次消息，燃烧时间减1秒；定期保存耳机信息
     */
    private static class AvoidLeakHandler extends Handler {
        /**
         * Weak reference, so queued messages don't keep BurnUtils reachable; ticks arriving after
         * it is gone are ignored.
         */
        private WeakReference<BurnUtils> mBurningUtil;
        /**
         * count turns ticks into seconds; countSave reaches 900 ticks, about 300 s, between
         * headset saves.
         */
        int count=0;
        int countSave=0;
        AvoidLeakHandler(BurnUtils util){
            mBurningUtil=new WeakReference<BurnUtils>(util);
        }
        @Override
        @JvmStatic
        public void handleMessage(Message msg) {
            BurnUtils util=mBurningUtil.get();
            if(util!=null){
                if (msg!= null && msg.what == 1) {
                    if (util.time > 0) {
                        count++;
                        countSave++;
                        if(countSave>=900){
                            countSave=0;
                            MyApplication.Companion.getHeadSetUtils().saveHeadSet();
                        }
                        if(count>=3){
                            count=0;
                            util.time --;
                            if(util.time <0 ){
                                util.time =  0;
                            }
                            if(util.mBurningPlayerListener!=null)
                                util.mBurningPlayerListener.onTimeChange(util.time);
                            if(util.time>0) {
                                // Example: time 7289 gives hours 2, minutes 1, seconds 29, so the
                                // wall-clock check runs; it runs twice a minute, at seconds 29 and
                                // 59.
                                util.hours = (int) (util.time / 3600);
                                util.minutes = (int) ((util.time - util.hours * 3600) / 60);
                                util.seconds = (int) (util.time - util.hours * 3600 - util.minutes * 60);
                                if (util.seconds == 29) {
                                    util.contrastSystemTime();
                                }
                                if (util.seconds == 59) {
                                    util.contrastSystemTime();
                                }
                            }
                            util.isBurningStageChange();
                            //检测是否播放的是一个燃烧唤醒的音频，要根据燃烧阶段重新更改
                            if(BurnStage.getInstance(util.context).getBurningStage(util.time)  == BurnStage.DALEI && util.time != BurnStage.DALEI_TIME
                                    ){
                                // Inside the DALEI stage, apart from its boundary second handled
                                // above, keeps the sound in step with getBurnModel for the current
                                // time.
                                util.checkSoundId();
                            }
                        }
                    } else {
                        // Time is already used up when a tick arrives: clamp it to zero, stop
                        // audio and counting, and report the final time.
                        if(util.time <0 ){
                            util.time =0;
                        }
                        util.completePlayAudio();
                        if(util.mBurningPlayerListener!=null)
                            util.mBurningPlayerListener.onTimeChange(util.time);
                    }
                }
            }
        }
    }
    /**
     * Sets the music stream from the stage of the current time: SHUJIN 1/5, HUOLUO 1/3, XIWU 7/15,
     * DALEI 3/5 of the maximum, using integer division. With a maximum of 15 that gives 3, 5, 7
     * and 9. Any other stage leaves the volume alone, and flag 0 shows no volume UI.
     */
    public void resetBurnVolume(){
        if(mAudioManager==null){
            mAudioManager =(AudioManager) MyApplication.application.getSystemService(Context.AUDIO_SERVICE);
        }
        int streamMaxVol = 0;
        if (mAudioManager != null) {
            streamMaxVol = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        if(streamMaxVol > 0){
            int stage = BurnStage.getInstance(context).getBurningStage(getTime());
            if(stage < 0){
                stage = 0;
            }
            if (stage == BurnStage.SHUJIN){
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,streamMaxVol /5,0);
            } else if (stage == BurnStage.HUOLUO){
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,streamMaxVol  /3,0);
            } else if (stage == BurnStage.XIWU){
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,7* streamMaxVol  /15,0);
            } else if (stage == BurnStage.DALEI){
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,3* streamMaxVol  /5,0);
            }
        }

        Log.d("BURN_LOG","REFRESH_VALUE");
    }

    @JvmStatic
    public void setSound(){
        // Picks the sound for the current time without starting playback, then updates the stored
        // burn info; startPlay needs this first.
        soundId = BurnStage.getInstance(context).getBurnModel(time);
        MyApplication.Companion.getHeadSetUtils().updateBurnInfo();
    }
}
