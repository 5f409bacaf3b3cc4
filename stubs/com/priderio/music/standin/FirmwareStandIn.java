package com.priderio.music.standin;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the headset's firmware-upgrade end, which the stand-ins of the chip vendors' OTA SDKs
 * share: it takes a firmware image in parts of 512 bytes, reporting each part sent, and keeps the
 * version of the last whole image it took. An image is what the API stand-in serves: its first line
 * reads "STAND-IN FIRMWARE " and the version (e.g. 1.0.1); anything else is refused.
 */
public final class FirmwareStandIn {

    public enum Result { OK, NOT_AN_IMAGE, CANCELLED }

    /** Called after each part with the bytes sent so far and the image size; false stops the transfer. */
    public interface Progress {
        boolean sent(int done, int total);
    }

    private static final String HEADER = "STAND-IN FIRMWARE ";
    private static final int PART = 512;

    private static volatile String taken;
    private static volatile String running;

    private FirmwareStandIn() {
    }

    /** The version an image names in its first line, or null when it is no firmware image. */
    public static String version(byte[] image) {
        if (image == null) return null;
        String text = new String(image, 0, Math.min(image.length, 64), StandardCharsets.ISO_8859_1);
        int end = text.indexOf('\n');
        if (!text.startsWith(HEADER) || end < 0) return null;
        String version = text.substring(HEADER.length(), end);
        return version.matches("\\d+(\\.\\d+)*") ? version : null;
    }

    /** Takes the image part by part; the headset runs it from then on. */
    public static Result send(byte[] image, Progress progress) {
        String version = version(image);
        if (version == null) return Result.NOT_AN_IMAGE;
        for (int done = Math.min(PART, image.length); ; done = Math.min(done + PART, image.length)) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return Result.CANCELLED;
            }
            if (!progress.sent(done, image.length)) return Result.CANCELLED;
            if (done == image.length) break;
        }
        taken = running = version;
        return Result.OK;
    }

    /** Takes a whole image the headset received at once; false when it is no firmware image. */
    public static boolean take(byte[] image) {
        String version = version(image);
        if (version != null) taken = running = version;
        return version != null;
    }

    /** The version of the last image taken, which the headset runs from then on, or null for none. */
    public static String running() {
        return running;
    }

    /** The version of the last image taken since the last call, or null. */
    public static synchronized String taken() {
        String version = taken;
        taken = null;
        return version;
    }
}
