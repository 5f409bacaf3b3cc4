package com.selviro.ai.constant;

import java.util.Locale;

/**
 * Stand-in constants of the account server API.
 */
public class ApiConstant {

    /**
     * The language the account server writes its messages (e.g. the verification code mail) in:
     * the locale's ISO 639 language code, e.g. "zh" or "en".
     */
    public static String getLanguageCode(Locale locale) {
        return locale.getLanguage();
    }
}
