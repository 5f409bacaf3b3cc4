package com.priderio.music.sdk.ota.jieli;

/**
 * 空R类，模拟Android R文件
 */
public final class R {
    private R() {
    }
}
