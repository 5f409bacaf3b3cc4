package com.priderio.music.module.ui.uitls;

import java.nio.charset.StandardCharsets;

public class BytesUtils {

    /**
     * Two lower-case hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0aff".
     */
    public static String toHexString(byte[] bytes) {
        return toHexString(bytes, 0, bytes.length);
    }

    public static String toHexString(byte[] bytes, int offset, int length) {
        StringBuilder builder = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            builder.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Re-encodes UTF-16LE ("Unicode") bytes as UTF-8; null stays null.
     */
    public static byte[] convertUnicodeToUtf8(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return new String(bytes, StandardCharsets.UTF_16LE).getBytes(StandardCharsets.UTF_8);
    }
}
