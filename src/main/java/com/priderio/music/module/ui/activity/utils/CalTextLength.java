package com.priderio.music.module.ui.activity.utils;

/**
 * Display length of a name, for the 20-wide limit of custom EQ names: a wide (non-Latin-1)
 * character counts two, any other one. "Rock" gives 4; four CJK characters give 8.
 */
public class CalTextLength {
    public static int handleText(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 0xFF ? 2 : 1;
        }
        return length;
    }
}
