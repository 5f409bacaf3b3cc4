/*
 * Fixed strings used as keys and names elsewhere in the app, plus two helpers that build a derived
 * key by appending a key's hash code to a fixed prefix.
 */
package com.priderio.music.module.ui.cmd;

/**
 * Description: 一些不变的常量
 */
public class Constant {

    /**
     * The result is "user_discount" followed by key.hashCode(), so equal keys always give the same
     * name. A negative hash keeps its minus sign: a key hashing to -5 gives "user_discount-5". A
     * null key throws NullPointerException.
     */
    public static String getUserDiscount(String key){
        return  "user_discount"+key.hashCode();
    }
    /**
     * Uses the same scheme with LICENSE_SP_KEY as the prefix. Two different keys with the same
     * hash code produce the same derived key.
     */
    public static String getLicenseSpKey(String key){
        return  LICENSE_SP_KEY +key.hashCode();
    }

    private static final String USER_DISCOUNT_SP_KEY = "user_discount_1more";
    public static final String USER_TOKEN    = "user_token_1more";
    public static final String USER_INFO     = "user_info_1more";
    public static final String LICENSE_SP_KEY     = "license_validate";
    public static final String SHARED_PREFERENCES_NAME = "shared_preferences_ai";
    //voice wake-up
    public static final String VOICE_WAKE_UP = "voice_wake_up";
    public static final String AUTO_BROADCAST = "auto_broadcast";
    public static final String TTS_VOICE_SPEED = "tts_voice_speed";
    public static final String BROADCAST_PREFERENCE = "broadcast_preference";
    public static final String SI_LANG_IN = "si_lang_in";
    public static final String SI_LANG_OUT = "si_lang_out";

    public static final String CT_LANG_IN = "ct_lang_in";
    public static final String CT_LANG_OUT = "ct_lang_out";

    public static final String VT_LANG_IN = "vt_lang_in";
    public static final String VT_LANG_OUT = "vt_lang_out";



    public static final String MT_LANG_IN = "mt_lang_in";
    public static final String MT_LANG_OUT = "mt_lang_out";

    public static final String SIMUL_INTERP_CACHE = "simul_interp_cache";
    public static final String CONV_TRANS_CACHE = "conv_trans_cache";
    public static final String VOICE_TRANS_CACHE = "voice_trans_cache";
    public static final String AI_CHAT_CACHE = "ai_chat_cache";
    public static final String AI_DRAW_CACHE = "ai_draw_cache";
}
