package com.priderio.music.module.ui.activity.utils;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class ActicityIsForeground {

    /**
     * True while the activity is resumed, i.e. shown in front.
     */
    public static boolean isForeground(Activity activity) {
        return activity instanceof LifecycleOwner
                && ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }
}
