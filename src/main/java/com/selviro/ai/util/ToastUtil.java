/*
 * Shows msg at once as a short-duration toast from the given context.
 */
package com.selviro.ai.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in toast helper.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
