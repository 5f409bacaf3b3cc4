package com.priderio.music.sdk.ota.bes.hepler;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The upgrade's settings: the last device, firmware type (old or new) and acknowledged sending.
 */
public class ECS3001THelper {
    private static final String FILE_NAME = "bes_ota";

    /** The stored value in the type of defValue (Boolean or String), or defValue when unset. */
    public static Object getPreference(Context context, String key, Object defValue) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defValue);
        }
        return preferences.getString(key, String.valueOf(defValue));
    }
}
