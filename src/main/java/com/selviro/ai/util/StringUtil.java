package com.selviro.ai.util;

import java.util.regex.Pattern;

/**
 * Stand-in string helpers.
 */
public class StringUtil {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * True when the whole input matches regex; false for null input.
     */
    public static boolean isMatch(String input, String regex) {
        return input != null && Pattern.matches(regex, input);
    }
}
