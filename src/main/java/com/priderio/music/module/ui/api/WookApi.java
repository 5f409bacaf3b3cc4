package com.priderio.music.module.ui.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the account module's shared state.
 * isCn: the account is a phone number (device country CN) rather than an e-mail address.
 * activities: screens that logout and account deletion finish all at once; each screen adds
 * itself on create and removes itself on destroy.
 */
public class WookApi {

    public static boolean isCn;

    public static final List<Activity> activities = new ArrayList<>();

    /**
     * Reads the device locale: sets isCn from its country and returns its language code
     * (e.g. "zh", "en").
     */
    public static String getLang() {
        Locale locale = Locale.getDefault();
        isCn = "CN".equals(locale.getCountry());
        return locale.getLanguage();
    }
}
