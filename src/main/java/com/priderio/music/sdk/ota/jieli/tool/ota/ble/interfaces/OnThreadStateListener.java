package com.priderio.music.sdk.ota.jieli.tool.ota.ble.interfaces;

/**
 * 子线程状态回调接口
 */
public interface OnThreadStateListener {
    /**
     * 线程开始
     *
     * @param threadId   子线程ID
     * @param threadName 子线程名称
     */
    void onStart(long threadId, String threadName);


    /**
     * 线程结束
     *
     * @param threadId   子线程ID
     * @param threadName 子线程名称
     */
    void onEnd(long threadId, String threadName);

}
