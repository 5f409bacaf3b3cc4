/*
 * Starts the activity of class cls from context with an explicit intent without extras.
 */
package com.selviro.ai.util;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in screen navigation helper.
 */
public class ActivityUtil {

    public static void jump(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
