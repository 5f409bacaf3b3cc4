package com.selviro.ai.util;

import android.content.Context;

import java.util.Locale;

/**
 * Stand-in: the app follows the system language, so the app locale is the first locale of the
 * context's configuration.
 */
public class MultiLanguageUtil {

    public static Locale getAppLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
