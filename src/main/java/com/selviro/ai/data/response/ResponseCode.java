package com.selviro.ai.data.response;

import android.content.Context;

import com.priderio.music.resource.R;

/**
 * Stand-in: turns an account server error code into the text shown to the user. No per-code texts
 * are known, so every code gives the generic error text followed by the code.
 */
public class ResponseCode {

    public static String getCodeString(Context context, int code) {
        return context.getString(R.string.known_error) + " (" + code + ")";
    }
}
