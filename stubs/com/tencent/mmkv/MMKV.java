/*
 * Stand-in for the MMKV key-value library (com.tencent:mmkv): the real one loads a native library
 * and cannot run on a plain JVM. Each id is an in-memory map written through to one properties
 * file under the root directory that initialize(Context) sets.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";

    private static String rootDir;

    /** One instance per file, so every caller of the same id shares one map. */
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                // An unreadable file starts as an empty store.
                values.clear();
            }
        }
    }

    /** Sets the root directory to files/mmkv of the app and returns its path. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (instances) {
            rootDir = dir.getAbsolutePath();
        }
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("You should call MMKV.initialize() first.");
            }
            File file = new File(rootDir, mmapID.replace('/', '_'));
            MMKV kv = instances.get(file.getPath());
            if (kv == null) {
                kv = new MMKV(file);
                instances.put(file.getPath(), kv);
            }
            return kv;
        }
    }

    /** A null value removes the key. */
    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        return write();
    }

    public synchronized boolean encode(String key, boolean value) {
        values.setProperty(key, String.valueOf(value));
        return write();
    }

    public synchronized boolean encode(String key, long value) {
        values.setProperty(key, String.valueOf(value));
        return write();
    }

    public synchronized String decodeString(String key) {
        return values.getProperty(key);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        String value = values.getProperty(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized void clearAll() {
        values.clear();
        write();
    }

    public synchronized void sync() {
        write();
    }

    /** Writes the whole map to a temporary file, then renames it over the store. */
    private boolean write() {
        file.getParentFile().mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }
}
