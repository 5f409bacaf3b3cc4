/*
 * Null and zero-length strings count as empty; whitespace-only strings do not.
 */
package com.priderio.music.module.ui.uitls;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
