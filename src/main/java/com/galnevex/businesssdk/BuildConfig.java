package com.galnevex.businesssdk;

/**
 * Build switches of the business SDK. This app is built without the optional ad and AI modules.
 */
public final class BuildConfig {
    public static final boolean INCLUDE_AD_MODULE = false;
    public static final boolean INCLUDE_AI_MODULE = false;
}
