package com.selviro.ai.util;

/**
 * Stand-in string helpers.
 */
public class StringUtil {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
