/*
 * Debounces calls: each Execute drops the pending task and schedules a new one 50 ms later on one
 * shared daemon timer.
 */
package com.priderio.music.module.ui.activity.music;

import java.util.Timer;
import java.util.TimerTask;

public class ExecuteOnceUtils {

    public static TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {

        }
    };
    private static final Timer timer = new Timer(true);
    public static void Executeen(ExecuteOnceListener executeOnceListener){
    }
    public static void Execute(ExecuteOnceListener executeOnceListener){
        // Cancelling the placeholder or an already-run task is harmless, so the first call needs
        // no check.
        timerTask.cancel();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                executeOnceListener.onExecuteOnceListener("");
            }
        };
        timer.schedule(timerTask,50);
    }
}
