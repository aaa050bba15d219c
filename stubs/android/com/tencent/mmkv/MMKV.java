// Stand-in for MMKV: its native library is built for Android's libc and cannot load on the JVM.
// Only the members the app calls; the values are kept in memory for the life of the process.
package com.tencent.mmkv;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MMKV {
    private static final Map<String, MMKV> instances = new HashMap<>();
    private static String rootDir;

    private final Map<String, Object> values = new HashMap<>();

    /**
     * Only records the root path; MMKV's own initialize also loads its native library, which this
     * stub never does.
     */
    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV();
            instances.put(mmapID, kv);
        }
        return kv;
    }

    public synchronized boolean encode(String key, String value) {
        values.put(key, value);
        return true;
    }

    public synchronized boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }

    public synchronized boolean encode(String key, long value) {
        values.put(key, value);
        return true;
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }
}
