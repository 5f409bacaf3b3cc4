/*
 * Stores one Serializable object in a fixed file under the app's private files directory and reads
 * it back with Java object streams. Both put and get resolve the path through createFile, which
 * creates the parent directory when needed. Each put replaces the file's content with a single
 * object, and get reads that first object back. Failures in either direction are logged and
 * swallowed, so get returns null when the file is missing or unreadable, and put reports nothing
 * to the caller.
 */
package com.galnevex.businesssdk.player.util;

import android.content.Context;

import com.galnevex.businesssdk.utils.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 将Serializable对象存取到应用文件目录下的配置文件中
 */
public class ExtraSerializable {

    /**
     * File name only; createFile places it inside the fmxosPlatform subdirectory of the files
     * directory.
     */
    public static final String CONF_FILE = "FmxosMusicPlayerExtraData.conf";

    private final Context context;

    public ExtraSerializable(Context context) {
        this.context = context;
    }

    /**
     * Accepts null so the finally blocks can pass streams that were never opened; an error while
     * closing is only logged.
     */
    private static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {

            closeable.close();

        } catch (Exception e) {
            Logger.d("FxPlayer", "close()", e);
        }
    }

    /**
     * Only the directory is created here, not the file: a write creates the file when opening its
     * stream, while a read of a missing file throws and get logs it.
     */
    private File createFile() {
        File fmxosPlatformDir = new File(this.context.getFilesDir(), "fmxosPlatform");
        if (!fmxosPlatformDir.exists()) {
            fmxosPlatformDir.mkdirs();
        }
        return new File(fmxosPlatformDir, CONF_FILE);
    }

    public Object get() {

        Object dataObj = null;
        ObjectInputStream ois = null;
        FileInputStream fis = null;

        try {

            fis = new FileInputStream(this.createFile());
            ois = new ObjectInputStream(fis);

            dataObj = ois.readObject();

        } catch (Exception e) {
            Logger.d("FxPlayer", "get()", e);

        } finally {

            // Closing the object stream also closes the file stream it wraps; the file stream is
            // closed on its own for when the object stream was never built.
            close(ois);
            close(fis);
        }

        return dataObj;
    }

    public void put(Serializable data) {

        ObjectOutputStream oos = null;

        try {

            // Opening without append truncates earlier content, so the file holds just the latest
            // object; closing oos later also closes this stream.
            FileOutputStream fos = new FileOutputStream(this.createFile());
            oos = new ObjectOutputStream(fos);

            oos.writeObject(data);
            oos.flush();

        } catch (Exception e) {
            Logger.d("FxPlayer", "put()", e);

        } finally {

            close(oos);
        }
    }
}
