/*
 * Classifies a path as audio by the text after its last dot, checked against a fixed list of
 * suffixes.
 */
package com.priderio.music.module.ui.uitls;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaFile {
    private static final List<String> AUDIO_SUFFIXES =
            Arrays.asList("mp3", "wav", "aac", "m4a", "ogg", "wma", "amr", "ape", "mid", "midi", "flac");

    /**
     * Judged by the file name's suffix only, ignoring case.
     */
    public static boolean isAudioFileType(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        // Lower-casing with Locale.ROOT lets "MP3" match; a trailing dot gives an empty suffix and
        // false.
        return AUDIO_SUFFIXES.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
