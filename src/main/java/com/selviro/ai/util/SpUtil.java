/*
 * One lazily made instance reads and writes typed values in the preferences file that
 * Constant.SHARED_PREFERENCES_NAME names, opened through the application context on each call.
 */
package com.selviro.ai.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.priderio.music.module.ui.cmd.Constant;

/**
 * The AI module's SharedPreferences ("shared_preferences_ai"), opened on the application context.
 */
public class SpUtil {

    private static final class SingleTon {
        public static final SpUtil instance = new SpUtil();
    }

    public static SpUtil getInstance() {
        return SingleTon.instance;
    }

    /**
     * ContextUtil.init must have run first; before that the app context is null and every call
     * here throws.
     */
    private SharedPreferences sp() {
        return ContextUtil.getAppContext().getSharedPreferences(Constant.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so an immediate get
     * already sees the value.
     */
    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
