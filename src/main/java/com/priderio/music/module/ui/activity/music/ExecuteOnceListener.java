/*
 * Callback that receives a message string when a scheduled run fires.
 */
package com.priderio.music.module.ui.activity.music;

public interface ExecuteOnceListener {
    void onExecuteOnceListener(String msg);
}
