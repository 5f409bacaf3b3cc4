package com.priderio.music.module.ui.uitls;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * Deletes the file, or the directory with everything in it.
     */
    public static void deleteAllFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAllFiles(child);
            }
        }
        file.delete();
    }

    /**
     * Size in bytes; 0 for a missing file.
     */
    public static long getFileSizes(File file) {
        return file.exists() ? file.length() : 0;
    }

    /**
     * Text of an asset file, or null when it cannot be read.
     */
    public static String readFile(Context context, String assetName, String charsetName) {
        try (InputStream input = context.getAssets().open(assetName)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return output.toString(charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
