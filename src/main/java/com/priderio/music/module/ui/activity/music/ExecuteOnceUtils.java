package com.priderio.music.module.ui.activity.music;

import java.util.Timer;
import java.util.TimerTask;

public class ExecuteOnceUtils {

    public static TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {

        }
    };
    public static void Executeen(ExecuteOnceListener executeOnceListener){
    }
    /**
     * Cancels the pending task first, so within 50 ms only the last caller's listener runs.
     */
    public static void Execute(ExecuteOnceListener executeOnceListener){
        timerTask.cancel();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                executeOnceListener.onExecuteOnceListener("");
            }
        };
        new Timer().schedule(timerTask,50);
    }
}
