package com.selviro.ai.util;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Stand-in view animation helpers.
 */
public class AnimUtil {

    /**
     * Shakes the view sideways a few times to draw attention to it (e.g. an unticked agreement box).
     */
    public static void jitterView(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setDuration(500);
        animation.setInterpolator(new CycleInterpolator(3));
        view.startAnimation(animation);
    }
}
